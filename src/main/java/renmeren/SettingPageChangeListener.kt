/*
 * Refreshes the sampling time on the settings fragment whenever the pager settles on page 2.
 */
package renmeren

import androidx.viewpager.widget.ViewPager
import renmeren.settings.AneSettingFragment
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity

/**
 * 页面切换监听：切换到设置页时刷新设置页
 */
class SettingPageChangeListener(private val activity: AneHotlineMainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Only index 2 is handled, and the cast throws ClassCastException if activity.fragments
        // holds another type there.
        if (2 == position) {
            (activity.fragments[position] as AneSettingFragment).updateSamplingTime()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
