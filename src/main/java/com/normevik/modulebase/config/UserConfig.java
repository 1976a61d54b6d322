package com.normevik.modulebase.config;

/**
 * User-level settings: SP keys and the home list modes.
 */
public class UserConfig {
    public static final String USER_EMAIL = "user_email";
    /** SP.getHomeMode values: devices in a two-column grid, or one per row. */
    public static final int HOME_MODE_GRID = 0;
    public static final int HOME_MODE_LIST = 1;
}
