package com.normevik.elink.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices found by a scan, one row each (icon, name, and the bind image on a device already
 * added), in the order they were added; a tap reports the row's position.
 */
public class ScanDeviceView extends LinearLayout {
    public interface OnSelectListener {
        void onSelect(int position);
    }

    private final List<String> mMacs = new ArrayList<>();
    private OnSelectListener mOnSelectListener;
    private int mBindImage;

    public ScanDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** @param bindImage shown on rows of devices already added; the second value is unused (-1) */
    public void setBindImage(int bindImage, int unused) {
        mBindImage = bindImage;
    }

    /** @return true if a row was added, false for a MAC already listed */
    public boolean addDevice(String mac, int rssi, String name, int imageRes, boolean alreadyAdded) {
        if (mMacs.contains(mac)) {
            return false;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(imageRes);
        row.addView(icon, new LayoutParams(pad * 4, pad * 4));
        TextView text = new TextView(getContext());
        text.setText(name);
        text.setPadding(pad, 0, pad, 0);
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (alreadyAdded) {
            ImageView bound = new ImageView(getContext());
            bound.setImageResource(mBindImage);
            row.addView(bound, new LayoutParams(pad * 2, pad * 2));
        }
        int position = mMacs.size();
        row.setOnClickListener(v -> {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(position);
            }
        });
        mMacs.add(mac);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return true;
    }

    public void refreshBitmap(String mac, String name, Bitmap bitmap) {
        View row = getChildAt(mMacs.indexOf(mac));
        if (row != null) {
            ((ImageView) ((LinearLayout) row).getChildAt(0)).setImageBitmap(bitmap);
        }
    }

    /** A name for the device given by the server. */
    public void refreshBitmap(String mac, String name) {
        View row = getChildAt(mMacs.indexOf(mac));
        if (row != null) {
            ((TextView) ((LinearLayout) row).getChildAt(1)).setText(name);
        }
    }

    public void cleanDevice() {
        mMacs.clear();
        removeAllViews();
    }
}
