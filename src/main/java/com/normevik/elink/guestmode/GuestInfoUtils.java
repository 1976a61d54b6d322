/*
 * Fetches a device's custom name in guest mode. getGuestCustomizeInfo requests the text at iconUrl
 * through GuestHttpUtils, Base64-decodes it and passes the result to getDeviceBindNameByClient,
 * which picks the entry for the current app language from a JSON object. Results go to the
 * caller's OnCustomizeNameListener, and a failure reports an empty string through the same
 * onSuccess call. getInstance lazily creates one shared instance and replaces its weak context
 * reference on every call.
 */
package com.normevik.elink.guestmode;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.normevik.httplib.guest.GuestHttpUtils;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Describe：游客模式下获取设备信息的工具类
 */
public class GuestInfoUtils {
    private static GuestInfoUtils instance;
    /**
     * Holds the caller's context weakly, so the shared instance does not keep it from being
     * collected.
     */
    private WeakReference weakReference;

    private GuestInfoUtils() {

    }

    public void setWeakReference(WeakReference weakReference) {
        this.weakReference = weakReference;
    }

    public static GuestInfoUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (GuestInfoUtils.class) {
                if (instance == null) {
                    instance = new GuestInfoUtils();
                }
            }
        }
        // Replaced on every call, so it refers to the context of the most recent caller.
        instance.setWeakReference(new WeakReference(context));
        return instance;
    }

    /**
     * 获取设备的自定义名称
     */
    public void getGuestCustomizeInfo(String iconUrl, final OnCustomizeNameListener onCustomizeNameListener) {
        new GuestHttpUtils().getDeviceIcon(iconUrl, new GuestHttpUtils.OnCustomizeStrListener() {
            @Override
            public void onSuccess(String customizeIco) {
                // Starts as the raw reply, so a null or empty reply reaches the listener
                // unchanged.
                String deviceBindName = customizeIco;
                if (customizeIco != null && !customizeIco.isEmpty()) {
                    byte[] bytes = Base64.decode(customizeIco, Base64.DEFAULT);
                    String customizeStr = new String(bytes);
                    // Becomes null when the decoded text has no string entry for the current
                    // language or cannot be parsed.
                    deviceBindName = getDeviceBindNameByClient(customizeStr);
                }
                onCustomizeNameListener.onSuccess(deviceBindName);
            }

            @Override
            public void onFailed(String msg) {
                // A failure is reported through onSuccess with "", so callers implement only one
                // method.
                onCustomizeNameListener.onSuccess("");
            }
        });
    }

    /**
     * 通过 customizeStr 解析出当前语言的设备名称
     *
     * @param customizeStr
     * @return
     */
    public String getDeviceBindNameByClient(String customizeStr) {
        String languageStr = null;
        int languageId = SP.getInstance().getLanguageId();
        if (customizeStr != null) {
            try {
                // Gson reads the text into a raw Map: for a JSON object whose value under the
                // current language key is "Lamp", the method returns "Lamp".
                Map map = new Gson().fromJson(customizeStr, Map.class);
                if (map != null) {
                    // The cast throws if the value is not a string, such as a number parsed as
                    // Double; the catch below turns that into a null result.
                    languageStr = (String) map.get(LanguageUtils.getWebLanguage(languageId));
                    if (languageStr != null) {
                        return languageStr;
                    }
                }
            } catch (Exception e) {

            }
        }
        // Reached for null input, empty text (Gson returns null), a missing language key, or any
        // parse or cast failure.
        return null;
    }


    public interface OnCustomizeNameListener {
        void onSuccess(String customizeName);
    }
}
