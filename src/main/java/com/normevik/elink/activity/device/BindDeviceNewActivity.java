/*
 * Shows a scanned device's picture, name and MAC line, all read from the incoming intent. The flow
 * is initView, then initData, then initListener. initView finds every view before initData fills
 * them, and it registers this screen with AddDeviceManageUtil. The "next" handler builds its
 * intent only at click time, so it sends whatever the MAC line shows at that moment.
 */
package com.normevik.elink.activity.device;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.guestmode.GuestBindDeviceWayUtil;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.widget.MyTextHintImage;

import java.lang.ref.WeakReference;

/**
 * Bind screen of a scanned device: its picture, name and MAC; "next" carries the scan's extras on
 * to the bind-ok screen, with the MAC line as device_info. The advert has no version or unit list,
 * so device_version and deviceUnitAll stay unset.
 */
public class BindDeviceNewActivity extends AppBaseActivity {
    private ImageView img_bind_device_ok_logo;
    private MyTextHintImage ll_bind_device_name;
    private TextView tv_bind_device_ok_info, tv_add_device_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_ok;
    }

    @Override
    protected void initView() {
        // The add-device manager holds this screen only through a WeakReference, so that holder
        // alone does not keep the activity from being collected.
        AddDeviceManageUtil.getInstance().addActivity(new WeakReference<>(this));
        img_bind_device_ok_logo = findViewById(R.id.img_bind_device_ok_logo);
        ll_bind_device_name = findViewById(R.id.ll_bind_device_name);
        tv_bind_device_ok_info = findViewById(R.id.tv_bind_device_ok_info);
        tv_add_device_next = findViewById(R.id.tv_add_device_next);
        // The shared bind layout has a room row that is hidden here, so no room is picked on this
        // screen.
        findViewById(R.id.layout_room).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing deviceType extra gives 0, and that 0 is what DeviceTypeUtils gets for the bind
        // image.
        int type = intent.getIntExtra("deviceType", 0);
        ll_bind_device_name.setTextHint(intent.getStringExtra("device_name"));
        tv_bind_device_ok_info.setVisibility(View.VISIBLE);
        // The whole sentence from R.string.bind_device_mac is shown, not the bare MAC, and a
        // missing deviceMac extra is formatted as null.
        tv_bind_device_ok_info.setText(getString(R.string.bind_device_mac, intent.getStringExtra("deviceMac")));
        // The type's bundled image and the BingIconUrl extra, which may be null, both go to the
        // image loader.
        GlideShowImgUtil.showDefaultImgDevice(mContext, DeviceTypeUtils.getDeviceBindImage(type), intent.getStringExtra("BingIconUrl"), img_bind_device_ok_logo);
    }

    @Override
    protected void initListener() {
        tv_add_device_next.setOnClickListener(v -> {
            Intent next = GuestBindDeviceWayUtil.getBindOkIntent(mContext);
            // Extras are copied after getBindOkIntent, so any extra with the same key that it set
            // is replaced by the incoming one.
            next.putExtras(getIntent());
            // Added last, so it replaces any incoming device_info. The value is the displayed
            // sentence, resource wording included.
            next.putExtra("device_info", tv_bind_device_ok_info.getText().toString());
            startActivity(next);
        });
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
