/*
 * Supplies a fixed set of fragments and optional titles to a view pager. Both constructors copy
 * the given lists into private lists, so later changes to the caller's lists do not affect the
 * pager. Only the current fragment is resumed, and pages without a title fall back to the base
 * adapter.
 */
package app.renmeren.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter : FragmentPagerAdapter {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<CharSequence?>()

    // 构造方法，传入FragmentManager和Fragment列表
    constructor(
        fm: FragmentManager,
        fragmentList: List<Fragment>,
        list: List<CharSequence>?,
    ) : super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // The copies are taken once, so the number of pages is fixed when the adapter is built.
        fragments.clear()
        fragments.addAll(fragmentList)
        titles.clear()
        if (list != null) {
            titles.addAll(list)
        }
    }

    constructor(fm: FragmentManager, fragmentList: List<Fragment>) : this(fm, fragmentList, null)

    // 获取总的页面数
    override fun getCount(): Int {
        return fragments.size
    }

    // 获取指定位置的Fragment
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // 获取指定位置的页面标题
    override fun getPageTitle(position: Int): CharSequence? {
        // Titles may be fewer than fragments; with two titles and three pages, page 2 gets the
        // default title from the base class.
        return if (titles.size > position) {
            titles[position]
        } else {
            super.getPageTitle(position)
        }
    }
}
