package com.normevik.greendaolib.db;

/**
 * Store of the door-lock module (keys and decode info). That module is not in this app, so
 * nothing sets BaseMainDBHelper.sLockHelper.
 */
public interface DBLockHelper {
    void deleteAllKey();

    void deleteAllDecodeInfo();
}
