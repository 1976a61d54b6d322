/*
 * Binds one history chart row. The view lookups are done once in init, and bind reads the element
 * at the given position from the adapter's list, which must be an AneHistoryChartBean. Type and
 * unit are shown as stored, with the unit given a leading slash. The maximum and minimum are
 * rounded to one decimal, each with its time in parentheses.
 */
package app.renmeren.listener

import android.icu.math.BigDecimal
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryChartBean

class ChartItemHolder(private var adapter: ChartAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var tvType: TextView
    private var tvUnit: TextView
    private var tvMax: TextView
    private var tvMaxTime: TextView
    private var tvMin: TextView
    private var tvMinTime: TextView

    init {
        tvType = itemView.findViewById(R.id.tv_type)
        tvUnit = itemView.findViewById(R.id.tv_unit)
        tvMax = itemView.findViewById(R.id.tv_max)
        tvMaxTime = itemView.findViewById(R.id.tv_max_time)
        tvMin = itemView.findViewById(R.id.tv_min)
        tvMinTime = itemView.findViewById(R.id.tv_min_time)
    }

    fun bind(position: Int) {
        val bean = adapter.list[position] as AneHistoryChartBean
        tvType.text = bean.type
        tvUnit.text = "/" + bean.unit
        // Rounding goes through BigDecimal with HALF_UP at scale 1, so 12.36 shows as 12.4 and
        // 12.34 as 12.3.
        tvMax.text = BigDecimal.valueOf(bean.max.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
            .toString()
        tvMaxTime.text = "(" + adapter.timeFormat.format(bean.maxTime) + ")"
        tvMin.text = BigDecimal.valueOf(bean.min.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
            .toString()
        tvMinTime.text = "(" + adapter.timeFormat.format(bean.minTime) + ")"
    }
}
