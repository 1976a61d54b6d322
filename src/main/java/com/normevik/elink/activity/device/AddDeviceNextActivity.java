/*
 * Reads the device type from the intent, shows that type's bind picture and name with a tip, hides
 * the room row, and passes the same type on to ScanDeviceActivity when next is tapped.
 */
package com.normevik.elink.activity.device;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.widget.MyTextHintImage;

/**
 * First step of adding a device of the deviceType extra: its picture and name, "switch the device
 * on", then "next" opens the scan for that type.
 */
public class AddDeviceNextActivity extends AppBaseActivity {
    private int mDeviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_ok;
    }

    @Override
    protected void initView() {
        // The shared bind layout's room section is hidden on this step.
        findViewById(R.id.layout_room).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing; the picture and name then come from whatever
        // DeviceTypeUtils returns for 0.
        mDeviceType = getIntent().getIntExtra("deviceType", 0);
        ((ImageView) findViewById(R.id.img_bind_device_ok_logo)).setImageResource(DeviceTypeUtils.getDeviceBindImage(mDeviceType));
        ((MyTextHintImage) findViewById(R.id.ll_bind_device_name)).setTextHint(DeviceTypeUtils.getDeviceBindName(mContext, mDeviceType));
        TextView info = findViewById(R.id.tv_bind_device_ok_info);
        info.setVisibility(View.VISIBLE);
        info.setText(R.string.add_device_next_tips);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_add_device_next).setOnClickListener(v -> {
            // The type is stored in initData, which runs before the listeners are set, so the
            // click always sends the type read from the intent.
            Intent intent = new Intent(mContext, ScanDeviceActivity.class);
            intent.putExtra("deviceType", mDeviceType);
            startActivity(intent);
        });
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
