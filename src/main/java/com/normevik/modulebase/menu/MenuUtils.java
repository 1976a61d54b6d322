package com.normevik.modulebase.menu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normevik.modulebase.config.BroadcastConfig;

/**
 * The shell's navigation data (homes, rooms, devices): refreshData makes the home page rebuild it
 * from the database.
 */
public class MenuUtils {
    private final Context mContext;

    public MenuUtils(Context context) {
        mContext = context;
    }

    public void refreshData() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_LIST));
    }
}
