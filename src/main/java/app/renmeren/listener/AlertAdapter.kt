/*
 * Backs a RecyclerView of alert rows. Each holder gets this adapter and reads the items, the
 * switch flag, the save callback and selectedMap from it, and does all the binding itself.
 */
package app.renmeren.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renmeren.settings.AlertSettingsSaver
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneAlertBean
import java.util.HashMap

class AlertAdapter(private val context: Context, val items: ArrayList<AneAlertBean>, var showSwitch: Boolean) : RecyclerView.Adapter<AlertViewHolder>() {

        var alertSaver: AlertSettingsSaver? = null
        /**
         * A key means that position is expanded. Its value is the cached full height, or 0 until
         * that height is measured.
         */
        val selectedMap: HashMap<Int, Int?> = HashMap<Int, Int?>()

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) = holder.bind(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_0072_ane_alert, parent, false)
            return AlertViewHolder(this, view)
        }
    }
