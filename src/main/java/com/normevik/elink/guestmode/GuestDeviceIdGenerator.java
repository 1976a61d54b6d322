/*
 * Turns a device's mac, type, vid and pid into a stable numeric id by hashing them with SHA-256
 * and keeping the first eight bytes.
 */
package com.normevik.elink.guestmode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 游客模式用于模拟UUID 注意必须是数字并不是字符串
 */
public class GuestDeviceIdGenerator {
    public static long generateDeviceId(String macAddress, int deviceType, int deviceVid, int devicePid) {
        // 组合唯一标识符
        String uniqueIdentifier = macAddress.replace(":", "").toUpperCase() + intToFixedHex(deviceType) + intToFixedHex(deviceVid) + intToFixedHex(devicePid);

        try {
            // 初始化MessageDigest实例
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            // 计算哈希值
            byte[] hashBytes = digest.digest(uniqueIdentifier.getBytes(StandardCharsets.UTF_8));

            // 将字节数组转换为long类型
            long deviceId = 0;
            // Packs hash bytes 0 to 7 big-endian; masking with 0xFF stops sign extension, and the
            // id is negative whenever the top bit of byte 0 is set.
            for (int i = 0; i < 8; i++) {
                deviceId = (deviceId << 8) | (hashBytes[i] & 0xFF);
            }

            return deviceId;
        } catch (NoSuchAlgorithmException e) {
            // 如果出现异常，返回一个默认值
            return 1L;
        }
    }

    // 将int类型转换为固定长度的十六进制字符串
    private static String intToFixedHex(int value) {
        // Always eight upper-case hex digits, so the fields can't run together; negative values
        // appear in two's-complement form, e.g. -1 as FFFFFFFF.
        return String.format("%08X", value);
    }
}
