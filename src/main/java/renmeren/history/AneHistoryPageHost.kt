package renmeren.history

import androidx.recyclerview.widget.RecyclerView

/**
 * The two lists that ScrollSyncLeftListener and ScrollSyncRightListener keep scrolling together.
 */
class AneHistoryPageHost(val chartBinding: ChartLists) {
    class ChartLists(val primaryChart: RecyclerView, val secondaryChart: RecyclerView)
}
