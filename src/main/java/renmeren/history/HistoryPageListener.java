/*
 * Forwards page selection from a ViewPager to its AneHistoryActivity; scrolling and state changes
 * are ignored.
 */
package renmeren.history;

import androidx.viewpager.widget.ViewPager;

import com.solretro.module0072anemometer.activity.history.AneHistoryActivity;

public final class HistoryPageListener implements ViewPager.OnPageChangeListener {
    public final AneHistoryActivity activity;

    public HistoryPageListener(AneHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Called once per newly selected page, so the activity's share mode follows the index
        // shown, such as 1 for the second page.
        activity.setShareMode(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
