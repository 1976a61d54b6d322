/*
 * Backs a RecyclerView of history entries; holders read the items and the two shared formatters
 * from it. Each row's data area gets one click listener when its holder is created. A click opens
 * AneHistoryActivity with the entry's dateStamp passed as startTime.
 */
package app.renmeren.listener

import android.content.Context
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.activity.history.AneHistoryActivity
import com.solretro.module0072anemometer.bean.AneHistoryBean
import renmeren.history.HistoryControllerHolder
import java.util.Locale

class HistoryAdapter(val context: Context, val items: ArrayList<AneHistoryBean>) : RecyclerView.Adapter<HistoryViewHolder>() {

        /**
         * Shared by every holder. The formatted day string also serves as the key for grouping
         * rows by date.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

        var navigator: HistoryControllerHolder? = null

        private fun createViewHolder(parent: ViewGroup): HistoryViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_0072_ane_history_info, parent, false)
            val holder = HistoryViewHolder(this, view)
            holder.dataLayout.setOnClickListener { onItemClick(holder, it) }
            return holder
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) = holder.bind(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder = createViewHolder(parent)

        /**
         * The position is read at click time, because the holder may have been rebound since it
         * was created. A value of -1 means it no longer has a position.
         */
        private fun onItemClick(viewHolder: HistoryViewHolder, view: View) {
            val position = viewHolder.adapterPosition
            if (position == -1) return

            // Nothing opens while navigator or its controller is null. The timestamp comes from
            // the controller's historyList at the same position, not from items.
            val controller = navigator?.controller ?: return
            val context = controller.getAppContext()
            val intent = Intent(context, AneHistoryActivity::class.java)
            intent.putExtra("startTime", controller.historyList.get(position).dateStamp)
            controller.startActivity(intent)
        }
    }
