// Stand-in for the Bluetooth hardware: the in-process radio, its simulated devices, and the switches the phone uses.
package com.normevik.bluetoothlib.sim;

import java.util.Arrays;
import java.util.List;

/**
 * What the phone's "ble off|on|show MAC|hide MAC" steps switch. The devices: a hot-wire anemometer
 * (type 114, HotWireFrames), an electronic anemometer (20, ElectronicAnemometerFrames), an infrared
 * thermometer (32, InfraredThermometerFrames) and a blood-pressure monitor (type 1, not in guest mode).
 * Call from the main thread.
 */
public final class Radio {
    /** Told when the adapter is switched (the one running ELinkBleServer). */
    public interface PowerListener {
        void onPower(boolean on);
    }

    private static final List<SimDevice> DEVICES = Arrays.asList(
            new SimDevice("Hot-wire Anemometer", "A4:C1:38:00:01:14", 114, 1, 1, -52, new HotWireFrames()),
            new SimDevice("Anemometer", "A4:C1:38:00:00:20", 20, 1, 1, -60, new ElectronicAnemometerFrames()),
            new SimDevice("IR Thermometer", "A4:C1:38:00:00:32", 32, 1, 1, -66, new InfraredThermometerFrames()),
            new SimDevice("Blood Pressure Monitor", "A4:C1:38:00:00:01", 1, 1, 1, -71, null));
    private static boolean sEnabled = true;
    private static PowerListener sPowerListener;

    private Radio() {
    }

    public static List<SimDevice> devices() {
        return DEVICES;
    }

    public static SimDevice find(String mac) {
        for (SimDevice d : DEVICES) {
            if (d.getMac().equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean on) {
        if (sEnabled != on) {
            sEnabled = on;
            if (sPowerListener != null) {
                sPowerListener.onPower(on);
            }
        }
    }

    /** @return false for an unknown MAC */
    public static boolean setVisible(String mac, boolean visible) {
        SimDevice d = find(mac);
        if (d != null) {
            d.setVisible(visible);
        }
        return d != null;
    }

    /** A device the app can reach now. */
    public static boolean reachable(String mac) {
        SimDevice d = find(mac);
        return sEnabled && d != null && d.isVisible();
    }

    public static void setPowerListener(PowerListener listener) {
        sPowerListener = listener;
    }
}
