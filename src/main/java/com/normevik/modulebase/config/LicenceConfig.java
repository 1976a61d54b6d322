package com.normevik.modulebase.config;

/**
 * Devices that speak the licence protocol are bound without a connection.
 */
public class LicenceConfig {

    /** No device type of this app speaks the licence protocol. */
    public static boolean isLicenceProtocol(int type, int vid, int pid) {
        return false;
    }
}
