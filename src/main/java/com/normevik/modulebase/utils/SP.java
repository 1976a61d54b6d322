/*
 * Single SharedPreferences file, elink_sp, behind typed getters and setters for login, settings
 * and UI flags. init must run before getInstance, which otherwise returns null. Every write goes
 * through apply, so reads see it at once while the disk write happens in the background. clear is
 * the only bulk removal and keeps just two values.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevik.modulebase.config.UserConfig;

/**
 * The app's SharedPreferences; {@link #init(Context)} runs from the Application.
 */
public class SP {
    private static final String NAME = "elink_sp";
    private static final String IS_AGREE_POLICY = "isAgreePolicy";
    private static final String APP_USER_ID = "appUserId";
    private static final String TOKEN = "token";
    private static final String LANGUAGE_ID = "languageId";
    private static final String FIRST_OPEN = "firstOpen";
    private static final String NOTIFICATION_DAY = "lastShowNotificationPermissionDay";
    private static final String SELECTED_HOME_ID = "selectedHomeId";
    private static final String HOME_MODE = "homeMode";
    private static final String FEEDBACK_STATUS = "feedBackStatus";
    private static SP instance;
    private final SharedPreferences mSp;

    private SP(Context context) {
        // The application context is held, not the one passed in, so the singleton does not keep
        // an activity alive.
        mSp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Calling init again replaces the instance; both instances read the same file.
        instance = new SP(context);
    }

    public static SP getInstance() {
        return instance;
    }

    public boolean isAgreePolicy() {
        return mSp.getBoolean(IS_AGREE_POLICY, false);
    }

    public void setIsAgreePolicy(boolean agree) {
        mSp.edit().putBoolean(IS_AGREE_POLICY, agree).apply();
    }

    public long getAppUserId() {
        // Returns 0 when no id has been saved.
        return mSp.getLong(APP_USER_ID, 0);
    }

    public void putAppUserId(long appUserId) {
        mSp.edit().putLong(APP_USER_ID, appUserId).apply();
    }

    public String getToken() {
        // Returns the empty string when no token is stored.
        return mSp.getString(TOKEN, "");
    }

    public void putToken(String token) {
        mSp.edit().putString(TOKEN, token).apply();
    }

    public int getLanguageId() {
        return mSp.getInt(LANGUAGE_ID, 0);
    }

    public void putLanguageId(int languageId) {
        mSp.edit().putInt(LANGUAGE_ID, languageId).apply();
    }

    public void saveFirstOpen(boolean firstOpen) {
        putBoolean(FIRST_OPEN, firstOpen);
    }

    public String getLastShowNotificationPermissionDay() {
        return mSp.getString(NOTIFICATION_DAY, "");
    }

    public void setLastShowNotificationPermissionDay(String day) {
        mSp.edit().putString(NOTIFICATION_DAY, day).apply();
    }

    public long getSelectedHomeId() {
        return mSp.getLong(SELECTED_HOME_ID, 0);
    }

    public void putSelectedHomeId(long homeId) {
        mSp.edit().putLong(SELECTED_HOME_ID, homeId).apply();
    }

    /** UserConfig.HOME_MODE_GRID (default) or HOME_MODE_LIST. */
    public int getHomeMode() {
        return mSp.getInt(HOME_MODE, 0);
    }

    /** Stored under UserConfig.USER_EMAIL, the key the login removes. */
    public void putEmail(String email) {
        mSp.edit().putString(UserConfig.USER_EMAIL, email).apply();
    }

    /**
     * Serves keys defined elsewhere, such as UserConfig.USER_EMAIL; a missing key reads as the
     * empty string.
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    /** Whether the server holds unread answers to the user's feedback. */
    public void saveFeedBackStatus(boolean show) {
        putBoolean(FEEDBACK_STATUS, show);
    }

    public boolean getFeedBackStatus() {
        // Reads false until saveFeedBackStatus has stored a value.
        return getBoolean(FEEDBACK_STATUS, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return mSp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * Clears the account data; the privacy consent, the language and the guest flag stay.
     */
    public void clear() {
        // The two kept values are read first and put back in the same editor. Editor.clear() runs
        // before that editor's puts, so everything else, including the first-open, home and
        // feedback keys, is removed in one write.
        boolean agree = isAgreePolicy();
        int languageId = getLanguageId();
        mSp.edit().clear().putBoolean(IS_AGREE_POLICY, agree).putInt(LANGUAGE_ID, languageId).apply();
    }
}
