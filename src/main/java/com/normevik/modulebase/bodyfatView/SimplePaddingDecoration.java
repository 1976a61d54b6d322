/*
 * RecyclerView decoration that adds a fixed gap under every item.
 */
package com.normevik.modulebase.bodyfatView;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap below each row of a list.
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int mPadding;

    public SimplePaddingDecoration(Context context) {
        // 8 dp is turned into pixels with the screen density, e.g. density 2.75 gives 22 px; the
        // cast drops any fraction.
        mPadding = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mPadding;
    }
}
