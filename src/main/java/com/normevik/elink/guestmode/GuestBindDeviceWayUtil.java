/*
 * Chooses the screen for each step of guest-mode binding: getConnectWay maps a scanned device to
 * the connect activity for its protocol or type, and getBindOkIntent picks the success screen
 * depending on whether guest mode is on.
 */
package com.normevik.elink.guestmode;

import android.content.Context;
import android.content.Intent;

import com.normevik.elink.GuestModeDevices;
import com.normevik.elink.activity.device.BindDeviceNewActivity;
import com.normevik.elink.activity.device.BindDeviceOkActivity;
import com.normevik.elink.activity.device.BindDeviceTempHumidityActivity;
import com.normevik.elink.activity.device.NotConnectBindDeviceActivity;
import com.normevik.elink.activity.device.bean.ScanDevicesBean;
import com.normevik.modulebase.config.LicenceConfig;
import com.normevik.modulebase.guest.GuestModeConfig;

/**
 * 根据设备类型选择正确扫描绑定的界面
 */
public class GuestBindDeviceWayUtil {

    //获取绑定的连接方式
    public static Intent getConnectWay(Context context, ScanDevicesBean device) {

        // Types not supported in guest mode yield null, so callers must check before starting the
        // intent.
        if (!GuestModeDevices.INSTANCE.isSupportGuestDevice(device.getType())) {
            //无需跳转
            return null;
        }
        Intent intent;
        // The licence-protocol check comes first, so a type-46 device on that protocol still goes
        // to NotConnectBindDeviceActivity; every other supported device goes to
        // BindDeviceNewActivity.
        if (LicenceConfig.isLicenceProtocol(device.getType(), device.getVid(), device.getPid())) {
            intent = new Intent(context, NotConnectBindDeviceActivity.class);
            return intent;
        }

        if (46 == device.getType()) {
            intent = new Intent(context, BindDeviceTempHumidityActivity.class);
            return intent;
        }
        intent = new Intent(context, BindDeviceNewActivity.class);
        return intent;
    }

    public static Intent getBindOkIntent(Context context) {

        if (GuestModeConfig.isGuestMode()) {
            return new Intent(context, GuestBindDeviceOkActivity.class);
        }
        return new Intent(context, BindDeviceOkActivity.class);
    }
}
