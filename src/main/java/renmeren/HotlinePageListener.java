/*
 * Switches the activity's status bar style as the user drags its ViewPager, using full screen
 * while the first page dominates.
 */
package renmeren;

import androidx.viewpager.widget.ViewPager;

import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;

public final class HotlinePageListener implements ViewPager.OnPageChangeListener {
    public final AneHotlineMainActivity activity;

    public HotlinePageListener(AneHotlineMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Rounds the drag to the nearest page: at position 0, an offset of 0.3 stays 0 and goes
        // full screen, while an offset of 0.6 counts as page 1.
        if (position + (positionOffset > 0.5F ? 1 : 0) == 0) {
            activity.setFullScreenLayout();
        } else {
            activity.setLightStatusBar();
        }
    }
}
