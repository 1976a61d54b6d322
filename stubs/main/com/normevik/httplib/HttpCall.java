// Stand-in for httplib's transport: one request to the app server (standin.appserver) at a URL, answer parsed and handed over on the main thread.
package com.normevik.httplib;

import android.os.Handler;
import android.os.Looper;

import com.normevik.httplib.utils.JsonHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.appserver.AppServer;

public final class HttpCall {
    private volatile boolean cancelled;

    public interface Answer<T> {
        /** bean is null when the server could not be reached. */
        void on(T bean);
    }

    /** Builds the parameters from name/value pairs. */
    public static Map<String, Object> params(Object... kv) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return p;
    }

    public <T> void send(String url, Map<String, Object> params, Class<T> type, Answer<T> answer) {
        int pathStart = url.indexOf('/', url.indexOf("//") + 2);
        String json = pathStart < 0 ? null : AppServer.request(url.substring(0, pathStart), url.substring(pathStart), params);
        T bean = json == null ? null : JsonHelper.transToObject(json, type);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                answer.on(bean);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
