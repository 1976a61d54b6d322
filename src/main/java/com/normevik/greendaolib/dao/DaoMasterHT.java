package com.normevik.greendaolib.dao;

import android.content.Context;

/**
 * Skeleton: replaced by the data layer.
 */
public class DaoMasterHT {
    public static DaoSessionHT newDevSession(Context context, String name) {
        return new DaoSessionHT();
    }
}
