package renmeren

import androidx.core.content.ContextCompat
import com.solretro.module0072anemometer.R

class ConnectStateUpdater (private val fragment: AneMeasureFragment)  :((Int) -> Unit){
    override fun invoke( state: Int) {
        // The raw state is stored first, including values that fall into the else branch.
        fragment.connectState=state
        when (state) {
            // 连接中
            2 -> {
                fragment.binding.j.setText(fragment.getString(R.string.renmeren_connecting_device))
                fragment.binding.b.resetItems()
                fragment.binding.p.isEnabled = false
                fragment.binding.n.isEnabled = false
                fragment.binding.p.setTextColor( ContextCompat.getColor(fragment.getAppContext(),R.color.colorTheme_50))
                fragment.binding.n.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorTheme_50))
            }

            // 连接成功
            1 -> {
                fragment.binding.j.setText(fragment.getString(R.string.renmeren_contion_succeed))
                // Items -1, 0 and 11 are lit on connect; a null from findItem just skips that
                // item.
                fragment.findItem(-1)?.let {
                    it.bright = true
                }
                fragment.findItem(0)?.let {
                    it.bright = true
                }
                fragment.findItem(11)?.let {
                    it.bright = true
                }


                val dial = fragment.binding.b
                if (dial.rectInner!=null){
                    dial.layoutItems(dial.mList)
                    }

                dial.invalidate()

                // 启用按钮
                fragment.binding.p.isEnabled = true
                fragment.binding.n.isEnabled = true
                fragment.binding.p.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorMain))
                fragment.binding.n.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorMain))
            }
            // 连接失败
            3 -> {
                fragment.binding.j.setText(fragment.getString(R.string.renmeren_contion_failed))
                fragment.binding.b.resetItems()
            }
            // 蓝牙关闭
            4 -> {
                fragment.binding.j.setText( fragment.getString(R.string.renmeren_ble_off))
                fragment.binding.b.resetItems()
            }

            else -> {
                fragment.binding.j.setText(fragment.getString(R.string.renmeren_contion_failed))
                fragment.binding.b.resetItems()
            }
        }
    }
}
