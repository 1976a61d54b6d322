/*
 * Copies each scroll of the list this is attached to onto the host's secondary chart. listeners[0]
 * is taken off during scrollBy, so the copied scroll cannot call back into the source.
 */
package renmeren.history

import androidx.recyclerview.widget.RecyclerView

/**
 * 同步滚动另一列表，滚动期间暂时移除其监听以避免相互回调
 */
class ScrollSyncLeftListener(private val host: AneHistoryPageHost, private val listeners: Array<RecyclerView.OnScrollListener?>) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // listeners[0] must be set by now, or the !! throws.
        host.chartBinding.secondaryChart.removeOnScrollListener(listeners[0]!!)
        host.chartBinding.secondaryChart.scrollBy(dx, dy)
        host.chartBinding.secondaryChart.addOnScrollListener(listeners[0]!!)
    }
}
