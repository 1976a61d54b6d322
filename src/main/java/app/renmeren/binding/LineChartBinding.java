/*
 * Binds a layout that holds a single AneAirVolumeLineView inside a ConstraintLayout; the caller
 * supplies both views.
 */
package app.renmeren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solretro.module0072anemometer.view.AneAirVolumeLineView;

public final class LineChartBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AneAirVolumeLineView lineChart;

    /**
     * No null checks are made, so a null chart is stored as given.
     */
    public LineChartBinding(ConstraintLayout rootLayout, AneAirVolumeLineView lineChart) {
        this.rootLayout = rootLayout;
        this.lineChart = lineChart;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
