/*
 * Builds the guest home screen: it inflates the home layout, wires the header and the add-device
 * button, and fills a tabbed pager with one "all rooms" page backed by a GuestDevicesFragment.
 * onViewCreated runs initView, initData and initListener in that order. initData creates the room
 * and fragment lists before handing them to HomePagerAdapter, and later initList calls refill
 * those same list objects in place. A local REFRESH_DEVICE_LIST broadcast only raises the
 * homeRefresh flag, and the next onResume rebuilds the page and clears the flag. The receiver is
 * registered in initData and unregistered in onDestroyView.
 */
package com.normevik.elink.guestmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normevik.elink.R;
import com.normevik.elink.activity.main.adapter.HomePagerAdapter;
import com.normevik.elink.utils.TimeUtil;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class GuestHomeFragment extends Fragment {

    private static String TAG = GuestHomeFragment.class.getCanonicalName();

    private TabLayout tabLayout;

    /**
     * Shared by reference with mAdapter; initList clears and refills it rather than replacing it,
     * so the adapter keeps reading current content.
     */
    private List<Fragment> mFragmentList;
    private HomePagerAdapter mAdapter;

    private ImageView iv_home;
    private TextView addHome;
    private Context mContext;
    private ViewPager viewPager;
    /**
     * initList sets this to 0 on every call, so every page and the saved selection use home id 0.
     */
    private long homeId;
    /**
     * Holds the page entries given to the adapter, in step with mFragmentList: index 0 here
     * belongs with fragment 0 there.
     */
    private List<Room> mRoomList;
    private LinearLayout addHome_ll;
    private ImageView addDevice;
    private HomeReceiver homeReceiver;
    /**
     * Written by HomeReceiver and consumed in onResume, so several broadcasts arriving while the
     * fragment is in the background collapse into one rebuild.
     */
    private boolean homeRefresh = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mContext = view.getContext();
        init(view);
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void init(View view) {
        // initView must come first because initData and initListener dereference the view fields
        // it assigns.
        initView(view);
        initData();
        initListener();
    }

    /**
     * 显示添加房间弹框
     *
     * @param view
     */
    private void showAddHomeDialog(View view) {
        // Shown through the child fragment manager so the dialog belongs to this fragment; the
        // view parameter is not read, and it lets the method serve as a click-listener reference.
        GuestAddHomeDialog dialog = new GuestAddHomeDialog();
        dialog.show(getChildFragmentManager(), null);
    }


    /**
     * 监听
     */
    private void initListener() {
        // The header hides the home icon and shows a fixed label instead of a family name.
        iv_home.setVisibility(View.GONE);
        addHome.setText(getString(R.string.home));
        //添加设备
        addDevice.setOnClickListener(v -> startActivity(new Intent(mContext, GuestAddDeviceActivity.class)));
        // The home name opens the home list, whose "create" asks the guest to log in.
        addHome_ll.setOnClickListener(this::showAddHomeDialog);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The lists exist before initList runs, and the adapter built below receives these exact
        // instances.
        mFragmentList = new ArrayList<>();
        mRoomList = new ArrayList<>();
        //初始化列表
        initList(-1);
        // Registration happens before the adapter exists, so a broadcast arriving now only sets
        // the flag.
        initHomeReceiver();
        // Created after the first initList, so that call sees mAdapter as null and skips the
        // notify.
        mAdapter = new HomePagerAdapter(mContext, getChildFragmentManager(), mFragmentList, mRoomList);
        // The tabs are attached before the adapter is set, so the TabLayout builds its tabs from
        // the adapter's page titles once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * 初始化列表
     *
     * @param roomId
     */
    private void initList(long roomId) {

        // The null checks let the method run from onResume as well as from initData without losing
        // the instances the adapter holds.
        if (mRoomList == null) {
            mRoomList = new ArrayList<>();
        } else {
            mRoomList.clear();
        }

        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        } else {
            mFragmentList.clear();
        }


        homeId = 0L;
        //添加默认家庭
        if (DBHelper.getInstance().findFamily(homeId) == null) {
            Family family = new Family(0L, 52941089476L, "Home", System.currentTimeMillis() + "", 1, 1);
            DBHelper.getInstance().addFamily(family);
        }
        //保存到sp
        SP.getInstance().putSelectedHomeId(homeId);

        //初始化用户
        if (DBHelper.getInstance().findUserMain() == null) {
            User user = new User();
            user.setAppUserId(52941089476L);
            user.setSubUserId(52941089476L);
            user.setUserFlag(1);
            user.setNickname("");
            DBHelper.getInstance().addUser(user);
        }
        //所有房间
        Room all = new Room();
        all.setRoomId(0L);
        all.setRoomName(mContext.getString(R.string.all));
        all.setHomeId(homeId);
        all.setRoomFlag(0);

        //当前时间
        all.setCreateTime(TimeUtil.getDateDefault(System.currentTimeMillis()));
        mRoomList.add(all);

        //添加设备列表fragment
        GuestDevicesFragment devicesFragment = GuestDevicesFragment.newInstance(all.getHomeId(), all.getRoomId());
        mFragmentList.add(devicesFragment);
        // On refreshes the adapter is told that the refilled lists changed, so the pager rebuilds
        // its pages.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Returns to the first page, which is also the only one.
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化广播
     */
    private void initHomeReceiver() {
        // An inner class, so onReceive can set this fragment's homeRefresh field.
        homeReceiver = new GuestHomeFragment.HomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastConfig.REFRESH_DEVICE_LIST);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(homeReceiver, intentFilter);
    }

    public class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            L.i(TAG, "intentAction =" + intentAction);
            // TextUtils.equals treats a null action as a non-match instead of throwing.
            if (TextUtils.equals(intentAction, BroadcastConfig.REFRESH_DEVICE_LIST)) {
                L.i(TAG, "刷新列表的广播");
                homeRefresh = true;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (homeRefresh) {
            initList(-1);
            homeRefresh = false;
        }

    }


    private void initView(View view) {
        addHome = view.findViewById(R.id.add_home);
        addHome_ll = view.findViewById(R.id.family_ll);
        iv_home = view.findViewById(R.id.iv_home);
        addDevice = view.findViewById(R.id.add_device);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unregistering when no receiver was ever registered.
        if (homeReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(homeReceiver);
        }
    }
}
