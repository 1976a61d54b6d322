/*
 * Shows history measurement rows in a RecyclerView. Each row is inflated from the data item layout
 * and bound by DataItemHolder, which reads its element from list and formats the time with the
 * shared timeFormat, giving a 24-hour time with seconds in a US locale.
 */
package app.renmeren.listener

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import java.util.Locale

class DataAdapter(private var context: Context, var list: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DataItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DataItemHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_0072_ane_history_data, parent, false)
        return DataItemHolder(this, view)
    }
}
