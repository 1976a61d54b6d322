package com.normevik.greendaolib.db;

import android.content.Context;

import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.dao.DaoSession;
import com.normevik.greendaolib.dao.DaoSessionHT;

/**
 * Skeleton: replaced by the data layer.
 */
public abstract class BaseMainDBHelper {
    protected static LockHelper sLockHelper;

    protected BaseMainDBHelper(Context context) {
        getDaoSession(context);
        getDaoSessionHT(context);
    }

    protected abstract DaoSession getDaoSession(Context context);

    protected abstract DaoSessionHT getDaoSessionHT(Context context);

    public abstract void clean();

    public User findUserMain() {
        return null;
    }

    protected void deleteAllUser() {
    }

    protected void deleteAllFamily() {
    }

    protected void deleteAllRoom() {
    }

    protected void deleteAllDevice() {
    }

    protected void deleteAllHomeData() {
    }

    interface LockHelper {
        void deleteAllKey();

        void deleteAllDecodeInfo();
    }
}
