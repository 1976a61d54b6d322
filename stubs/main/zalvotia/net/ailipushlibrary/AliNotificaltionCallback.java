// Stand-in for the push SDK wrapper's callback zalvotia.net.ailipushlibrary.AliNotificaltionCallback.
package zalvotia.net.ailipushlibrary;

import java.util.Map;

public interface AliNotificaltionCallback {
    void onNotificationOpened(String extraMap);

    void onAliNotification();

    void onAliNotification(String extraMap, String title, Map<String, String> map);
}
