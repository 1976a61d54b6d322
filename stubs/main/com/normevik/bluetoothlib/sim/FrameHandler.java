// Stand-in for the Bluetooth hardware: the wire format of one kind of simulated device (one class per device type).
package com.normevik.bluetoothlib.sim;

import java.util.List;

public interface FrameHandler {
    /** The frames the device notifies now; the radio asks once a second while it is connected. */
    List<byte[]> nextFrames();

    /** A write of the app to the device's write characteristic. */
    void onWrite(byte[] data);
}
