package app.renmeren.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normevik.greendaolib.bean.Device;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AirVolumeViewModel extends ViewModel {
    public Device device;
    public final Lazy histogramLazy = LazyKt.lazy(AneSettingsStore.instance);
    public final Lazy chartLazy = LazyKt.lazy(StatusLiveDataFactory.instance);
    public final Lazy countLazy = LazyKt.lazy(ValueLiveDataFactory.instance);
    public final Lazy levelLazy = LazyKt.lazy(ControlLiveDataFactory.instance);
    public long lastTimestamp = System.currentTimeMillis();
    public float sampleValue;
    public long elapsedTime;
    public final Lazy titleLazy = LazyKt.lazy(ListFactory.instance);
    public final Lazy alertLazy = LazyKt.lazy(RenmerenDbProvider.instance);

    /**
     * setValue must run on the main thread, and the LiveData is only created on first access.
     */
    public final void setLevel(int level) {
        ((MutableLiveData) levelLazy.getValue()).setValue(level);
    }

    /**
     * Restarts the measurement window: the start time becomes now, elapsed time goes back to 0 and
     * the count LiveData is set to 0.
     */
    public final void reset() {
        lastTimestamp = System.currentTimeMillis();
        elapsedTime = 0;
        ((MutableLiveData) countLazy.getValue()).setValue(0);
    }
}
