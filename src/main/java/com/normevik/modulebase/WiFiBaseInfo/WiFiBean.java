package com.normevik.modulebase.WiFiBaseInfo;

/**
 * One WiFi network found by a device's scan: name (SSID), security type (0 open, 1 WEP, 2 WPA_PSK,
 * 3 WPA2_PSK, 4 WPA/WPA2_PSK, 5 WPA2_ENTERPRISE) and signal value db (WiFiInfoAdapter's levels).
 */
public class WiFiBean {
    private String wifiName;
    private int type;
    private int db;

    public WiFiBean(String wifiName, int type, int db) {
        this.wifiName = wifiName;
        this.type = type;
        this.db = db;
    }

    public String getWifiName() {
        return wifiName;
    }

    public int getType() {
        return type;
    }

    public int getDb() {
        return db;
    }
}
