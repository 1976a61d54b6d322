/*
 * Plain AppCompatTextView with no behaviour of its own; the constructor taking an AttributeSet is
 * the one layout inflation uses.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of a module's connection state (fragment_renmeren_home's tv_connect_state).
 */
public class AnimationTextView extends AppCompatTextView {

    public AnimationTextView(Context context) {
        super(context);
    }

    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
