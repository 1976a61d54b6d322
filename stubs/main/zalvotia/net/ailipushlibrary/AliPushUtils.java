// Stand-in for the push SDK wrapper zalvotia.net.ailipushlibrary.AliPushUtils: keeps aliases and delivers messages to the registered callback.
package zalvotia.net.ailipushlibrary;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AliPushUtils {
    private static AliPushUtils instance;
    private final Set<String> aliases = new LinkedHashSet<>();
    private AliNotificaltionCallback callback;

    public static synchronized AliPushUtils getInstance() {
        if (instance == null) {
            instance = new AliPushUtils();
        }
        return instance;
    }

    public void addAlias(String alias) {
        aliases.add(alias);
    }

    public List<String> listAlias() {
        Log.i("AliPushUtils", "aliases " + aliases);
        return new ArrayList<>(aliases);
    }

    public void setAliNotificaltionCallback(AliNotificaltionCallback callback) {
        this.callback = callback;
    }

    /**
     * The push service delivers a message: its extras (a JSON object of strings) arrive at the
     * registered callback on the main thread, then, when opened, the tap on its notification.
     */
    public void deliver(String title, String extraJson, boolean opened) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(extraJson).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            callback.onAliNotification();
            callback.onAliNotification(extraJson, title, map);
            if (opened) {
                callback.onNotificationOpened(extraJson);
            }
        });
    }
}
