/*
 * Holds the root, two RecyclerViews and two AneScrollViews of the history table. The public
 * constructor stores them as given.
 */
package app.renmeren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solretro.module0072anemometer.view.AneScrollView;

/**
 * Views of the history data table (fragment_0072_ane_history_data), stored as passed.
 */
public final class HistoryDataBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvCenter;
    public final RecyclerView rvLeft;
    public final AneScrollView scrollCenter;
    public final AneScrollView scrollTop;

    /**
     * With no inflate factory here, the caller must pass views looked up from one inflated root.
     */
    public HistoryDataBinding(ConstraintLayout rootLayout, RecyclerView rvCenter, RecyclerView rvLeft, AneScrollView scrollCenter, AneScrollView scrollTop) {
        this.rootLayout = rootLayout;
        this.rvCenter = rvCenter;
        this.rvLeft = rvLeft;
        this.scrollCenter = scrollCenter;
        this.scrollTop = scrollTop;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
