/*
 * Copies each scroll onto the host's primary chart. listeners[1] is detached during scrollBy, so
 * the two lists do not keep scrolling each other.
 */
package renmeren.history

import androidx.recyclerview.widget.RecyclerView

/**
 * 同步滚动另一列表，滚动期间暂时移除其监听以避免相互回调
 */
class ScrollSyncRightListener(private val host: AneHistoryPageHost, private val listeners: Array<RecyclerView.OnScrollListener?>) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // listeners[1] must be set before any scroll, or the !! throws.
        host.chartBinding.primaryChart.removeOnScrollListener(listeners[1]!!)
        host.chartBinding.primaryChart.scrollBy(dx, dy)
        host.chartBinding.primaryChart.addOnScrollListener(listeners[1]!!)
    }
}
