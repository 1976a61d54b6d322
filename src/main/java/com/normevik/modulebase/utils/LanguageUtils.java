/*
 * Turns a stored language id into a Locale for a context and into a language code for web pages.
 * Ids outside 1 to 2 fall back to the system language.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Language ids are positions in R.array.language_array: 0 follows the system.
 */
public class LanguageUtils {
    private static final Locale[] LOCALES = {null, Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE};
    private static final String[] WEB = {"", "en", "zh"};

    public static Context setDefaultLanguage(Context context, int languageId) {
        // Id 2 gives Locale.SIMPLIFIED_CHINESE. Id 0, or an out-of-range id such as 5, gives
        // Locale.getDefault(), so LOCALES[0] is never read.
        Locale locale = languageId > 0 && languageId < LOCALES.length ? LOCALES[languageId] : Locale.getDefault();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static String getWebLanguage(int languageId) {
        if (languageId > 0 && languageId < WEB.length) {
            return WEB[languageId];
        }
        // With no stored choice, a Chinese system gives zh and every other system gives en.
        return Locale.getDefault().getLanguage().equals("zh") ? "zh" : "en";
    }

    public static String getCurrentLanguage(int languageId) {
        return getWebLanguage(languageId);
    }
}
