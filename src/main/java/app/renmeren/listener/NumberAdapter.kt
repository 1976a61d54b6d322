/*
 * Shows a column of row numbers in a RecyclerView. Each row is inflated from the number item
 * layout, and the element is written straight into that holder's text view, so no separate bind
 * method is involved.
 */
package app.renmeren.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R

class NumberAdapter(private var context: Context, var list: ArrayList<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every element must be a Number; it is truncated toward zero, so 3.9 shows as 3.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NumberItemHolder).tvNo.text = (holder.adapter.list[position] as Number).toInt().toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_0072_ane_history_data_no, parent, false)
        return NumberItemHolder(this, view)
    }
}
