package com.normevik.modulebase.config;

/**
 * Local broadcast actions and extras shared by the shell and the device modules.
 */
public class BroadcastConfig {
    /** The device list reloads its rows; extra REFRESH_DEVICE_KEY says when. */
    public static final String REFRESH_DEVICE_DATA = "com.normevik.REFRESH_DEVICE_DATA";
    public static final String REFRESH_DEVICE_KEY = "REFRESH_DEVICE_KEY";
    public static final int LAZY_LOADING_REFRESH = 0;
    public static final int REFRESH_NOW = 1;
    /** A device was added or removed: the home rebuilds its device pages. */
    public static final String REFRESH_DEVICE_LIST = "com.normevik.REFRESH_DEVICE_LIST";
    /** Sent to the whole app once a user has logged in. */
    public static final String APP_LOGIN = "com.normevik.APP_LOGIN";
}
