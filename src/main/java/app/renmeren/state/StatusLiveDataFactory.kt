/*
 * Each call builds a new, empty MutableLiveData holding an AneDataBean.
 */
package app.renmeren.state

import androidx.lifecycle.MutableLiveData
import com.solretro.module0072anemometer.ble.AneDataBean

object StatusLiveDataFactory : () -> MutableLiveData<AneDataBean> {
        override fun invoke(): MutableLiveData<AneDataBean> = MutableLiveData()
    }
