package com.normevik.modulethird.listener;

/**
 * Result of a third-party platform call (GoogleFitUtil): onComplete with the call's result, onError
 * with a code (400 sign-in failed, 404 subscription failed).
 */
public interface PlatformActionListener {
    void onComplete(Object result);

    void onError(int code);
}
