package com.normevik.greendaolib.db;

/**
 * Base of the table helpers: holds the DAO they work on.
 */
public abstract class BaseDBHelper<T> {

    protected T mDao;

    public BaseDBHelper(T mDao) {
        this.mDao = mDao;
    }
}
