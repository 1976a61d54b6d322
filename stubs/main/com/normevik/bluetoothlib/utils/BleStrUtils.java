// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): bytes as hex text.
package com.normevik.bluetoothlib.utils;

public class BleStrUtils {
    /** {0xA5, 0x01} → "A5 01 " */
    public static String byte2HexStrToUpperCase(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X ", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
