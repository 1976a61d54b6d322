package com.normevik.modulebase.guest;

import android.content.Context;

import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.utils.SP;

/**
 * Guest mode state: stored in SP; switching it switches the database between guest and login.
 */
public class GuestModeConfig {
    private static final String GUEST_MODE = "guestMode";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isGuestMode() {
        return SP.getInstance().getBoolean(GUEST_MODE, true);
    }

    public static void initGuest(boolean guest) {
        SP.getInstance().putBoolean(GUEST_MODE, guest);
        DBHelper.resetInit(sContext, guest);
    }
}
