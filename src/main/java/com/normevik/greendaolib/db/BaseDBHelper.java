package com.normevik.greendaolib.db;

/**
 * Base of the table helpers: holds the DAO they work on.
 */
public abstract class BaseDBHelper<T> {

    protected T mDBHelper;

    public BaseDBHelper(T mDBHelper) {
        this.mDBHelper = mDBHelper;
    }
}
