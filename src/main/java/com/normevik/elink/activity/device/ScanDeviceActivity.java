package com.normevik.elink.activity.device;

import com.normevik.elink.guestmode.GuestAddDeviceActivity;

/**
 * Scan screen of the add flow started for a device type (AppStart.startAddModuleActivity, extra
 * deviceType): the nearby-device scan of GuestAddDeviceActivity.
 */
public class ScanDeviceActivity extends GuestAddDeviceActivity {
}
