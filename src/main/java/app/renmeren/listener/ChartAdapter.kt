/*
 * Shows history chart summaries in a RecyclerView. Each row is inflated from the chart item layout
 * and bound by ChartItemHolder, which reads its element from list and formats its times with the
 * shared timeFormat, giving a 24-hour hour:minute time in a US locale.
 */
package app.renmeren.listener

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import java.util.Locale

class ChartAdapter(private var context: Context, var list: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ChartItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChartItemHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_0072_ane_history_chart, parent, false)
        return ChartItemHolder(this, view)
    }
}
