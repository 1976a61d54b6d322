/*
 * Builds each row as a single text line. The time, temperature and unit always appear, and each
 * optional field is added only when it is non-null.
 */
package zalvotia.net.moduleinfraredtemp.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normevik.greendaolib.bean.HpInfraredTemp
import com.normevik.modulebase.utils.TimeUtils
import zalvotia.net.moduleinfraredtemp.Ble.BleDataCmdUtils

/**
 * One line per reading: time, temperature, status, and DPT/TA/RH when the device sent them.
 * It shows the caller's list instance, which the caller changes and then notifies.
 */
class XlsAdapter(private val context: Context?, private val list: MutableList<HpInfraredTemp>?) :
    RecyclerView.Adapter<XlsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reading = list!![position]
        val unit = BleDataCmdUtils.UnitStr(reading.tempUnit)
        val line = StringBuilder(TimeUtils.getTimeSecondAll(reading.createTime)).append("  ").append(reading.temp).append(unit)
        // Example: a held Fahrenheit reading gives the time, then 76.1℉ HOLD, then DPT, TA and RH
        // parts for whichever values are non-null.
        reading.tempStatus?.let { line.append("  ").append(it) }
        reading.dewTemp?.let { line.append("  DPT ").append(it).append(unit) }
        reading.envTemp?.let { line.append("  TA ").append(it).append(unit) }
        reading.humidity?.let { line.append("  RH ").append(it).append('%') }
        holder.text.text = line
    }
}
