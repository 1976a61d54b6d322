// TEMPORARY placeholder so that the launch path compiles: delete this file when the real BabyUserDataActivity enters the build.
package com.normevik.elink.activity.user.baby;

public class BabyUserDataActivity extends android.app.Activity {
}
