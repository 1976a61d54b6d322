package com.normevik.greendaolib.dao;

import android.content.Context;

/**
 * Skeleton: replaced by the data layer.
 */
public class DaoMaster {
    public static DaoSession newDevSession(Context context, String name) {
        return new DaoSession();
    }
}
