// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): one write to a characteristic.
package com.normevik.bluetoothlib.device;

import java.util.UUID;

public class SendDataBean {
    private final byte[] mHex;
    private final UUID mUuid;
    private final int mType;
    private final UUID mUuidService;

    /** @param type write kind of the library (1 read, 2 write, 3 notify); only writes reach the device */
    public SendDataBean(byte[] hex, UUID uuid, int type, UUID uuidService) {
        mHex = hex;
        mUuid = uuid;
        mType = type;
        mUuidService = uuidService;
    }

    public byte[] getHex() {
        return mHex;
    }

    public UUID getUuid() {
        return mUuid;
    }

    public int getType() {
        return mType;
    }

    public UUID getUuidService() {
        return mUuidService;
    }
}
