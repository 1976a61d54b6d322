// Stand-in for the type-20 electronic anemometer's wire format. Its module (cn.net.zalvotia.moudleRenmeren) fills this.
package com.normevik.bluetoothlib.sim;

import java.util.Collections;
import java.util.List;

/** No frames yet: the type-20 module's device class and this class share one frame format. */
public class ElectronicAnemometerFrames implements FrameHandler {
    @Override
    public List<byte[]> nextFrames() {
        return Collections.emptyList();
    }

    @Override
    public void onWrite(byte[] data) {
    }
}
