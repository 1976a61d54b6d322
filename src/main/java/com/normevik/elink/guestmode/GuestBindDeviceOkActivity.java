/*
 * Final step of adding a device in guest mode: it shows the scanned device's picture, info and an
 * editable name, all taken from the launching intent. On confirm it writes a Device row straight
 * into the local database rather than binding it to an account. The row's id comes from
 * GuestDeviceIdGenerator, so the same mac, type, vid and pid give the same id. After saving it
 * closes the add-device screens tracked by AddDeviceManageUtil, sends two local broadcasts and
 * opens the device's module screen.
 */
package com.normevik.elink.guestmode;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.activity.device.AddDeviceManageUtil;
import com.normevik.elink.utils.AppStart;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.widget.MyTextHintImage;

import java.lang.ref.WeakReference;

public class GuestBindDeviceOkActivity extends AppBaseActivity implements View.OnClickListener {
    private TextView tv_bind_device_ok_info, tv_add_device_next;
    private ImageView img_bind_device_ok_logo;
    private MyTextHintImage ll_bind_device_name;
    /**
     * Name from the intent; when absent it is replaced by the default bind name for the device
     * type before being shown.
     */
    private String mDeviceName;
    private String mDeviceInfo, mSupportUnit;
    private MoveDataDialogFragment renameDialog;
    /**
     * mac, deviceType, deviceVid and devicePid together identify the device: they are the lookup
     * key for duplicates and the input to the generated id.
     */
    private String mac;
    private int deviceType, deviceVid, devicePid;
    private String iconUrl;
    private String mVersion;
    private ConstraintLayout layout_room;
    private String mBigUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_ok;
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }

    @Override
    protected void initListener() {
        ll_bind_device_name.setOnClickListener(this);
        tv_add_device_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_bind_device_name) {
            showMoveDeviceName(ll_bind_device_name.getText());
        } else if (id == R.id.tv_add_device_next) {
            addDevice();
        }
    }

    /**
     * Opens a rename dialog prefilled with the name currently shown in the name row.
     */
    private void showMoveDeviceName(String oldName) {
        //重命名
        renameDialog = MoveDataDialogFragment.newInstance().setTitle(getString(R.string.rename_input)
                , null).setContent(oldName, "", 1).setCancel("", 0)
                .setOk("", 0)
                .setOnDialogListener(new MoveDataDialogFragment.OnDialogListener() {

                    @Override
                    public void tvSucceedListener(View view, String str) {

                        // The dialog is dismissed before the empty check, so confirming with empty
                        // text still closes it and leaves the old name in place.
                        if (renameDialog != null)
                            renameDialog.dismiss();

                        if (TextUtils.isEmpty(str))
                            return;

                        // The new name lives only in the view; addDevice reads it back with
                        // getText when saving, so nothing else needs updating.
                        ll_bind_device_name.setTextHint(str);
                    }
                });
        renameDialog.show(getSupportFragmentManager());
    }

    /**
     * Saves the device locally unless a row with the same mac, type, vid and pid already exists;
     * in that case it only logs and stays on this screen, with no broadcast or navigation.
     */
    private void addDevice() {
        Device localDevice = DBHelper.getInstance().findDevice(
                mac, deviceType, deviceVid, devicePid
        );

        if (localDevice != null) {
            L.e(localDevice.getDeviceId() + "设备已存在");
            return;
        }
        // Each guest device is stored under this fixed app user id, and the sub-user id uses the
        // same value.
        long appUserId = 52941089476L;
        long subUserId = 52941089476L;
        Device device = new Device();
        // A long derived by hashing, so re-adding the same hardware after deleting it yields the
        // same id again.
        device.setDeviceId(GuestDeviceIdGenerator.generateDeviceId(mac, deviceType, deviceVid, devicePid));
        device.setAppUserId(appUserId);
        device.setRoomId(0L);
        device.setSubUserId(subUserId);
        device.setDeviceName(ll_bind_device_name.getText());
        device.setMac(mac);
        // The creation time field is a string, so the millisecond timestamp is turned into text by
        // concatenating it with an empty string.
        device.setCreateTime(System.currentTimeMillis() + "");
        device.setType(deviceType);
        device.setVid(deviceVid);
        device.setPid(devicePid);
        // Optional extras go through getStringOrEmpty, so missing values are saved as empty
        // strings rather than null; units 1 to 3 are stored as null.
        device.setVersion(getStringOrEmpty(mVersion));
        device.setSupportUnit(getStringOrEmpty(mSupportUnit));
        device.setUnit1(null);
        device.setUnit2(null);
        device.setUnit3(null);
        device.setShareId(0L);
        //地址
        device.setIconUrl(getStringOrEmpty(iconUrl));
        //绑定界面大图标
        device.setBindUrl(getStringOrEmpty(mBigUrl));

        //添加数据
        DBHelper.getInstance().addDevice(device);
        //跳转
        selectActivity(device);
    }

    /**
     * Maps both null and "" to "", so the result is never null.
     */
    private String getStringOrEmpty(String v) {
        return TextUtils.isEmpty(v) ? "" : v;
    }

    /**
     * Runs only after the row is written: closes the activities tracked by AddDeviceManageUtil,
     * tells listeners to refresh device lists, reports a successful add with a true status, then
     * opens the screen for deviceType with the new id and name.
     */
    public void selectActivity(Device device) {
        AddDeviceManageUtil.getInstance().exitActivity();
        //刷新设备列表的广播 实时
        Intent intent = new Intent(BroadcastConfig.REFRESH_DEVICE_LIST);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Intent intent2 = new Intent("add_device_broadcast");
        intent2.putExtra("add_device_broadcast_status", true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);
        //进入对应的activity
        AppStart.startModuleActivity(mContext, deviceType, device.getDeviceId(), device.getDeviceName(), mac);
    }

    /**
     * Finishing is delegated to AddDeviceManageUtil.exitActivity, the same call selectActivity
     * makes after a save.
     */
    @Override
    protected void myFinish() {
        AddDeviceManageUtil.getInstance().exitActivity();
    }

    /**
     * A relaunch that reuses this instance replaces the stored intent before rereading it, so
     * initData sees the new device's extras instead of the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    @Override
    protected void initData() {
        Intent intent = this.getIntent();
        // Missing extras leave the three ints at 0 and the strings null.
        if (intent != null) {
            deviceType = intent.getIntExtra("deviceType", 0);
            deviceVid = intent.getIntExtra("deviceVid", 0);
            devicePid = intent.getIntExtra("devicePid", 0);
            mac = intent.getStringExtra("deviceMac");
            mSupportUnit = intent.getStringExtra("deviceUnitAll");
            mVersion = intent.getStringExtra("device_version");
            mBigUrl = intent.getStringExtra("BingIconUrl");
            iconUrl = intent.getStringExtra("IconUrl");

            mDeviceName = intent.getStringExtra("device_name");
            mDeviceInfo = intent.getStringExtra("device_info");
        }
        // Only runs once the name view exists; line breaks are stripped from the name before it is
        // shown.
        if (ll_bind_device_name != null) {

            if (TextUtils.isEmpty(mDeviceName)) {
                mDeviceName = DeviceTypeUtils.getDeviceBindName(mContext, deviceType);
            }
            ll_bind_device_name.setTextHint(mDeviceName.replaceAll("\n", ""));
        }

        //加载大图标
        GlideShowImgUtil.showDefaultImgDevice(mContext, DeviceTypeUtils.getDeviceBindImage(deviceType), mBigUrl, img_bind_device_ok_logo);

        //设备信息
        if (tv_bind_device_ok_info != null && mDeviceInfo != null) {
            // Shown only when device_info was supplied; otherwise the view is left as the layout
            // defines it.
            tv_bind_device_ok_info.setVisibility(View.VISIBLE);
            tv_bind_device_ok_info.setText(mDeviceInfo);
        }

    }

    /**
     * Registers this activity with AddDeviceManageUtil through a WeakReference, so the tracker can
     * close it later without keeping it from being collected, then binds the views.
     */
    @Override
    protected void initView() {
        //记录添加的activity
        AddDeviceManageUtil.getInstance().addActivity(new WeakReference<>(this));

        tv_bind_device_ok_info = findViewById(R.id.tv_bind_device_ok_info);

        img_bind_device_ok_logo = findViewById(R.id.img_bind_device_ok_logo);

        ll_bind_device_name = findViewById(R.id.ll_bind_device_name);
        layout_room = findViewById(R.id.layout_room);
        // The room picker is hidden because addDevice always stores guest devices with room id 0.
        layout_room.setVisibility(View.GONE);

        tv_add_device_next = findViewById(R.id.tv_add_device_next);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");
    }

}
