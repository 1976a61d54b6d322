package com.normevik.elink.activity.device;

/**
 * Bind screen of a licence-protocol device, bound without connecting: the same steps as
 * BindDeviceNewActivity, which does not connect either.
 */
public class NotConnectBindDeviceActivity extends BindDeviceNewActivity {
}
