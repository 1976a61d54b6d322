/*
 * Lists nearby Bluetooth devices in guest mode so the user can pick one to add or open. On view
 * creation it loads the saved devices of family 0 from the database and binds ELinkBleServer. Once
 * the service connects, the handler's SCAN_DEVICE message clears the lists and starts a 30 s scan,
 * with this fragment as callback and filter. Each new result that passes the type checks is shown
 * in ScanDeviceView and recorded in parallel lists, and its icon and custom name are filled in
 * asynchronously. Selecting an entry either opens the bind flow for a new device or opens the
 * module screen of a saved one, while Bluetooth on, resume and scan timeout each queue SCAN_DEVICE
 * again.
 */
package com.normevik.elink.guestmode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;

import com.solretro.modulepermission.permission.CheckBluetoothPermissionUtils;
import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.listener.OnCallbackBle;
import com.normevik.bluetoothlib.listener.OnScanFilterListener;
import com.normevik.bluetoothlib.server.ELinkBleServer;
import com.normevik.elink.DeviceGroupUtils;
import com.normevik.elink.R;
import com.normevik.elink.activity.device.bean.ScanDevicesBean;
import com.normevik.elink.utils.AppStart;
import com.normevik.elink.views.ScanDeviceView;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.mbluetoothlib.BleScanUtil;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.widget.WaterWaveView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuestAddDeviceScanFragment extends Fragment implements ScanDeviceView.OnSelectListener, OnCallbackBle, View.OnClickListener, OnScanFilterListener {

    private static String TAG = GuestAddDeviceScanFragment.class.getName();

    private ScanDeviceView mScanDeviceView;
    /**
     * Raw scan results already shown in this round; contains on this list drops repeats, and it is
     * cleared at each scan start.
     */
    private ArrayList<BleValueBean> mBleList;
    /**
     * Beans for shown devices, appended in the same order as accepted ScanDeviceView.addDevice
     * calls, so onSelect can index it by list position.
     */
    private ArrayList<ScanDevicesBean> mList;
    private Context mContext;
    private WaterWaveView mWaterWaveView;
    private DeviceGroupUtils mDeviceGroupUtils;
    private static final int SCAN_DEVICE = 0X04;
    private static final int BIND_SERVER_OK = 0X02;
    private static final int BIND_SERVER_ERR = 0X03;
    private TextView tv_faq;
    private ELinkBleServer mBluetoothService;
    private HintDataDialog mHintDataDialog;
    /**
     * Scan length in milliseconds (30 * 1000 = 30000), passed to BleScanUtil.scanLeDevice.
     */
    private int scanOutTime = 30 * 1000;
    private String mBindIconUrl;
    private String mIconUrl, mDeviceName;
    /**
     * Devices already saved for family 0, matched against scan results by a type, vid, pid and mac
     * key.
     */
    private Set<Device> mSavedDevices;
    /**
     * Custom names per mac, filled by loadCustomInfo; they survive rescans, so a name fetched once
     * is reused both for display and by onSelect.
     */
    private Map<String, String> mCustomNames = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_add_device_scan, container, false);
        mWaterWaveView = view.findViewById(R.id.water_wave_view);
        mScanDeviceView = view.findViewById(R.id.scan_device_view);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        mWaterWaveView.setColor(mContext.getResources().getColor(R.color.colorPrimary));
        mWaterWaveView.setStyle(Paint.Style.STROKE);
        mWaterWaveView.setDuration(7500);
        mWaterWaveView.setSpeed(1200);
        // Wave radius is half the screen height, e.g. 1920 px shifted right by one gives 960 px.
        mWaterWaveView.setMaxRadiusPx(screenHeight >> 1);
        mWaterWaveView.start();
        mList = new ArrayList<>();
        mBleList = new ArrayList<>();
        tv_faq = view.findViewById(R.id.tv_faq);
        tv_faq.setOnClickListener(this);
        mScanDeviceView.setOnSelectListener(this);
        //设置扫描选中时的状态图标
        mScanDeviceView.setBindImage(R.drawable.nearby_device_connected_ic, -1);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Saved devices are loaded before binding, because the scan that onScanning serves starts
        // only after the service connects and BIND_SERVER_OK is handled.
        initSaveMac();
        bindService();
        tv_faq.setText(getResources().getString(R.string.add_device_not_find_devices_tips) + getResources().getString(R.string.add_device_view_help));
        mDeviceGroupUtils = new DeviceGroupUtils();
    }

    /**
     * 列表选中点击的事件
     *
     * @param position
     */
    @Override
    public void onSelect(int position) {
        // The position is expected to match mList order, which onScanning keeps in step with the
        // view.
        ScanDevicesBean bean = mList.get(position);
        int type = bean.getType();
        // Same key format as isPresenceCurrentFamily(int, BleValueBean): decimal type, vid and pid
        // followed by the mac, e.g. type 3, vid 1, pid 2, mac "AA" gives "312AA".
        String key = "" + bean.getType() + bean.getVid() + bean.getPid() + bean.getMac();
        Device device = isPresenceCurrentFamily(key);
        if (device == null) {
            //添加设备
            mBindIconUrl = GuestModeConfig.getBindIcon(type, bean.getVid(), bean.getPid());
            mIconUrl = GuestModeConfig.getIcon(type, bean.getVid(), bean.getPid());
            mDeviceName = DeviceTypeUtils.getDeviceBindName(mContext, type);
            // A custom name cached by loadCustomInfo replaces the default type name handed to the
            // bind screen.
            String customName = mCustomNames.get(bean.getMac());
            if (!TextUtils.isEmpty(customName)) {
                mDeviceName = customName;
            }

            if (mBluetoothService != null) {
                // The scan is stopped before leaving this screen; onResume queues a new one on
                // return.
                mBluetoothService.stopScan();
            }
            Intent intent = GuestBindDeviceWayUtil.getConnectWay(getContext(), bean);
            // When GuestBindDeviceWayUtil gives no intent for this bean, the device login dialog
            // is shown instead of a bind screen.
            if (intent == null) {
                GuestModeConfig.showDeviceLoginDialog();
            } else {
                intent.putExtra("deviceType", type);//设备类型
                intent.putExtra("BingIconUrl", mBindIconUrl);//设备图片
                intent.putExtra("IconUrl", mIconUrl);//设备图片
                intent.putExtra("deviceMac", bean.getMac());//设备蓝牙mac地址
                intent.putExtra("devicePid", bean.getPid());
                intent.putExtra("deviceVid", bean.getVid());
                intent.putExtra("device_name", mDeviceName);  //名称
                startActivity(intent);
            }
        } else {
            // For a saved device, its module screen opens with the stored id and name, then the
            // service is unbound and the host activity finished.
            AppStart.startModuleActivity(mContext, type, device.getDeviceId(), device.getDeviceName(), bean.getMac());
            if (mBluetoothService != null) {
                mBluetoothService.stopScan();
            }
            if (getActivity() != null) {
                unbindService();
                getActivity().finish();
            }

        }
    }

    private void initSaveMac() {
        if (mSavedDevices == null) {
            mSavedDevices = new ArraySet<>();
        } else {
            mSavedDevices.clear();
        }
        // Devices of family id 0; a null result leaves the set empty.
        List<Device> deviceList = DBHelper.getInstance().findDeviceList(0L);
        if (deviceList != null) {
            mSavedDevices.addAll(deviceList);
        }
    }

    private Device isPresenceCurrentFamily(int type, BleValueBean bean) {
        // Uses the type computed in onScanning, including the broadcast offset, not the raw cid.
        String key = String.valueOf(type) + bean.getVid() + bean.getPid() + bean.getMac();
        return isPresenceCurrentFamily(key);
    }

    private Device isPresenceCurrentFamily(String key) {
        if (mSavedDevices != null && !mSavedDevices.isEmpty()) {
            for (Device device : mSavedDevices) {
                String deviceKey = "" + device.getType() + device.getVid() + device.getPid() + device.getMac();
                // Compared ignoring case, so the mac letter case does not matter; the first match
                // is returned, and null if the set is empty or nothing matches.
                if (deviceKey.equalsIgnoreCase(key)) {
                    return device;
                }
            }
        }
        return null;
    }


    /**
     * 绑定service服务
     */
    private void bindService() {
        L.i(TAG, "绑定服务");
        // bindIntent acts as a guard: a second call does nothing until unbindService resets it to
        // null. mServiceConnection is a field initializer, so it is already set when this runs.
        if (bindIntent == null) {
            bindIntent = new Intent(mContext, ELinkBleServer.class);
            if (mServiceConnection != null && mContext != null) {
                // isBound holds the result of bindService, so unbindService only unbinds a binding
                // that was made.
                isBound = mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private Intent bindIntent;
    private boolean isBound = false;

    /**
     * 解除绑定
     */
    private void unbindService() {
        L.i(TAG, "解绑服务");
        if (mServiceConnection != null && getContext() != null) {
            if (isBound) {
                getContext().unbindService(mServiceConnection);
                isBound = false;
            }
        }
        // Reset even when nothing was bound, so bindService can bind again and the old service
        // reference is not reused.
        bindIntent = null;
        mBluetoothService = null;
    }

    /**
     * 服务链接
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            L.i(TAG, "服务与界面建立连接成功");
            // The scan is not started here but deferred to the handler through BIND_SERVER_OK.
            mBluetoothService = ((ELinkBleServer.BluetoothBinder) service).getService();
            mHandler.sendEmptyMessage(BIND_SERVER_OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.e(TAG, "服务与界面连接断开");
            mBluetoothService = null;
            // The handler only logs BIND_SERVER_ERR; no rebind is attempted.
            mHandler.sendEmptyMessage(BIND_SERVER_ERR);
        }
    };

    @Override
    public void onScanning(BleValueBean bleValueBean) {
        if (!mBleList.contains(bleValueBean)) {
            String mac = bleValueBean.getMac();
            int rssi = bleValueBean.getRssi();
            int type = bleValueBean.getCid();
            if (bleValueBean.isBroadcastModule()) {
                // Broadcast modules get an offset type so they differ from the same cid otherwise,
                // e.g. cid 1 becomes 1 + 65535 = 65536.
                type = bleValueBean.getCid() + 0XFFFF;
            }
            int vid = bleValueBean.getVid(), pid = bleValueBean.getPid();
            //判断类型，确定是否显示配网设备
            if (!mDeviceGroupUtils.isShowScanDevice(type)) {
                return;
            }
            // For type 55, manufacturer data of two or more bytes must begin with two fixed bytes
            // or the result is dropped; null or one-byte data is let through.
            if (type == 55) {
                byte[] manufacturerData = bleValueBean.getManufacturerData();
                if (manufacturerData != null && manufacturerData.length >= 2) {
                    if ((manufacturerData[0] & 0XFF) != 0XAC || (manufacturerData[1] & 0XFF) != 0X05) {
                        return;
                    }
                }
            }
            //判断是否支持当前设备
            String deviceName = DeviceTypeUtils.getDeviceBindName(mContext, type);
            int image = DeviceTypeUtils.getDeviceImage(type);
            // A zero or negative image id ends here, so only types that have an image are listed.
            if (image <= 0) {
                return;
            }
            //判断是否添加过
            boolean isAdd = false;
            Device device = isPresenceCurrentFamily(type, bleValueBean);
            // A saved device is listed under its stored name and flagged as added.
            if (device != null) {
                deviceName = device.getDeviceName();
                isAdd = true;
            }
            boolean added = mScanDeviceView.addDevice(mac, rssi,
                    deviceName,
                    image,
                    isAdd);
            // Both lists grow only when the view accepted the device, which keeps mList positions
            // aligned with the view for onSelect.
            if (added) {
                //显示当前设备
                mBleList.add(bleValueBean);
                ScanDevicesBean scanDevicesBean = new ScanDevicesBean();
                // The bean keeps the default type name even for a saved device, although the view
                // may show the stored name.
                scanDevicesBean.setDeviceName(DeviceTypeUtils.getDeviceBindName(mContext, type));
                scanDevicesBean.setMac(bleValueBean.getMac());
                scanDevicesBean.setType(type);
                scanDevicesBean.setPid(pid);
                scanDevicesBean.setVid(vid);
                scanDevicesBean.setBleDB(bleValueBean.getRssi());
                mList.add(scanDevicesBean);
                loadCustomInfo(bleValueBean.getMac(), type, vid, pid);
            }
        }
    }

    /**
     * The icon loads asynchronously and is applied only if it downloads. The custom name comes
     * from mCustomNames if cached; otherwise it is fetched and cached by mac for onSelect to use.
     */
    public void loadCustomInfo(String mac, int type, int vid, int pid) {
        // The same icon url is also the lookup key for the custom name request below.
        String url = GuestModeConfig.getIcon(type, vid, pid);
        GlideShowImgUtil.downloadImg(mContext, url, (GlideShowImgUtil.onDownImgCallback<Bitmap>) bitmap -> {
            if (bitmap != null) {
                mScanDeviceView.refreshBitmap(mac, DeviceTypeUtils.getDeviceBindName(mContext, type), bitmap);
                GlideShowImgUtil.prestrain(mContext, GuestModeConfig.getBindIcon(type, vid, pid));
            }
        });

        String customName = mCustomNames.get(mac);
        if (!TextUtils.isEmpty(customName)) {
            mScanDeviceView.refreshBitmap(mac, customName);
        } else {
            // Only non-empty names are cached, so an empty reply is asked for again the next time
            // that mac is listed.
            GuestInfoUtils.getInstance(mContext).getGuestCustomizeInfo(url, name -> {
                if (!TextUtils.isEmpty(name)) {
                    mScanDeviceView.refreshBitmap(mac, name);
                    mCustomNames.put(mac, name);
                }
            });
        }
    }

    @Override
    public void onScanTimeOut() {
        L.i(TAG, "onScanTimeOut");
        // A new scan is queued 5 s after the timeout, replacing any pending one, and all service
        // connections are disconnected.
        mHandler.removeMessages(SCAN_DEVICE);
        mHandler.sendEmptyMessageDelayed(SCAN_DEVICE, 5000);
        if (mBluetoothService != null) {
            mBluetoothService.disconnectAll();
        }
    }

    /**
     * 重新扫描
     */
    public void reScanBle() {
        L.i(TAG, "reScanBle");
        // While a scan is running it is only stopped and the callback reattached, with no scan
        // queued on that branch; otherwise a scan is queued after 1 s.
        if (mBluetoothService != null && mBluetoothService.isScanStatus()) {
            mBluetoothService.stopScan();
            mBluetoothService.setOnCallback(this);
        } else {
            mHandler.removeMessages(SCAN_DEVICE);
            mHandler.sendEmptyMessageDelayed(SCAN_DEVICE, 1000);
        }
    }

    //蓝牙打开
    @Override
    public void bleOpen() {
        L.i(TAG, "bleOpen");
        // Bluetooth turned on: a scan is queued after 1 s, replacing any pending SCAN_DEVICE.
        mHandler.removeMessages(SCAN_DEVICE);
        mHandler.sendEmptyMessageDelayed(SCAN_DEVICE, 1000);
    }

    //蓝牙关闭
    @Override
    public void bleClose() {
        L.i(TAG, "bleClose");
        // The dialog is built once and reused; its confirm button calls
        // CheckBluetoothPermissionUtils.requestBluetooth while the fragment still has an activity.
        if (mHintDataDialog == null) {
            mHintDataDialog = new HintDataDialog(mContext, null, mContext.getString(R.string.bluetooth_off_tips_txt), true,
                    mContext.getString(R.string.cancel_bt), mContext.getString(R.string.turn_on_bt_txt), new HintDataDialog.DialogListener() {
                @Override
                public void tvSucceedListener(View view) {
                    if (getActivity() != null) {
                        CheckBluetoothPermissionUtils.requestBluetooth(getActivity());
                    }
                }
            }, mContext.getResources().getColor(R.color.lightGrayTextColor), mContext.getResources().getColor(R.color.white));
        }
        mHintDataDialog.setBottom(true);
        mHintDataDialog.show();
    }

    /**
     * 查找handler
     */
    private Handler mHandler = new WeakReference<Handler>(new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BIND_SERVER_OK:
                    if (mBluetoothService != null) {
                        // A scan starts on a successful bind only while the service reference is
                        // set.
                        mHandler.sendEmptyMessage(SCAN_DEVICE);
                    }
                    break;
                case BIND_SERVER_ERR:
                    L.i(TAG, "绑定服务失败");
                    break;
                case SCAN_DEVICE:
                    //清空数据
                    if (mBluetoothService != null) {
                        // The view and both lists are cleared together so positions stay aligned,
                        // and listener and callback are set before scanning so results reach this
                        // fragment.
                        mScanDeviceView.cleanDevice();
                        mList.clear();
                        mBleList.clear();
                        mBluetoothService.setOnScanFilterListener(GuestAddDeviceScanFragment.this);
                        mBluetoothService.setOnCallback(GuestAddDeviceScanFragment.this);
                        BleScanUtil.scanLeDevice(mBluetoothService, scanOutTime);
                        L.i(TAG, "开始搜索:" + mBluetoothService);
                    }
                    break;

            }
        }
    }).get();

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume");
        // Each resume restarts scanning after 1 s. If the service is not connected by then, the
        // scan starts when it connects (BIND_SERVER_OK).
        mHandler.removeMessages(SCAN_DEVICE);
        mHandler.sendEmptyMessageDelayed(SCAN_DEVICE, 1000);
    }

    @Override
    public void onDestroy() {
        // The service is unbound before super.onDestroy; dropping the dialog means a later
        // bleClose builds a new one.
        unbindService();
        super.onDestroy();
        L.i(TAG, "onDestroy");
        mHintDataDialog = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_faq) {
            // Opens the scan help page, with a language code derived from the saved language id
            // appended to the query.
            AppStart.startWeb(getContext(), getResources().getString(R.string.add_device_scan_help),
                    "http://help.example/scan_faq/index.html?lang=" + LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId()));
        }
    }

    @Override
    public void onScanRecord(BleValueBean bleValueBean) {

    }

    @Override
    public boolean onFilter(BleValueBean bleValueBean) {
        // Accepts every result, so all filtering happens in onScanning.
        return true;
    }
}
