// TEMPORARY placeholder so that the launch path compiles: delete this file when the real SelectLoginRegisteredActivity enters the build.
package com.normevik.elink.activity.user;

public class SelectLoginRegisteredActivity extends android.app.Activity {
}
