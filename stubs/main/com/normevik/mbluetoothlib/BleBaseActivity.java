// Stand-in for com.normevik.mbluetoothlib (AiLink BLE helpers): an activity bound to ELinkBleServer.
package com.normevik.mbluetoothlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.server.ELinkBleServer;

/**
 * Binds ELinkBleServer on create; once bound, an activity that is an OnCallbackBle gets its
 * callbacks and onServiceSuccess() runs.
 */
public abstract class BleBaseActivity extends AppCompatActivity {
    private ELinkBleServer mBluetoothService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothService = ((ELinkBleServer.BluetoothBinder) service).getService();
            if (BleBaseActivity.this instanceof OnCallbackBle) {
                mBluetoothService.setOnCallback((OnCallbackBle) BleBaseActivity.this);
            }
            onServiceSuccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBound = bindService(new Intent(this, ELinkBleServer.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    protected void onServiceSuccess() {
    }

    /** null until the service is bound */
    protected ELinkBleServer getBluetoothService() {
        return mBluetoothService;
    }

    protected void startScanBle(long timeOutMs) {
        BleScanUtil.scanLeDevice(mBluetoothService, timeOutMs);
    }

    @Override
    protected void onDestroy() {
        if (mBluetoothService != null) {
            mBluetoothService.stopScan();
        }
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        mBluetoothService = null;
        super.onDestroy();
    }
}
