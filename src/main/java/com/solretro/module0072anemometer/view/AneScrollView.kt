/*
 * A horizontal scroll view that mirrors its own scroll position onto one bound view. The view can
 * be bound through the public field or through setScrollView.
 */
package com.solretro.module0072anemometer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * 横向滚动时，同步滚动绑定的View
 */
class AneScrollView : HorizontalScrollView {

    @JvmField
    var scrollView: View? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both offsets are copied as absolute positions, so scrolling to x = 120 scrolls the bound
     * view to x = 120. With no bound view, only the normal scroll happens.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (scrollView != null) {
            scrollView!!.scrollTo(l, t)
        }
    }

    fun setScrollView(scrollView: View?) {
        this.scrollView = scrollView
    }

}
