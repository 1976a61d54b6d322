/*
 * Index i of the fragment list is page i, and it takes its title from title bean i.
 */
package com.normevik.elink.activity.device.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.normevik.elink.activity.device.bean.AddDeviceTitleBean;

import java.util.List;

/**
 * The pages of the add-device screen, titled by their beans.
 */
public class AddDevicePagerAdapter extends FragmentPagerAdapter {
    private final List<AddDeviceTitleBean> mTitles;
    private final List<Fragment> mFragments;

    public AddDevicePagerAdapter(FragmentManager fm, List<AddDeviceTitleBean> titles, List<Fragment> fragments) {
        // Only the visible page is moved to RESUMED; the other pages stay capped at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so the title list must be at least as
        // long or getPageTitle throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getTitle();
    }
}
