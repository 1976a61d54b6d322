/*
 * Holds the views of the alert settings screen. inflate builds the layout and looks up each child
 * by id, and the private constructor keeps them in final fields that callers use directly.
 */
package app.renmeren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solretro.module0072anemometer.R;

/**
 * Views of the alert settings screen (activity_0072_ane_alert).
 */
public final class ActivityAneAlertBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout consTop;
    public final ImageView ivBack;
    public final CompoundButton swAlertAll;
    public final CompoundButton swAlertSound;
    public final RecyclerView rvAlert;

    private ActivityAneAlertBinding(ConstraintLayout rootLayout, ConstraintLayout consTop, ImageView ivBack, CompoundButton swAlertAll, CompoundButton swAlertSound, RecyclerView rvAlert) {
        this.rootLayout = rootLayout;
        this.consTop = consTop;
        this.ivBack = ivBack;
        this.swAlertAll = swAlertAll;
        this.swAlertSound = swAlertSound;
        this.rvAlert = rvAlert;
    }

    public static ActivityAneAlertBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root has no parent until the
        // caller attaches it, for example with setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_0072_ane_alert, null, false);
        // The cast fails if the layout's top element is not a ConstraintLayout. An id the layout
        // lacks makes findViewById return null, and that null is stored as it is.
        return new ActivityAneAlertBinding((ConstraintLayout) root, root.findViewById(R.id.cons_top),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.sw_alert_all),
                root.findViewById(R.id.sw_alert_sound), root.findViewById(R.id.rv_alert));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
