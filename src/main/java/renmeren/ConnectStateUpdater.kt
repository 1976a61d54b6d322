/*
 * Applies a connection state code to an AneMeasureFragment's views: the status text, the dial and
 * the start and reset buttons. State 2 disables both buttons and state 1 enables them. The other
 * states leave the buttons as they were and reset the dial.
 */
package renmeren

import androidx.core.content.ContextCompat
import com.solretro.module0072anemometer.R

/**
 * Implements (Int) -> Unit, so an instance can be passed wherever a state callback of that type is
 * expected.
 */
class ConnectStateUpdater (private val fragment: AneMeasureFragment)  :((Int) -> Unit){
    override fun invoke( state: Int) {
        // The raw state is stored first, including values that fall into the else branch.
        fragment.connectState=state
        when (state) {
            // 连接中
            2 -> {
                fragment.binding.tvConnectState.setText(fragment.getString(R.string.renmeren_connecting_device))
                fragment.binding.aneDialView.resetItems()
                fragment.binding.tvStart.isEnabled = false
                fragment.binding.tvReset.isEnabled = false
                // The buttons are dimmed with colorTheme_50 as well as disabled, and they get
                // colorMain again on state 1.
                fragment.binding.tvStart.setTextColor( ContextCompat.getColor(fragment.getAppContext(),R.color.colorTheme_50))
                fragment.binding.tvReset.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorTheme_50))
            }

            // 连接成功
            1 -> {
                fragment.binding.tvConnectState.setText(fragment.getString(R.string.renmeren_contion_succeed))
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


                val dial = fragment.binding.aneDialView
                // layoutItems is called only once rectInner is set, as in DataRefresher; the
                // invalidate below runs either way.
                if (dial.rectInner!=null){
                    dial.layoutItems(dial.mList)
                    }

                dial.invalidate()

                // 启用按钮
                fragment.binding.tvStart.isEnabled = true
                fragment.binding.tvReset.isEnabled = true
                fragment.binding.tvStart.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorMain))
                fragment.binding.tvReset.setTextColor(ContextCompat.getColor(fragment.getAppContext(),R.color.colorMain))
            }
            // 连接失败
            3 -> {
                // States 3 and 4 only change the text and reset the dial, so buttons enabled by an
                // earlier state 1 stay enabled.
                fragment.binding.tvConnectState.setText(fragment.getString(R.string.renmeren_contion_failed))
                fragment.binding.aneDialView.resetItems()
            }
            // 蓝牙关闭
            4 -> {
                fragment.binding.tvConnectState.setText( fragment.getString(R.string.renmeren_ble_off))
                fragment.binding.aneDialView.resetItems()
            }

            else -> {
                // Any unlisted code, such as 0, shows the same failed text as state 3.
                fragment.binding.tvConnectState.setText(fragment.getString(R.string.renmeren_contion_failed))
                fragment.binding.aneDialView.resetItems()
            }
        }
    }
}
