/*
 * Binds one alert row: a title, an on/off switch, two seek bars for the upper and lower limits,
 * and an expandable detail area. Tapping the switch toggles the row's key in the adapter's
 * selectedMap, flips the item's isChecked, runs a 200 ms height animation and notifies alertSaver.
 * Every height change goes through setItemHeight, which adds a fraction of the detail section's
 * height to the simple section's height and caches the full height in selectedMap.
 */
package app.renmeren.listener

import android.animation.ValueAnimator
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solretro.module0072anemometer.R
import com.solretro.module0072anemometer.bean.AneAlertBean

class AlertViewHolder(private val adapter: AlertAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cons_content)
        val simpleLayout: ConstraintLayout = itemView.findViewById(R.id.cons_simple)
        val detailLayout: ConstraintLayout = itemView.findViewById(R.id.cons_detail)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val alertSwitch: Switch = itemView.findViewById(R.id.sw_alert)
        val maxValueView: TextView = itemView.findViewById(R.id.tv_max)
        val maxSeekBar: SeekBar = itemView.findViewById(R.id.sb_max)
        val minValueView: TextView = itemView.findViewById(R.id.tv_min)
        val minSeekBar: SeekBar = itemView.findViewById(R.id.sb_min)
        val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

        init {
            showAnimator.duration = 200L
            hideAnimator.duration = 200L
        }

        fun bind(position: Int) {
            val bean = adapter.items[position]
            titleView.text = bean.title

            if (adapter.showSwitch) {
                alertSwitch.isChecked = bean.isChecked
            } else {
                alertSwitch.isChecked = false
            }

            // The listeners capture this bind's position, so each animation frame resizes using
            // that position's selectedMap entry. Those of an earlier bind are dropped first.
            showAnimator.removeAllUpdateListeners()
            hideAnimator.removeAllUpdateListeners()
            showAnimator.addUpdateListener { onShowAnimationUpdate(position, it) }
            hideAnimator.addUpdateListener { onHideAnimationUpdate(position, it) }

            // Rebuilds selectedMap from isChecked. With the switch shown, every checked item is
            // marked expanded but not yet measured. With it hidden, any checked item empties the
            // map, so this row then collapses.
            for (index in 0 until adapter.items.size) {
                val item = adapter.items[index]
                if (item.isChecked) {
                    if (adapter.showSwitch) {
                        adapter.selectedMap[index] = 0
                    } else {
                        adapter.selectedMap.clear()
                    }
                }
            }
            // These are queued with post so they run after bind returns instead of during it.
            // setItemHeight relies on measured heights, which are 0 before the row is measured.
            contentLayout.post { applyExpandState(adapter, position) }
            maxSeekBar.post { bindMaxSeekBar(bean, position) }
            minSeekBar.post { bindMinSeekBar(bean, position) }
            alertSwitch.setOnClickListener { onSwitchClick(position, it) }
        }

        private fun onShowAnimationUpdate(position: Int, animation: ValueAnimator) {
            val fraction = animation.animatedValue as Float
            setItemHeight(fraction, position)
        }

        private fun onHideAnimationUpdate(position: Int, animation: ValueAnimator) {
            val fraction = animation.animatedValue as Float
            setItemHeight(fraction, position)
        }

        private fun bindMaxSeekBar(bean: AneAlertBean, position: Int) {
            // Seek bars start at 0, so the range is shifted by its bottom. With maxBottom 10,
            // maxTop 50 and max 30, the bar gets max 40 and progress 20.
            maxSeekBar.max = bean.maxTop - bean.maxBottom
            maxSeekBar.progress = bean.max - bean.maxBottom
            maxValueView.text = bean.max.toString()
            // A fresh listener on each bind carries this bind's position.
            maxSeekBar.setOnSeekBarChangeListener(MaxSeekBarListener(adapter, position, this))
        }

        private fun bindMinSeekBar(bean: AneAlertBean, position: Int) {
            minSeekBar.max = bean.minTop - bean.minBottom
            minSeekBar.progress = bean.min - bean.minBottom
            minValueView.text = bean.min.toString()
            minSeekBar.setOnSeekBarChangeListener(MinSeekBarListener(adapter, position, this))
        }

        private fun onSwitchClick(position: Int, view: View) {
            // The presence of the key decides the state, not its value, since a value of 0 also
            // means expanded.
            if (adapter.selectedMap.get(position) != null) {
                adapter.selectedMap.remove(position)
                hideAnimator.start()
                adapter.items[position].isChecked = false
            } else {
                adapter.selectedMap.put(position, 0)
                showAnimator.start()
                adapter.items[position].isChecked = true
            }

            // This is called after the bean's isChecked is updated, so the saver sees the new
            // state for this position.
            val listener = adapter.alertSaver
            listener?.saveAlert(position)
        }

        private fun applyExpandState(adapter: AlertAdapter, position: Int) {
            // Snaps to the end state without animating: collapsed shows just the simple section,
            // expanded shows the full height.
            if (adapter.selectedMap.get(position) == null) {
                setItemHeight(0f, position)
            } else {
                setItemHeight(1f, position)
            }
        }

        private fun setItemHeight(fraction: Float, position: Int) {
            val height = simpleLayout.measuredHeight
            // For example, a 100 px simple section and a 200 px detail section at fraction 0.5
            // give 200 px; fraction 1 gives 300 px.
            val detailHeight = (detailLayout.measuredHeight * fraction).toInt()
            var totalHeight = height + detailHeight

            // A stored 0 marks an expanded item whose full height is not cached yet
            val mapValue = adapter.selectedMap.get(position)
            // On the first fully expanded frame, the measured height is stored. Later full-height
            // calls use the stored value instead of measuring again.
            if (fraction == 1f && mapValue != null && mapValue == 0) {
                adapter.selectedMap.put(position, totalHeight)
            } else if (fraction == 1f && mapValue != null) {
                totalHeight = mapValue
            }

            // Before the row is measured, both heights are 0, so the layout's height is left
            // unchanged.
            if (totalHeight > 0) {
                val layoutParams = contentLayout.layoutParams
                layoutParams.height = totalHeight
                contentLayout.layoutParams = layoutParams
            }
        }
    }
