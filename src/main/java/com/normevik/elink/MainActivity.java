/*
 * Runs the signed-in main screen. onCreate turns guest mode off, sets up the "temp" notification
 * channel and a once-per-day-string notification permission check, and shows a home and a me
 * fragment in one container, switching them by hide and show when a bottom navigation item is
 * picked. The launch intent and later ones go through onNewIntent, which can open a device module
 * by "device_id" or select the data tab. Each onResume fetches the feedback count, passes the
 * result to the onDeviceNumber listener and stores it, then registers the activity as the push
 * callback. The push callbacks parse a device id, look the device up with DBHelper, and then open
 * its module, send a refresh broadcast or show a toast, depending on its stored type.
 */
package com.normevik.elink;

import zalvotia.net.ailipushlibrary.AliNotificaltionCallback;
import zalvotia.net.ailipushlibrary.AliPushUtils;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.modulepermission.permission.CheckNotificationPermissionUtils;
import com.solretro.modulepermission.permission.OnPermissionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.normevik.elink.activity.main.HomeFragment;
import com.normevik.elink.activity.main.MeFragment;
import com.normevik.elink.utils.AppStart;
import com.normevik.elink.views.MaxDrawerLayout;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.FeedbackDataCountBean;
import com.normevik.httplib.app.user.FeedbackHttpUtils;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.WarmNotificationToast;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.menu.MenuUtils;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseLanguageActivity implements AliNotificaltionCallback {
    private LoadingIosDialogFragment mDialogFragment;
    private static String TAG = MainActivity.class.getName();

    private MaxDrawerLayout mDrFamily;

    private Context mContext;
    private final String defaultKey = "i";
    /**
     * Request code that onActivityResult answers with mMenuUtils.refreshData.
     */
    private int mMenuRequestCode = 101;
    private String[] WRITEPERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int PERMISSION = 101;

    //导航菜单
    private MenuUtils mMenuUtils;
    private BottomNavigationView mBottomNavigationView;
    private HomeFragment homeFragment;
    private MeFragment meFragment;
    private int selectedItemId = 0;

    private final String home = "home";
    private final String me = "me";

    private TextView count;
    /**
     * Created with the application context on the first type 54 push and reused for later ones.
     */
    private WarmNotificationToast warmNotificationToast;

    // Message 1 asks the device data to refresh immediately
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 acts; the REFRESH_NOW request goes through LocalBroadcastManager, so it
            // reaches only receivers registered with it in this process.
            if (msg.what == 1) {
                Intent intent = new Intent(BroadcastConfig.REFRESH_DEVICE_DATA);
                intent.putExtra(BroadcastConfig.REFRESH_DEVICE_KEY, BroadcastConfig.REFRESH_NOW);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    };


    /**
     * Runs before onCreate, so HttpCodeIm is initialised with the base context first.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        HttpCodeIm.init(newBase);
    }

    /**
     * Holds one listener; each call replaces the previous one, and passing null clears it.
     */
    public void setOnRefreshUserListener(onRefreshUserListener listener) {
        this.mOnRefreshUserListener = listener;
    }

    private onRefreshUserListener mOnRefreshUserListener;

    /**
     * extraMap is parsed as a JSON object of string values. For {"deviceId":"12"} the id 12 is
     * looked up and, if the device is stored, its module is opened. A null or empty extraMap gives
     * a null map from Gson and nothing happens; a missing or empty deviceId returns early;
     * malformed JSON or a non-numeric id is caught and only printed.
     */
    @Override
    public void onNotificationOpened(String extraMap) {
        try {
            Gson gson = new Gson();
            Map<String, String> extras = gson.fromJson(extraMap, new TypeToken<Map<String, String>>() {
            }.getType());

            if (extras != null){
                String deviceId = extras.get("deviceId");
                if (deviceId == null || deviceId.isEmpty()){
                    return;
                }
                // Long.valueOf throws NumberFormatException for text such as "12a" or for a number
                // beyond the long range; the catch below handles it.
                long did = Long.valueOf(deviceId);
                Device device = DBHelper.getInstance().findDevice(did);
                if (device != null){
                    AppStart.startModuleActivity(mContext, device.getType(), device.getDeviceId(), device.getDeviceName(), device.getMac());
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAliNotification() {
    }

    /**
     * Acts on a received push by the stored type of the device named in map's "deviceId". Types 48
     * and 44 send the REFRESH_4G_BLOOD_PRESSURE and REFRESH_4G_BLOOD_SUGAR intents with
     * Context.sendBroadcast rather than the local manager. Type 54 shows the toast with the push
     * title. Any other type or an unknown device does nothing; a null map or a missing or bad id
     * makes the code throw, and every exception is caught and dropped.
     */
    @Override
    public void onAliNotification(String extraMap, String title, Map<String, String> map) {
        try {
            long deviceId = Long.parseLong(map.get("deviceId"));
            Device device = DBHelper.getInstance().findDevice(deviceId);
            if (device != null) {
                switch (device.getType()) {
                    case 48: {
                        Intent intent = new Intent("REFRESH_4G_BLOOD_PRESSURE");
                        sendBroadcast(intent);
                        break;
                    }
                    case 44: {
                        Intent intent4g = new Intent("REFRESH_4G_BLOOD_SUGAR");
                        sendBroadcast(intent4g);
                        break;
                    }
                    case 54: {
                        if (warmNotificationToast == null) {
                            warmNotificationToast = new WarmNotificationToast(getApplicationContext());
                        }
                        // setContent replaces the title and text each time, so the one toast
                        // object serves every type 54 push.
                        warmNotificationToast.setContent(title, getString(com.normevik.modulebase.R.string.humiture_warm_tip));
                        warmNotificationToast.show();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as the guest activity's recreate, but with guest mode off.
     */
    @Override
    public void recreate() {
        super.recreate();
        GuestModeConfig.initGuest(false);
        SP.getInstance().saveFirstOpen(true);
        HttpCodeIm.init(MainActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guest mode is turned off at each creation, before the layout is inflated.
        GuestModeConfig.initGuest(false);
        setContentView(R.layout.activity_main);
        //判断8.0
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("temp", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The day string is saved before the check, so the permission check runs at most once for
        // each distinct day string.
        String curDay = TimeUtils.getTimeDay(System.currentTimeMillis(), "/");
        if (!curDay.equals(SP.getInstance().getLastShowNotificationPermissionDay())) {
            SP.getInstance().setLastShowNotificationPermissionDay(curDay);
            final CheckNotificationPermissionUtils permissionUtils = new CheckNotificationPermissionUtils(MainActivity.this);
            permissionUtils.checkPermissions(new OnPermissionListener() {
                @Override
                public void onPermissionsSuccess(String[] permissions) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    //判断8.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String name = getString(R.string.app_name);
                        NotificationChannel notificationChannel = new NotificationChannel("temp", name, NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            });
        }

        // Assigned before init and onNewIntent below: onNewIntent passes it to AppStart and
        // initView hands it to MenuUtils.
        mContext = MainActivity.this;

        AliPushUtils.getInstance().listAlias();

        ARouter.getInstance().inject(this);

        mBottomNavigationView = findViewById(R.id.bottomNavigationView);

        homeFragment = new HomeFragment();
        meFragment = new MeFragment();
        // Both fragments are added once; later switches only hide and show them, so neither is
        // rebuilt.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, homeFragment, home).show(homeFragment).add(R.id.frameLayout, meFragment, me).hide(meFragment).commitAllowingStateLoss();

        // 启动app slecet is first
        mHandler.postDelayed(() -> {
            selectedItemId = 0;
            mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(0).getItemId());
        }, 100);

        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showSelectFragment(item.getItemId());
            return true;
        });

        init();

        if (getIntent() != null) {
            onNewIntent(getIntent());
        }

        // The notification check runs only for a non-null, non-empty list from findDeviceWiFi(17,
        // 54, 28); a null list counts as empty.
        List<Device> list = DBHelper.getInstance().findDeviceWiFi(17, 54, 28);
        if (list != null && !list.isEmpty()) {
            isNotificationEnabled();
        }

    }

    /**
     * Hides both fragments and shows the one for itemId; a repeated id returns early, and
     * home_menu and data_menu both map to homeFragment.
     */
    private void showSelectFragment(int itemId) {
        if (itemId != selectedItemId) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(homeFragment).hide(meFragment);
            selectedItemId = itemId;
            // data_menu (show_main_fragment 1) is the device data, i.e. the home tab.
            if ((itemId == R.id.home_menu || itemId == R.id.data_menu) && homeFragment != null) {
                transaction.show(homeFragment).commitAllowingStateLoss();
            } else if (itemId == R.id.me_menu && meFragment != null) {
                transaction.show(meFragment).commitAllowingStateLoss();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // A missing device_id gives -1 and nothing opens. A positive id opens the stored device's
        // module when findDevice finds it. Exactly 0 starts module type 29 with id 0.
        long deviceId = getIntent().getLongExtra("device_id", -1);
        if (deviceId > 0) {
            Device device = DBHelper.getInstance().findDevice(deviceId);
            if (device != null) {
                AppStart.startModuleActivity(mContext, device.getType(), device.getDeviceId(), device.getDeviceName(), device.getMac());
            }
        } else if (deviceId == 0) {
            AppStart.startModuleActivity(mContext, 29, 0, "0", "");
        }


        // Only the value 1 acts; setSelectedItemId already reaches showSelectFragment through the
        // listener, so the direct call then finds the id unchanged.
        if (intent.hasExtra("show_main_fragment")) {
            int showFragment = intent.getIntExtra("show_main_fragment", 0);
            if (showFragment == 1) {
                mBottomNavigationView.setSelectedItemId(R.id.data_menu);
                showSelectFragment(R.id.data_menu);
            }
        }
    }

    private void init() {
        CrashReport.setUserId(String.valueOf(SP.getInstance().getAppUserId()));
        initView();
        initData();
        initListener();
    }

    private void showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    private void initData() {
        // APP_LOGIN is sent through MyApplication's sendBroadcast once for each onCreate, since
        // init is only called from there.
        Intent intent = new Intent(BroadcastConfig.APP_LOGIN);
        MyApplication.getInstance().sendBroadcast(intent);
    }


    private void initView() {

        // Only a WeakReference goes to ExitActivityManageUtil, so that registration alone does not
        // keep this activity alive.
        ExitActivityManageUtil.getInstance().addActivity(new WeakReference<>(MainActivity.this));
        mDrFamily = findViewById(R.id.drawer_layout_data);
        mDrFamily.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Built with mContext, which onCreate sets before init; onActivityResult calls it for
        // request code 101.
        mMenuUtils = new MenuUtils(mContext);

    }


    /**
     * Only mMenuRequestCode (101) triggers a menu refresh; any other code, such as 10086 from the
     * notification settings screen, only reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == mMenuRequestCode) {
            mMenuUtils.refreshData();
        }
    }

    /**
     * Each resume asks the server for the feedback count again and sets this activity as the
     * AliPushUtils callback, so the callback methods above receive pushes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置阿里推送 回调
        getFeedBackCount();
        AliPushUtils.getInstance().setAliNotificaltionCallback(this);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing; System.gc is only a
        // request to the runtime.
        moveTaskToBack(true);
        L.i(TAG, "onBackPressed");
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super: no instance state is saved
    }

    /**
     * 初始化监听
     */
    private void initListener() {

    }

    public void setOnDeviceNumber(onDeviceNumber listener) {
        mOnDeviceNumber = listener;
    }

    private onDeviceNumber mOnDeviceNumber;

    /**
     * Implemented by whatever registers through setOnDeviceNumber; getFeedBackCount calls
     * onShowFeedBackStatus with the outcome of each successful request.
     */
    public interface onDeviceNumber {
        void onNumber(int number);
        void onShowFeedBackStatus(boolean isShow);
    }

    public interface onRefreshUserListener {
        void onRefresh(User user);
    }

    /**
     * 获取意见反馈数量
     */
    private FeedbackHttpUtils feedbackHttpUtils;

    /**
     * The FeedbackHttpUtils instance is created on the first call and reused. The request sends
     * the app user id and token from SP. On success, a count above zero, say 3, reports true to
     * mOnDeviceNumber when one is set and saves true; a null bean or a count of 0 reports and
     * saves false instead. onFailed leaves both the listener and the saved status as they were.
     */
    private void getFeedBackCount() {
        if (feedbackHttpUtils == null) {
            feedbackHttpUtils = new FeedbackHttpUtils();
        }
        feedbackHttpUtils.getFeedbackCount(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), new OnHttpNewListener() {
            @Override
            public <T> void onSuccess(T t) {
                FeedbackDataCountBean countBean = (FeedbackDataCountBean) t;
                if (countBean != null && countBean.getData() > 0) {
                    if (mOnDeviceNumber != null) {
                        mOnDeviceNumber.onShowFeedBackStatus(true);
                    }
                    SP.getInstance().saveFeedBackStatus(true);
                } else {
                    if (mOnDeviceNumber != null){
                        mOnDeviceNumber.onShowFeedBackStatus(false);
                    }
                    SP.getInstance().saveFeedBackStatus(false);
                }
            }

            @Override
            public <T> void onFailed(T msg) {

            }
        });
    }

    /**
     * Returns NotificationManagerCompat's answer, or false when that call throws; the exception is
     * only printed.
     */
    private boolean isNotificationEnabled() {
        boolean areNotificationsEnabled = false;
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    /**
     * Shows a dialog with a blank title and the open_notify text. Confirming opens the system
     * notification settings for this app, and cancelling adds nothing beyond what the dialog
     * itself does.
     */
    private void showNotification() {
        HintDataDialogFragment dialogFragment = HintDataDialogFragment.newInstance().setTitle("  ").setContent(getString(R.string.open_notify), true).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
            @Override
            public void onSucceedListener(View v) {
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", getPackageName());
                localIntent.putExtra("app_uid", getApplicationInfo().uid);

                // android.provider.extra.APP_PACKAGE is the platform's Settings.EXTRA_APP_PACKAGE
                // key; app_package and app_uid are set beside it in the same intent.
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                // Request code 10086 is not mMenuRequestCode, so onActivityResult does no menu
                // refresh when the settings screen returns.
                startActivityForResult(localIntent, 10086);
            }

            @Override
            public void onCancelListener(View v) {
            }
        });
        dialogFragment.show(getSupportFragmentManager());

    }

}
