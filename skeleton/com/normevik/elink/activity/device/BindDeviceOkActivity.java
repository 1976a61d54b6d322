// TEMPORARY placeholder so that the launch path compiles: delete this file when the real BindDeviceOkActivity enters the build.
package com.normevik.elink.activity.device;

public class BindDeviceOkActivity extends android.app.Activity {
}
