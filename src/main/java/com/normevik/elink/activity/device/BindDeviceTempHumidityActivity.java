package com.normevik.elink.activity.device;

/**
 * Bind screen of a thermo-hygrometer (type 46): the same steps as BindDeviceNewActivity.
 */
public class BindDeviceTempHumidityActivity extends BindDeviceNewActivity {
}
