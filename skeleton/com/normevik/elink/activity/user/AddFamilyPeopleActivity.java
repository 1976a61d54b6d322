// TEMPORARY placeholder so that the launch path compiles: delete this file when the real AddFamilyPeopleActivity enters the build.
package com.normevik.elink.activity.user;

public class AddFamilyPeopleActivity extends android.app.Activity {
}
