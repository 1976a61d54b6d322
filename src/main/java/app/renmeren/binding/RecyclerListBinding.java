/*
 * Binds a screen with a top bar containing a back image above a RecyclerView. The caller builds
 * the views and passes them in, and getRoot returns the outer ConstraintLayout.
 */
package app.renmeren.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * consTop is separate from rootLayout, so the top bar can be styled or hidden without touching
     * the whole screen.
     */
    public final ConstraintLayout consTop;
    public final ImageView ivBack;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(ConstraintLayout rootLayout, ConstraintLayout consTop, ImageView ivBack, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.consTop = consTop;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
