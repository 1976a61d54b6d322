/*
 * Runs a bind-scan screen on behalf of an activity. The activity shows the layout from getViewId,
 * then calls initView with the device. initView finds the title and icon views, shows the device's
 * bind image and registers a receiver for two broadcast actions. When the first of those
 * broadcasts arrives, the receiver starts the success or fail intent, unregisters itself and
 * finishes the activity. The activity must call onDestroy so the receiver is also unregistered
 * when the screen closes without a result.
 */
package com.normevik.modulebase.WiFiBaseInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;

import java.lang.ref.WeakReference;

/**
 * 扫描绑定设备页面
 */
public class WifiScanDeviceUtil {
    private AppCompatActivity appCompatActivity;
    private BroadcastReceiver broadcastReceiver;

    private Intent failIntent;
    private Intent successIntent;
    private Device device;

    private TextView tv_public_title;
    private ImageView iv_icon;
    private Toolbar tb_public_title;

    /**
     * The two intents are kept and reused as given; the receiver adds DEVICE_ID to whichever one
     * it starts.
     */
    public WifiScanDeviceUtil(AppCompatActivity appCompatActivity, Intent failIntent, Intent successIntent) {
        WeakReference<AppCompatActivity> reference = new WeakReference<>(appCompatActivity);
        this.appCompatActivity = reference.get();
        this.failIntent = failIntent;
        this.successIntent = successIntent;

    }

    public int getViewId() {
        return R.layout.activity_base_wifi_scan_device;
    }

    /**
     * Must run after the activity's content view holds getViewId's layout, because the views are
     * found by id and iv_icon is used later without a null check. Each call also registers a new
     * receiver and replaces the stored one.
     */
    public void initView(Device device) {

        this.device = device;

        tv_public_title = appCompatActivity.findViewById(R.id.tv_public_title);
        iv_icon = appCompatActivity.findViewById(R.id.iv_icon);
        tb_public_title = appCompatActivity.findViewById(R.id.tb_public_title);

        // Only the title text view is checked; the toolbar from the same layout is taken to be
        // present with it, then installed as the action bar with an empty title and a white
        // background.
        if (tv_public_title != null) {
            tv_public_title.setText("");
            tb_public_title.setTitle("");
            appCompatActivity.setSupportActionBar(tb_public_title);
            tb_public_title.setBackgroundColor(appCompatActivity.getResources().getColor(R.color.public_white));
        }
        initData();

    }

    private void initData() {
        CustomizeInfo info = null;
        // The customize record is looked up by the device's type, vid and pid through the DBHelper
        // singleton; with no device it stays null.
        if (device != null) {
            info = DBHelper.getInstance().getCustomize().getCustomizeInfo(device.getType(), device.getVid(), device.getPid());
        }
        // Without a customize record or bind icon, the built-in bind image for the device type is
        // shown; without a device, none.
        if (info == null || info.getBindIcon() == null) {
            iv_icon.setImageResource(device == null ? 0 : DeviceTypeUtils.getDeviceBindImage(device.getType()));
        } else {
            // This branch is reached only when a record exists, which needs a device, so device is
            // non-null here. The built-in bind image is passed to the Glide helper together with
            // the stored bind icon.
            GlideShowImgUtil.showDefaultImg(appCompatActivity, DeviceTypeUtils.getDeviceBindImage(device.getType()), info.getBindIcon(), iv_icon);
        }

        registerBroadReceiver();
    }

    /**
     * 注册广播
     */
    private void registerBroadReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wifi_info_ble_Connected");
        intentFilter.addAction("wifi_info_ble_disConnect");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any action other than Connected, which here means disConnect, opens the fail
                // page. Both pages get the device id, if there is a device, as DEVICE_ID.
                if (intent.getAction().equals("wifi_info_ble_Connected")) {
                    if (device != null) {
                        successIntent.putExtra("DEVICE_ID", device.getDeviceId());
                    }
                    appCompatActivity.startActivity(successIntent);
                } else {
                    if (device != null) {
                        failIntent.putExtra("DEVICE_ID", device.getDeviceId());
                    }
                    appCompatActivity.startActivity(failIntent);
                }
                // The receiver removes itself after the first broadcast, so a later broadcast does
                // not start a second page.
                try {
                    if (broadcastReceiver != null) {
                        appCompatActivity.unregisterReceiver(broadcastReceiver);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The scan screen is finished after the next page starts, so back navigation does
                // not return to it.
                appCompatActivity.finish();

            }
        };
        // API 33 (TIRAMISU) and up use the flags overload with RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appCompatActivity.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public void onDestroy() {
        // The receiver may already have unregistered itself after a broadcast. Unregistering it
        // again throws, and the catch prints that error instead of letting it escape.
        try {
            if (broadcastReceiver != null) {
                appCompatActivity.unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
