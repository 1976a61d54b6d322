// TEMPORARY placeholder so that the launch path compiles: delete this file when the real MainActivity enters the build.
package com.normevik.elink;

public class MainActivity extends android.app.Activity {
}
