/*
 * Holds the single number text view that NumberAdapter fills directly when binding.
 */
package app.renmeren.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R

class NumberItemHolder(var adapter: NumberAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvNo: TextView = itemView.findViewById(R.id.tv_no)
}
