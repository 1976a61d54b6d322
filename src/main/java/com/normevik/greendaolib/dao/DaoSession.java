package com.normevik.greendaolib.dao;

/**
 * Skeleton: replaced by the data layer.
 */
public class DaoSession {
}
