package com.normevik.modulebase.utils;

import android.util.Patterns;

/**
 * Checks of account names.
 */
public class VerificationNamePwdUtils {
    public static boolean isEmailOk(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
