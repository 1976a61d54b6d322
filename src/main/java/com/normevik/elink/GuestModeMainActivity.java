/*
 * Runs the guest-mode main screen. onCreate turns guest mode on, creates the "temp" notification
 * channel on Android 8.0 and later, runs a notification permission check at most once per day
 * string, and adds a home and a me fragment to one container. Bottom navigation picks go through
 * showSelectFragment, which hides both fragments and shows one; selectedItemId is shared by the
 * delayed startup selection, the navigation listener and onNewIntent. The launch intent and any
 * later ones are handled by onNewIntent, which can open a device module from "device_id" or select
 * the data tab from "show_main_fragment". Back sends the task to the background rather than
 * finishing the activity.
 */
package com.normevik.elink;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.modulepermission.permission.CheckNotificationPermissionUtils;
import com.solretro.modulepermission.permission.OnPermissionListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevik.elink.guestmode.GuestHomeFragment;
import com.normevik.elink.guestmode.GuestMeFragment;
import com.normevik.elink.utils.AppStart;
import com.normevik.elink.views.MaxDrawerLayout;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class GuestModeMainActivity extends BaseLanguageActivity {
    /**
     * Created on the first showLoading call and reused after that; dismissLoading does nothing
     * until that first call has happened.
     */
    private LoadingIosDialogFragment mDialogFragment;
    private static String TAG = GuestModeMainActivity.class.getName();

    private MaxDrawerLayout mDrFamily;

    private Context mContext;

    private BottomNavigationView mBottomNavigationView;
    private GuestHomeFragment homeFragment;
    private GuestMeFragment meFragment;
    /**
     * Id of the tab last passed to showSelectFragment. It starts at 0, which no generated resource
     * id equals, so the first real selection always passes the changed-id check.
     */
    private int selectedItemId = 0;

    /**
     * Tags under which the two fragments are added to the fragment manager.
     */
    private final String home = "home";
    private final String me = "me";

    // Message 1 asks the device data to refresh immediately
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 does anything. The intent goes through LocalBroadcastManager, so only
            // receivers registered with it in this process get the REFRESH_NOW request. The same
            // main-looper handler also carries the delayed first-tab selection posted in onCreate.
            if (msg.what == 1) {
                Intent intent = new Intent(BroadcastConfig.REFRESH_DEVICE_DATA);
                intent.putExtra(BroadcastConfig.REFRESH_DEVICE_KEY, BroadcastConfig.REFRESH_NOW);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    };


    /**
     * attachBaseContext runs before onCreate, so HttpCodeIm is initialised with the base context
     * before any view or fragment of this activity exists.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        HttpCodeIm.init(newBase);

    }

    /**
     * After scheduling the recreation, this sets guest mode on again, calls saveFirstOpen(true) on
     * SP and re-initialises HttpCodeIm with this activity; MainActivity does the same with guest
     * mode off.
     */
    @Override
    public void recreate() {
        super.recreate();
        GuestModeConfig.initGuest(true);
        SP.getInstance().saveFirstOpen(true);
        HttpCodeIm.init(GuestModeMainActivity.this);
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
        // Guest mode is set to true at each creation, before the layout is inflated; MainActivity
        // passes false at the same point.
        GuestModeConfig.initGuest(true);
        setContentView(R.layout.activity_main);
        //判断8.0
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from Android 8.0 (API 26). Creating a channel whose id,
        // here "temp", already exists does not add a second one, so repeating this at every
        // creation keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel("temp", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The day string from TimeUtils is saved before the check runs, so a later onCreate that
        // gets the same string as the stored one skips the check; any different string triggers it
        // once more.
        String curDay = TimeUtils.getTimeDay(System.currentTimeMillis(), "/");
        if (!curDay.equals(SP.getInstance().getLastShowNotificationPermissionDay())) {
            SP.getInstance().setLastShowNotificationPermissionDay(curDay);
            final CheckNotificationPermissionUtils permissionUtils = new CheckNotificationPermissionUtils(this);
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

        // Set before onNewIntent is called below, which passes mContext to AppStart; the handler's
        // local broadcast needs it too.
        mContext = this;

        ARouter.getInstance().inject(this);

        mBottomNavigationView = findViewById(R.id.bottomNavigationView);

        homeFragment = new GuestHomeFragment();
        meFragment = new GuestMeFragment();
        // Both fragments are added once, in one transaction, with home shown and me hidden. Later
        // tab switches only hide and show them, so neither is recreated and each keeps its view
        // state. commitAllowingStateLoss does not throw if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, homeFragment, home).show(homeFragment).add(R.id.frameLayout, meFragment, me).hide(meFragment).commitAllowingStateLoss();

        // 启动app slecet is first
        mHandler.postDelayed(()-> {
            selectedItemId = 0;
            mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(0).getItemId());
        }, 100);

        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Every tap is routed to showSelectFragment; returning true lets the view mark the
            // tapped item as selected.
            showSelectFragment(item.getItemId());
            return true;
        });

        // init sets the crash report user id, then runs initView, initData and initListener in
        // that order.
        init();

        // The launch intent goes through the same code as intents delivered later to onNewIntent.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }

    }

    /**
     * Hides both fragments and shows the one for itemId in a single transaction; a repeated id
     * returns at once. home_menu and data_menu both map to homeFragment. For an id matching none
     * of the three menu items, selectedItemId still takes the new value but the transaction is
     * never committed, so the screen does not change.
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
        // Stored first because the device id below is read back through getIntent.
        setIntent(intent);

        // device_id defaults to -1 when absent, which opens nothing. A positive id, say 7, is
        // looked up with findDevice(7) and its module is started with the stored type, id, name
        // and mac; an id with no stored device does nothing. Exactly 0 starts module type 29 with
        // id 0, name "0" and an empty mac.
        long deviceId = getIntent().getLongExtra("device_id", -1);
        if (deviceId > 0) {
            Device device = DBHelper.getInstance().findDevice(deviceId);
            if (device != null) {
                AppStart.startModuleActivity(mContext, device.getType(), device.getDeviceId(), device.getDeviceName(), device.getMac());
            }
        } else if(deviceId == 0){
            AppStart.startModuleActivity(mContext,29, 0, "0", "");
        }


        // Only the value 1 acts. setSelectedItemId invokes the listener set in onCreate, which
        // already calls showSelectFragment(data_menu); the direct call after it then sees the same
        // id and returns.
        if (intent.hasExtra("show_main_fragment")) {
            int showFragment = intent.getIntExtra("show_main_fragment", 0);
            if (showFragment == 1) {
                mBottomNavigationView.setSelectedItemId(R.id.data_menu);
                showSelectFragment(R.id.data_menu);
            }
        }
    }

    private void init() {
        // The app user id from SP is turned into a string with String.valueOf before it goes to
        // CrashReport.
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

    }


    private void initView() {

        // Only a WeakReference is handed to ExitActivityManageUtil, so that registration alone
        // does not keep this activity from being collected.
        ExitActivityManageUtil.getInstance().addActivity(new WeakReference<>(GuestModeMainActivity.this));
        mDrFamily = findViewById(R.id.drawer_layout_data);
        // Locked closed, the drawer cannot be opened by a swipe.
        mDrFamily.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity: the whole task moves to the background, so the
        // fragments and their state are still there on return. System.gc is only a request to the
        // runtime.
        moveTaskToBack(true);
        L.i(TAG, "onBackPressed");
        System.gc();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Like MainActivity, no instance state is saved: onCreate adds both fragments again, so
        // restored copies would overlap them.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");

    }

    /**
     * 初始化监听
     */
    private void initListener() {

    }
}
