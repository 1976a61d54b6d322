// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): the bound BLE service, working over the in-process Radio.
package com.normevik.bluetoothlib.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.normevik.bluetoothlib.bean.AutoConnectBean;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.listener.OnScanFilterListener;
import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.bluetoothlib.sim.SimDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans (an advert of each visible device once a second), connects, forwards each device's
 * notifications once a second and reports link losses; all callbacks on the main thread.
 */
public class ELinkBleServer extends Service implements Radio.PowerListener {
    /**
     * In this stub, adverts of each visible device come once a second from a main-looper timer,
     * while a real scan reports them whenever the Android scanner receives them.
     */
    private static final long TICK_MS = 1000;
    /**
     * Each attempt here settles after this fixed delay, whereas a real GATT connection takes as
     * long as the device and radio need.
     */
    private static final long CONNECT_MS = 300;
    /** GATT_ERROR, what Android reports for a lost link */
    private static final int LINK_LOST = 133;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleDevice> mConnected = new HashMap<>();
    private final Map<String, AutoConnectBean> mAutoConnect = new HashMap<>();
    private final ArrayList<String> mConnecting = new ArrayList<>();
    private OnCallbackBle mOnCallbackBle;
    private OnScanFilterListener mOnScanFilterListener;
    private boolean mScanning, mLinkTicking;

    public class BluetoothBinder extends Binder {
        public ELinkBleServer getService() {
            return ELinkBleServer.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Radio.setPowerListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BluetoothBinder();
    }

    @Override
    public void onDestroy() {
        Radio.setPowerListener(null);
        mHandler.removeCallbacksAndMessages(null);
        mLinkTicking = false;
        mConnected.clear();
        super.onDestroy();
    }

    public void setOnCallback(OnCallbackBle onCallbackBle) {
        mOnCallbackBle = onCallbackBle;
    }

    public void setOnScanFilterListener(OnScanFilterListener listener) {
        mOnScanFilterListener = listener;
    }

    /** With Bluetooth off the scan does not start and bleClose() is reported. */
    public void scanLeDevice(long timeOutMs) {
        stopScan();
        if (!Radio.isEnabled()) {
            if (mOnCallbackBle != null) {
                mOnCallbackBle.bleClose();
            }
            return;
        }
        mScanning = true;
        if (mOnCallbackBle != null) {
            mOnCallbackBle.onStartScan();
        }
        mHandler.post(mScanTick);
        mHandler.postDelayed(mScanEnd, timeOutMs);
    }

    public void stopScan() {
        mScanning = false;
        mHandler.removeCallbacks(mScanTick);
        mHandler.removeCallbacks(mScanEnd);
    }

    public boolean isScanStatus() {
        return mScanning;
    }

    public void connectDevice(BleValueBean bean) {
        String mac = bean.getMac();
        if (mConnected.containsKey(mac) || mConnecting.contains(mac)) {
            return;
        }
        mConnecting.add(mac);
        if (mOnCallbackBle != null) {
            mOnCallbackBle.onConnecting(mac);
        }
        mHandler.postDelayed(() -> {
            if (!mConnecting.remove(mac)) {
                return;
            }
            // The stub decides the outcome only from Radio.reachable and discovers no GATT
            // services, yet still reports onServicesDiscovered as a real connection would.
            if (Radio.reachable(mac)) {
                mConnected.put(mac, new BleDevice(bean, Radio.find(mac)));
                if (!mLinkTicking) {
                    mLinkTicking = true;
                    mHandler.postDelayed(mLinkTick, TICK_MS);
                }
                if (mOnCallbackBle != null) {
                    mOnCallbackBle.onServicesDiscovered(mac);
                }
            } else {
                linkLost(mac);
            }
        }, CONNECT_MS);
    }

    public BleDevice getBleDevice(String mac) {
        return mConnected.get(mac);
    }

    /** Reconnects the device after a link loss, every bean.getTime() ms until it is back. */
    public void addAutoConnect(AutoConnectBean bean) {
        mAutoConnect.put(bean.getBleValueBean().getMac(), bean);
    }

    /** Closes the link without an onDisConnected, and ends its auto-connect. */
    public void disconnect(String mac) {
        mAutoConnect.remove(mac);
        mConnecting.remove(mac);
        mConnected.remove(mac);
    }

    public void disconnectAll() {
        for (String mac : new ArrayList<>(mConnected.keySet())) {
            disconnect(mac);
        }
        mConnecting.clear();
    }

    @Override
    public void onPower(boolean on) {
        if (on) {
            if (mOnCallbackBle != null) {
                mOnCallbackBle.bleOpen();
            }
            return;
        }
        stopScan();
        for (String mac : new ArrayList<>(mConnected.keySet())) {
            linkLost(mac);
        }
        if (mOnCallbackBle != null) {
            mOnCallbackBle.bleClose();
        }
    }

    private void linkLost(String mac) {
        mConnected.remove(mac);
        if (mOnCallbackBle != null) {
            mOnCallbackBle.onDisConnected(mac, LINK_LOST);
        }
        AutoConnectBean auto = mAutoConnect.get(mac);
        if (auto != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAutoConnect.get(mac) != auto || mConnected.containsKey(mac)) {
                        return;
                    }
                    if (Radio.reachable(mac)) {
                        connectDevice(auto.getBleValueBean());
                    } else {
                        mHandler.postDelayed(this, auto.getTime());
                    }
                }
            }, auto.getTime());
        }
    }

    private final Runnable mScanTick = new Runnable() {
        @Override
        public void run() {
            for (SimDevice d : Radio.devices()) {
                if (!mScanning) {
                    return;
                }
                if (!d.isVisible()) {
                    continue;
                }
                BleValueBean bean = d.advert();
                if (mOnScanFilterListener != null) {
                    if (!mOnScanFilterListener.onFilter(bean)) {
                        continue;
                    }
                    mOnScanFilterListener.onScanRecord(bean);
                }
                if (mOnCallbackBle != null) {
                    mOnCallbackBle.onScanning(bean);
                }
            }
            if (mScanning) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable mScanEnd = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (mOnCallbackBle != null) {
                mOnCallbackBle.onScanTimeOut();
            }
        }
    };

    /** Each second while linked: drop links to devices out of reach, hand on the others' notifications. */
    private final Runnable mLinkTick = new Runnable() {
        @Override
        public void run() {
            if (mConnected.isEmpty()) {
                mLinkTicking = false;
                return;
            }
            for (String mac : new ArrayList<>(mConnected.keySet())) {
                BleDevice device = mConnected.get(mac);
                if (device == null) {
                    continue;
                }
                if (!Radio.reachable(mac)) {
                    linkLost(mac);
                    continue;
                }
                for (byte[] frame : device.getSim().nextFrames()) {
                    device.notifyData(frame);
                }
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };
}
