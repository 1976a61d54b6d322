/*
 * Drives the Wi-Fi list adapter and the scan-result helper inside a bare AppCompatActivity under
 * Robolectric. The adapter test builds two rows by hand and reads back each bound name, security
 * text and right-hand signal icon. It then taps a name to check that the listener receives that
 * row's bean. The helper tests inflate the helper's own layout as the activity content before
 * initView and send one of its two broadcasts. They then run the main looper so the receiver
 * fires, and read which of the two constructor intents the activity started.
 */
package com.normevik.modulebase.WiFiBaseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.normevik.greendaolib.bean.Device;
import com.normevik.modulebase.R;
import com.normevik.modulebase.utils.DeviceTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Network rows with name, security and signal icon, the tapped row reported; provisioning result opens the caller's screen. */
@RunWith(RobolectricTestRunner.class)
public class WiFiHelpersTest {

    @Test
    public void rowsBindAndTapReportsTheNetwork() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<WiFiBean> tapped = new ArrayList<>();
        // The second bean has an empty name and security 0, so it exercises the fallback label
        // "Unknown WiFi" and the "Open" text.
        List<WiFiBean> list = Arrays.asList(new WiFiBean("Home", 3, 75), new WiFiBean("", 0, 20));
        // tapped::add makes the click listener append each reported bean, so the final equality
        // also proves a single tap reports exactly once.
        WiFiInfoAdapter adapter = new WiFiInfoAdapter(a, list, tapped::add);
        FrameLayout parent = new FrameLayout(a);
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points that
        // call the adapter's own create and bind hooks, so no RecyclerView or layout pass is
        // needed.
        WiFiInfoAdapter.ViewHolder home = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(home, 0);
        WiFiInfoAdapter.ViewHolder open = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(open, 1);

        TextView homeName = home.itemView.findViewById(R.id.tv_name);
        assertEquals("Home", homeName.getText().toString());
        assertEquals("WPA2_PSK", ((TextView) home.itemView.findViewById(R.id.tv_type)).getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, and Robolectric's shadow
        // records which resource it was loaded from.
        assertEquals(R.mipmap.wifi_ble_wifi_signal_ps_2, shadowOf(homeName.getCompoundDrawables()[2]).getCreatedFromResId());
        TextView openName = open.itemView.findViewById(R.id.tv_name);
        assertEquals("Unknown WiFi", openName.getText().toString());
        assertEquals("Open", ((TextView) open.itemView.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(R.mipmap.wifi_ble_wifi_signal_4, shadowOf(openName.getCompoundDrawables()[2]).getCreatedFromResId());

        homeName.performClick();
        assertEquals(Arrays.asList(list.get(0)), tapped);
    }

    @Test
    public void connectedBroadcastOpensSuccessWithDeviceId() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WifiScanDeviceUtil util = new WifiScanDeviceUtil(a, new Intent("wifi.fail"), new Intent("wifi.ok"));
        // The layout must be the content view before initView, which finds views such as iv_icon
        // and tv_public_title inside it.
        a.setContentView(util.getViewId());
        Device device = new Device();
        device.setDeviceId(77L);
        // The icon check below compares against DeviceTypeUtils for this same type rather than
        // against a fixed resource.
        device.setType(114);
        device.setVid(1);
        device.setPid(2);
        util.initView(device);
        assertEquals(DeviceTypeUtils.getDeviceBindImage(114),
                shadowOf(((ImageView) a.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertSame(a.findViewById(R.id.tb_public_title), a.findViewById(R.id.tv_public_title).getParent());

        a.sendBroadcast(new Intent("wifi_info_ble_Connected"));
        // sendBroadcast only queues delivery; idling the main looper runs the helper's receiver
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("wifi.ok", started.getAction());
        // 77L is the device id set above, carried as the DEVICE_ID extra; 0 is only the default
        // returned if the extra were absent.
        assertEquals(77L, started.getLongExtra("DEVICE_ID", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutADeviceTheScreenOpensAndADisconnectOpensFail() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WifiScanDeviceUtil util = new WifiScanDeviceUtil(a, new Intent("wifi.fail"), new Intent("wifi.ok"));
        a.setContentView(util.getViewId());
        // A null device must not stop initView, and the disconnect broadcast is still handled
        // afterwards.
        util.initView(null);
        a.sendBroadcast(new Intent("wifi_info_ble_disConnect"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wifi.fail", shadowOf(a).getNextStartedActivity().getAction());
    }
}
