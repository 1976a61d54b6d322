package com.normevik.elink.activity.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.normevik.greendaolib.bean.Room;

import java.util.List;

/**
 * One page per room, titled with the room's name. The home refills both lists with new pages and
 * notifies: every old page is then dropped, so the new ones are shown.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList;
    private final List<Room> mRoomList;

    public HomePagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, List<Room> roomList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
        mRoomList = roomList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mRoomList.get(position).getRoomName();
    }
}
