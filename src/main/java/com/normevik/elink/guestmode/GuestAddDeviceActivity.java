/*
 * Shows the guest-mode add-device screen: a single "nearby device" tab whose ViewPager holds one
 * scan fragment. initData needs the tab and pager views found in initView, so initView must have
 * run first. initData also starts the permission request, and a granted request makes the fragment
 * rescan BLE. A local broadcast on "add_device_broadcast" either closes the screen or tells the
 * fragment that the scan timed out. The receiver is unregistered in onDestroy.
 */
package com.normevik.elink.guestmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.BleAppBaseActivity;
import com.normevik.elink.activity.device.adapter.AddDevicePagerAdapter;
import com.normevik.elink.activity.device.bean.AddDeviceTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备界面
 */
public class GuestAddDeviceActivity extends BleAppBaseActivity {
    private TabLayout tab_add_device;
    private ViewPager vp_add_device;
    private List<AddDeviceTitleBean> mTitleBeanList;
    private List<Fragment> mList;
    /**
     * Index of the scan fragment in mList and of the tab shown first. The receiver and the
     * permission callback cast the entry at this index to GuestAddDeviceScanFragment, so that
     * fragment must stay there.
     */
    private int firstShowItem = 0;
    private AddDeviceReceiver mReceiver;
    private AddDevicePagerAdapter mAdapter;

    @Override
    protected void initWindows() {
        super.initWindows();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onServiceSuccess() {
    }

    @Override
    public void onServiceErr() {
    }

    @Override
    protected void initData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(new GuestAddDeviceScanFragment());
        if (mTitleBeanList == null) {
            mTitleBeanList = new ArrayList<>();
        } else {
            // Titles are cleared before adding, leaving exactly one title for the one tab.
            mTitleBeanList.clear();
        }
        mTitleBeanList.add(new AddDeviceTitleBean(getResources().getString(R.string.add_device_nearby_device), 0));
        mAdapter = new AddDevicePagerAdapter(getSupportFragmentManager(), mTitleBeanList, mList);
        vp_add_device.setAdapter(mAdapter);
        // setupWithViewPager builds its tabs from the adapter, so it has to follow setAdapter.
        tab_add_device.setupWithViewPager(vp_add_device);
        vp_add_device.setCurrentItem(firstShowItem);

        getPermissions();
        // Registered after the pager and fragment exist, so the receiver can reach the fragment.
        initAddDeviceReceiver();
    }

    @Override
    protected void initView() {
        tab_add_device = findViewById(R.id.tab_add_device);
        vp_add_device = findViewById(R.id.vp_add_device);
    }

    @Override
    protected void initListener() {
    }

    private void initAddDeviceReceiver() {
        mReceiver = new AddDeviceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_device_broadcast");
        // LocalBroadcastManager delivers only broadcasts sent in-process through the same manager.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
    }

    public class AddDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "add_device_broadcast")) {
                // A missing status extra defaults to false and is handled as a scan timeout, not a
                // success.
                if (intent.getBooleanExtra("add_device_broadcast_status", false)) {
                    myFinish();
                } else {
                    ((GuestAddDeviceScanFragment) mList.get(firstShowItem)).onScanTimeOut();
                }
            }
        }
    }

    private void getPermissions() {
        initPermissions();
    }

    @Override
    protected void onPermissionsOk() {
        // An empty list means there is no fragment to rescan yet.
        if (!mList.isEmpty()) {
            ((GuestAddDeviceScanFragment) mList.get(firstShowItem)).reScanBle();
        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    public void unbindServices() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if initAddDeviceReceiver actually created a receiver.
        if (mContext != null && mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

}
