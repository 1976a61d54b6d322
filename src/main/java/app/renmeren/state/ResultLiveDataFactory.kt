/*
 * Each call builds a new, empty MutableLiveData holding a Table0072RenmerenRecord.
 */
package app.renmeren.state

import androidx.lifecycle.MutableLiveData
import com.normevik.greendaolib.bean.Table0072RenmerenRecord

    object ResultLiveDataFactory : () -> MutableLiveData<Table0072RenmerenRecord> {
        override fun invoke(): MutableLiveData<Table0072RenmerenRecord> = MutableLiveData()
    }
