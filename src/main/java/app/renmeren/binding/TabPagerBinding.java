/*
 * Binds a TabLayout and a ViewPager inside a ConstraintLayout.
 */
package app.renmeren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * The tabs and pager are stored separately; this class does not link them, so the caller must
     * connect the TabLayout to the ViewPager.
     */
    public final TabLayout tabs;
    public final ViewPager pager;

    public TabPagerBinding(ConstraintLayout rootLayout, TabLayout tabs, ViewPager pager) {
        this.rootLayout = rootLayout;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
