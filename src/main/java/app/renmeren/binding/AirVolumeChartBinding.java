/*
 * Binds an air-volume layout that has two charts of the same view type, an inner panel, a list and
 * a time label. There is no inflate method, so the caller must find every view and pass it to the
 * constructor. getRoot returns the outer ConstraintLayout.
 */
package app.renmeren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solretro.module0072anemometer.view.AneAirVolumeLineView;

public final class AirVolumeChartBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Both charts share the AneAirVolumeLineView type, so only their field names tell them apart.
     */
    public final AneAirVolumeLineView primaryChart;
    public final AneAirVolumeLineView secondaryChart;
    public final ConstraintLayout panel;
    public final RecyclerView recyclerView;
    public final TextView tvTime;

    public AirVolumeChartBinding(ConstraintLayout rootLayout, AneAirVolumeLineView primaryChart, AneAirVolumeLineView secondaryChart, ConstraintLayout panel, RecyclerView recyclerView, TextView tvTime) {
        this.rootLayout = rootLayout;
        this.primaryChart = primaryChart;
        this.secondaryChart = secondaryChart;
        this.panel = panel;
        this.recyclerView = recyclerView;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
