// Stand-in for com.normevik.httplib.OnHttpNewListener.
package com.normevik.httplib;

public interface OnHttpNewListener {
    <T> void onSuccess(T t);

    <T> void onFailed(T t);
}
