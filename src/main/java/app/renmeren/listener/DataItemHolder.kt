/*
 * Binds one history measurement row: the time stamp, wind speed, air volume and temperature. The
 * four views are looked up once, when the holder is created. Every time bind runs, it reads the
 * row's element again through the adapter's list, so the adapter must hold a list that matches
 * what it displays.
 */
package app.renmeren.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneHistoryDataBean

class DataItemHolder(var adapter: DataAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var tvTime: TextView = itemView.findViewById(R.id.tv_time)
    private var tvWind: TextView = itemView.findViewById(R.id.tv_wind)
    private var tvAirVolume: TextView = itemView.findViewById(R.id.tvAirVolume)
    private var tvTemp: TextView = itemView.findViewById(R.id.tv_temp)

    /**
     * Elements must be AneHistoryDataBean. The stamp uses the adapter's shared format, and the
     * other fields are shown as stored.
     */
    fun bind(position: Int) {
        val bean = adapter.list[position] as AneHistoryDataBean
        tvTime.text = adapter.timeFormat.format(bean.stamp)
        tvWind.text = bean.wind
        tvAirVolume.text = bean.airVolume
        tvTemp.text = bean.temp
    }
}
