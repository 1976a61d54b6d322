/*
 * Holds two database file names as shared string constants.
 */
package com.normevik.greendaolib.config;

public class DBConfig {
    public static final String DB_NAME = "elink.db";
    public static final String DB_NAME_GUEST = "elinkGuest.db";
}
