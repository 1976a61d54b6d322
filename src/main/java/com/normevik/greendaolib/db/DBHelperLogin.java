/*
 * Provides the logged-in BaseMainDBHelper as a lazily created singleton. It supplies sessions on
 * the login database names, and on clean it wipes user, family, room, device and home data, plus
 * lock data when a lock helper exists.
 */
package com.normevik.greendaolib.db;

import android.content.Context;

import com.normevik.greendaolib.config.DBConfig;
import com.normevik.greendaolib.dao.DaoMaster;
import com.normevik.greendaolib.dao.DaoMasterHT;
import com.normevik.greendaolib.dao.DaoSession;
import com.normevik.greendaolib.dao.DaoSessionHT;

/**
 * GreenDao数据库帮助类
 */

public class DBHelperLogin extends BaseMainDBHelper{

    /**
     * volatile together with the double-checked lock in init, so at most one instance is published
     * and it is visible to every thread.
     */
    private volatile  static DBHelperLogin   instance;

    private DBHelperLogin(Context context) {
        super(context);
    }

    /**
     * Null until init has run; DBHelper.init calls init here before reading this.
     */
    public static   DBHelperLogin getInstance() {
        return  instance;
    }
    public static void init (Context context){
        if (instance == null) {
            synchronized (DBHelperLogin.class) {
                if (instance == null) {
                    instance = new DBHelperLogin(context);
                }
            }
        }
    }

    @Override
    protected DaoSession getDaoSession(Context context) {
        // DBConfig.DB_NAME keeps login data apart from the guest helper's DBConfig.DB_NAME_GUEST.
        return DaoMaster.newDevSession(context, DBConfig.DB_NAME);
    }
    @Override
    protected DaoSessionHT getDaoSessionHT(Context context) {
        // The login counterpart of the guest helper's TempHumGuest.db file.
        return DaoMasterHT.newDevSession(context, "TempHum.db");
    }

    @Override
    public void clean() {
        deleteAllUser();
        deleteAllFamily();
        deleteAllRoom();
        deleteAllDevice();
        deleteAllHomeData();
        // sLockHelper may be null, so lock keys and decode info are deleted only when it exists.
        if(sLockHelper != null){
            sLockHelper.deleteAllKey();
            sLockHelper.deleteAllDecodeInfo();
        }
    }








}
