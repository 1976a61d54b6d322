/*
 * Provides the guest-mode BaseMainDBHelper as a lazily created singleton. It supplies sessions on
 * the guest database names, and its clean only removes devices.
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

public class DBHelperGuest extends BaseMainDBHelper{

    /**
     * volatile together with the double-checked lock in init, so at most one instance is published
     * and it is visible to every thread.
     */
    private volatile  static DBHelperGuest   instance;

    private DBHelperGuest(Context context) {
        super(context);
    }

    /**
     * Null until init has run; DBHelper.init calls init here before reading this.
     */
    public static   DBHelperGuest getInstance() {
        return  instance;
    }
    public static void init (Context context){
        if (instance == null) {
            synchronized (DBHelperGuest.class) {
                if (instance == null) {
                    instance = new DBHelperGuest(context);
                }
            }
        }
    }
    @Override
    protected DaoSession getDaoSession(Context context){
        // DBConfig.DB_NAME_GUEST keeps guest data in a different file from the login helper's
        // DBConfig.DB_NAME.
        return DaoMaster.newDevSession(context, DBConfig.DB_NAME_GUEST);
    }

    @Override
    protected DaoSessionHT getDaoSessionHT(Context context){
        // The guest counterpart of the login helper's TempHum.db file.
        return DaoMasterHT.newDevSession(context, "TempHumGuest.db");
    }



    @Override
    public void clean() {
        // Guest cleaning removes devices only; the login helper also clears users, families,
        // rooms, home data and lock data.
        deleteAllDevice();
    }








}
