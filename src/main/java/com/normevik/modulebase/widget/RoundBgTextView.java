package com.normevik.modulebase.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.normevik.modulebase.R;

/**
 * Round avatar: a coloured circle with the user's initial, or with no text when it stands for
 * a picture (setImg(true)).
 */
public class RoundBgTextView extends AppCompatTextView {
    private CharSequence mText;

    public RoundBgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getResources().getColor(R.color.colorMain));
        setBackground(circle);
        setGravity(Gravity.CENTER);
    }

    public void setImg(boolean img) {
        if (img) {
            mText = getText();
            setText("");
        } else if (mText != null) {
            setText(mText);
        }
    }
}
