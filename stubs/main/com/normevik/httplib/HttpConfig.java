// Stand-in for com.normevik.httplib.HttpConfig (app server address and push alias prefix).
package com.normevik.httplib;

public class HttpConfig {
    /** The app server's address: a setting (-Dapp.server=...) that points at this machine. */
    public static String BASE_URL = System.getProperty("app.server", "http://127.0.0.1:8760");
    public static final String PUSHPREFIX = "elink";
}
