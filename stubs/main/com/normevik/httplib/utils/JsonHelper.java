// Stand-in for com.normevik.httplib.utils.JsonHelper (Gson).
package com.normevik.httplib.utils;

import com.google.gson.Gson;

public class JsonHelper {
    public static <T> T transToObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
