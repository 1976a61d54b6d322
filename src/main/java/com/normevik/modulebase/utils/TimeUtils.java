package com.normevik.modulebase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The calendar day of the time, e.g. "2024/05/01" for separator "/". */
    public static String getTimeDay(long time, String separator) {
        return new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd", Locale.US).format(new Date(time));
    }

    /** Date and time to the second, e.g. "2024-05-01 13:45:09". */
    public static String getTimeSecondAll(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
