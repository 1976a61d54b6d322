/*
 * Builds its two children in code: a text that takes all free width and a fixed arrow icon at the
 * end. setTextHint sets that text and getText reads it back.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevik.modulebase.R;

/**
 * A tappable row: a text and an arrow.
 */
public class MyTextHintImage extends LinearLayout {
    private final TextView mText;

    public MyTextHintImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.blackTextColor));
        // Width 0 with weight 1 lets the text fill what the arrow leaves, so long text ends before
        // the arrow.
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ic_arrow_next);
        addView(arrow);
    }

    public String getText() {
        return mText.getText().toString();
    }

    public void setTextHint(String text) {
        mText.setText(text);
    }
}
