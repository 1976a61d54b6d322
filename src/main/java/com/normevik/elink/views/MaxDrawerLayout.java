package com.normevik.elink.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Root drawer of the shells; the drawer itself stays locked closed.
 */
public class MaxDrawerLayout extends DrawerLayout {

    public MaxDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
