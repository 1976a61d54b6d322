// Stand-in for the type-32 infrared thermometer's wire format. Its module (zalvotia.net.moduleinfraredtemp) fills this.
package com.normevik.bluetoothlib.sim;

import java.util.Collections;
import java.util.List;

/** No frames yet: the type-32 module's BleDataCmdUtils and this class share one frame format. */
public class InfraredThermometerFrames implements FrameHandler {
    @Override
    public List<byte[]> nextFrames() {
        return Collections.emptyList();
    }

    @Override
    public void onWrite(byte[] data) {
    }
}
