/*
 * Formats an epoch-millisecond time as a US-locale "yyyy-MM-dd HH:mm:ss" string in the JVM's
 * default time zone.
 */
package com.normevik.elink.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** "yyyy-MM-dd HH:mm:ss" of the time. */
    public static String getDateDefault(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
