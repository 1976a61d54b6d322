package com.normevik.greendaolib.bean;

/**
 * Skeleton: replaced by the data layer.
 */
public class User {
}
