/*
 * Maps a numeric device type to a name string resource and a picture. getNameRes is the single
 * table: getDeviceBindName, getDeviceImage and getDeviceBindImage all go through it, so adding a
 * case there makes the type known to all three. A type is unknown exactly when the table returns
 * 0.
 */
package com.normevik.modulebase.utils;

import android.content.Context;

import com.normevik.modulebase.R;

/**
 * Device type (cid, or cid + 0xFFFF for broadcast modules) to its display name and picture.
 * A type the app does not know has no picture (0) and an empty name.
 */
public class DeviceTypeUtils {

    /**
     * Several types share one name. For example, 1 and 48 both give the sphygmometer string, and 6
     * to 10 and 13 all give the tpms string.
     */
    private static int getNameRes(int type) {
        switch (type) {
            case 1:
            case 48:
                return R.string.device_type_sphygmometer;
            case 2:
                return R.string.device_type_forehead_thermometer;
            case 3:
            case 61:
                return R.string.device_type_thermometer;
            case 4:
                return R.string.device_type_baby_scale;
            case 5:
            case 65538:
                return R.string.device_type_height_meter;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
                return R.string.device_type_tpms;
            case 11:
                return R.string.device_type_lock;
            case 12:
                return R.string.device_type_remote_control;
            case 14:
            case 17:
            case 19:
            case 25:
            case 38:
            case 50:
            case 65536:
            case 65557:
                return R.string.device_type_body_fat_scale;
            case 18:
            case 45:
                return R.string.device_type_toothbrush;
            case 20:
                return R.string.device_type_anemometer;
            case 21:
                return R.string.device_type_clamp_meter;
            case 28:
            case 44:
                return R.string.device_type_blood_glucose;
            case 29:
                return R.string.device_type_watch;
            case 32:
                return R.string.device_type_infrared_thermometer;
            case 33:
                return R.string.device_type_blood_oxygen;
            case 34:
                return R.string.device_type_mask;
            case 36:
                return R.string.device_type_coffee_scale;
            case 43:
                return R.string.device_type_food_thermometer;
            case 46:
            case 54:
            case 65541:
                return R.string.device_type_hygrothermograph;
            case 47:
                return R.string.device_type_rope_skipping;
            case 51:
                return R.string.device_type_scooter;
            case 52:
            case 55:
            case 65539:
                return R.string.device_type_nutrition_scale;
            case 59:
                return R.string.device_type_fascia_gun;
            case 84:
                return R.string.device_type_pill_box;
            case 114:
                return R.string.device_type_hotline_anemometer;
            // 0 is never a valid resource id, so callers test for it instead of looking up a
            // missing resource.
            default:
                return 0;
        }
    }

    public static String getDeviceBindName(Context context, int type) {
        int res = getNameRes(type);
        // Type 4 gives the baby scale string. An unlisted type such as 99 gives the empty string
        // without calling getString.
        return res == 0 ? "" : context.getString(res);
    }

    /** Small picture for lists; 0 when the app does not support the type. */
    public static int getDeviceImage(int type) {
        // Every listed type gets the same drawable, device_type_ic; the type only decides between
        // that and 0.
        return getNameRes(type) == 0 ? 0 : R.drawable.device_type_ic;
    }

    /** Large picture for the bind screens. */
    public static int getDeviceBindImage(int type) {
        // Returns exactly getDeviceImage's result, so the bind screens show the same picture as
        // the lists.
        return getDeviceImage(type);
    }
}
