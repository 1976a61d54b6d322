// Stand-in for the phone's Bluetooth: one running ELinkBleServer for the app's binds, the user's Bluetooth
// permissions, and the switches of the in-process radio (steps "ble off|on|show MAC|hide MAC").
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.normevik.bluetoothlib.server.ELinkBleServer;
import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.bluetoothlib.sim.SimDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BleRadio {
    /** Bluetooth on, every device in reach, permissions granted, binds answered by one service. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ELinkBleServer server = Robolectric.buildService(ELinkBleServer.class).create().get();
        Intent bind = new Intent(app, ELinkBleServer.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), server.onBind(bind));
        Radio.setEnabled(true);
        for (SimDevice d : Radio.devices()) Radio.setVisible(d.getMac(), true);
    }

    /** off | on | show MAC | hide MAC */
    public static void step(String arg) {
        String[] w = arg.split("\\s+");
        switch (w[0]) {
            case "off": Radio.setEnabled(false); break;
            case "on": Radio.setEnabled(true); break;
            case "show":
            case "hide":
                if (w.length < 2 || !Radio.setVisible(w[1], w[0].equals("show"))) {
                    throw new IllegalArgumentException("no device " + (w.length < 2 ? "" : w[1]));
                }
                break;
            default: throw new IllegalArgumentException("ble off|on|show MAC|hide MAC");
        }
    }
}
