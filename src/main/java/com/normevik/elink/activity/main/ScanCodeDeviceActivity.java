/*
 * Builds the bind-ok intent from a typed code instead of a scan. The trimmed code goes in as
 * deviceMac, with the deviceType extra and that type's bind name. Unlike a scan, the intent
 * carries no vid, pid, version or unit extras, so the next screen reads their absent-value
 * defaults.
 */
package com.normevik.elink.activity.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.guestmode.GuestBindDeviceWayUtil;
import com.normevik.modulebase.utils.DeviceTypeUtils;

/**
 * Adds a device of the deviceType extra by the code printed on it (under its QR code): the code
 * is the device's address on the bind-ok screen.
 */
public class ScanCodeDeviceActivity extends AppBaseActivity {
    private EditText et_scan_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initView() {
        et_scan_code = findViewById(R.id.et_scan_code);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_scan_code_ok).setOnClickListener(v -> {
            String code = et_scan_code.getText().toString().trim();
            // Input that is only whitespace counts as empty because it is trimmed first, and it
            // does nothing.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // A missing deviceType extra gives 0, and that 0 is passed on and also picks the
            // default name.
            int type = getIntent().getIntExtra("deviceType", 0);
            Intent intent = GuestBindDeviceWayUtil.getBindOkIntent(mContext);
            intent.putExtra("deviceType", type);
            intent.putExtra("deviceMac", code);
            // The name is taken from the device type, not from anything the user typed.
            intent.putExtra("device_name", DeviceTypeUtils.getDeviceBindName(mContext, type));
            startActivity(intent);
        });
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
