// TEMPORARY placeholder so that the launch path compiles: delete this file when the real GuestModeMainActivity enters the build.
package com.normevik.elink;

public class GuestModeMainActivity extends android.app.Activity {
}
