/*
 * Holds the state of an air-volume measurement screen. The LiveData holders, record list and
 * database helper are each created lazily by their factory on first getValue. The timing fields
 * are plain public values, and reset sets them back together with the count.
 */
package app.renmeren.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.Table0072RenmerenRecord;
import com.normevik.greendaolib.db.DB0072RenmerenHelper;
import com.solretro.module0072anemometer.ble.AneDataBean;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AirVolumeViewModel extends ViewModel {
    public Device device;
    public final Lazy<MutableLiveData<Table0072RenmerenRecord>> recordLazy = LazyKt.lazy(ResultLiveDataFactory.INSTANCE);
    public final Lazy<MutableLiveData<AneDataBean>> dataLazy = LazyKt.lazy(StatusLiveDataFactory.INSTANCE);
    public final Lazy<MutableLiveData<Integer>> countLazy = LazyKt.lazy(ValueLiveDataFactory.INSTANCE);
    public final Lazy<MutableLiveData<Integer>> levelLazy = LazyKt.lazy(ControlLiveDataFactory.INSTANCE);
    /**
     * This is set when the model is constructed, and again on each reset.
     */
    public long lastTimestamp = System.currentTimeMillis();
    public float sampleValue;
    public long elapsedTime;
    public final Lazy<ArrayList<Table0072RenmerenRecord>> recordListLazy = LazyKt.lazy(ListFactory.INSTANCE);
    public final Lazy<DB0072RenmerenHelper> dbHelperLazy = LazyKt.lazy(RenmerenDbProvider.INSTANCE);

    public final void setLevel(int level) {
        // LiveData.setValue must be called on the main thread; from a background thread, postValue
        // would be needed instead.
        levelLazy.getValue().setValue(level);
    }

    public final void reset() {
        // The timestamp is restarted and the elapsed time cleared together, so a duration measured
        // from lastTimestamp starts at zero. sampleValue is left unchanged.
        lastTimestamp = System.currentTimeMillis();
        elapsedTime = 0;
        // This creates the count LiveData if it was not already created, and observers receive 0.
        countLazy.getValue().setValue(0);
    }
}
