/*
 * Holds one shared BaseMainDBHelper that points at either the guest helper or the login helper,
 * and callers reach storage through getInstance once init has run.
 */
package com.normevik.greendaolib.db;

import android.content.Context;

public class DBHelper {

    /**
     * volatile, so a value assigned inside init's synchronized block is seen by threads that call
     * getInstance without locking.
     */
    private volatile static BaseMainDBHelper instance;
    /**
     * Returns null until init or resetInit has been called.
     */
    public static BaseMainDBHelper getInstance() {

        return  instance;

    }

    /**
     * The first call creates both helpers, so a later switch always has a target. Further calls do
     * nothing, even when isGuest differs.
     */
    public static void init (Context context,boolean isGuest){
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    DBHelperGuest.init(context);
                    DBHelperLogin.init(context);
                    if (isGuest){
                        instance=DBHelperGuest.getInstance();
                    }else {
                        instance=DBHelperLogin.getInstance();
                    }
                }
            }
        }
    }
    /**
     * Unlike init, this can switch helpers after setup; for example, resetInit(ctx, false) moves
     * getInstance from the guest helper to the login helper.
     */
    public static void resetInit (Context context,boolean isGuest){
        if (instance == null) {
            init(context,isGuest);
        }else {
            if (isGuest){
                instance=DBHelperGuest.getInstance();
            }else {
                instance=DBHelperLogin.getInstance();
            }
        }
    }

}
