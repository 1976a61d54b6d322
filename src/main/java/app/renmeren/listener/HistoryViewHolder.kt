/*
 * Binds one history row: an optional date header, the start-end time range and a summary of
 * maximum wind and temperature. Header visibility, the top and bottom margins and the bottom
 * spacer all depend on whether neighbouring items fall on the same day, compared as yyyy-MM-dd
 * strings.
 */
package app.renmeren.listener

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R

class HistoryViewHolder(private val adapter: HistoryAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateLayout: ConstraintLayout = itemView.findViewById(R.id.cons_date)
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val dataLayout: ConstraintLayout = itemView.findViewById(R.id.cons_data)
        val topLine: View = itemView.findViewById(R.id.view_line_top)
        val bottomLine: View = itemView.findViewById(R.id.view_line_bottom)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val dataView: TextView = itemView.findViewById(R.id.tv_data)
        val bottomView: View = itemView.findViewById(R.id.view_bottom)
        /**
         * Built once per holder from string resources, then reused on every bind.
         */
        val maxWindTitle = adapter.context.resources.getString(R.string.renmeren_max) + adapter.context.resources.getString(R.string.renmeren_wind_abbreviation) + ":"
        val maxTempTitle = adapter.context.resources.getString(R.string.renmeren_max) + adapter.context.resources.getString(R.string.renmeren_temp) + ":"

        fun bind(position: Int) {
            val bean = adapter.items[position]
            val time = adapter.dateFormat.format(bean.dateStamp)

            // The date header is shown only on the first item of each day
            var isSameDay = true
            // Scans every earlier item, so a header appears once per day even if that day's items
            // are not adjacent. Each bind costs a pass over the list.
            for ((index, item) in adapter.items.withIndex()) {
                if (adapter.dateFormat.format(item.dateStamp) == time && index < position) {
                    isSameDay = false
                    break
                }
            }

            if (isSameDay) {
                dateLayout.visibility = View.VISIBLE
                dateView.text = time
            } else {
                dateLayout.visibility = View.GONE
            }

            val startTime = adapter.timeFormat.format(bean.startStamp)
            val endTime = adapter.timeFormat.format(bean.endStamp)
            timeView.text = "$startTime-$endTime"

            val dataText = maxWindTitle + bean.maxWind + "  " + maxTempTitle + bean.maxTemp + "..."
            dataView.text = dataText

            // The top line moves down 5 dp only on rows that show a header.
            val params = topLine.layoutParams as ConstraintLayout.LayoutParams
            if (isSameDay) {
                // Converts 5 dp to pixels with rounding: at density 2 this gives 10.5, truncated
                // to 10.
                val marginPx = (5 * adapter.context.resources.displayMetrics.density + 0.5f).toInt()
                params.topMargin = marginPx
            } else {
                params.topMargin = 0
            }

            val bottomParams = bottomLine.layoutParams as ConstraintLayout.LayoutParams
            // The last item of the list, or of a day, gets a 5 dp bottom margin and hides the
            // spacer. A row followed by a same-day row keeps the spacer and has no margin.
            if (position == adapter.items.size - 1) {
                val marginPx = (5 * adapter.context.resources.displayMetrics.density + 0.5f).toInt()
                bottomParams.bottomMargin = marginPx
                bottomView.visibility = View.GONE
            } else {
                // Only the next item is compared here, unlike the header scan above.
                val nextTime = adapter.items.get(position + 1).dateStamp
                if (time == adapter.dateFormat.format(nextTime)) {
                    bottomParams.bottomMargin = 0
                    bottomView.visibility = View.VISIBLE
                } else {
                    val marginPx = (5 * adapter.context.resources.displayMetrics.density + 0.5f).toInt()
                    bottomParams.bottomMargin = marginPx
                    bottomView.visibility = View.GONE
                }
            }
        }
    }
