/*
 * Shows the devices stored locally for one room as a list or two-column grid and keeps that view
 * current. Room and home ids come from the fragment arguments, and a main-thread Handler does the
 * actual loading. Refresh requests are debounced by removing pending REFRESH messages before
 * posting a new delayed one. A local broadcast either asks for an immediate reload or marks the
 * list stale so it reloads on the next onResume; an empty room inflates an add-device view from a
 * ViewStub.
 */
package com.normevik.elink.guestmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.elink.activity.device.adapter.DeviceListAdapter;
import com.normevik.elink.utils.AppStart;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.HomeRecord;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.bodyfatView.SimplePaddingDecoration;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.config.UserConfig;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 游客模式的设备列表
 */
public class GuestDevicesFragment extends Fragment implements DeviceListAdapter.OnItemClickListener, View.OnClickListener {
    private static String TAG = GuestDevicesFragment.class.getName();
    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ViewStub viewStub;
    private TextView btn_add_device;
    /**
     * Handler message codes: REFRESH reloads the list from the database, REFRESH_MODE switches the
     * layout manager to the mode carried in msg.obj.
     */
    private final int REFRESH = 1, REFRESH_MODE = 2;
    private DeviceListAdapter mAdapter;
    private List<Device> mDeviceList;
    private DeviceReceiver mReceiver;
    /**
     * Both stay 0 when no arguments are set; only roomId is used to query devices, homeId is only
     * logged.
     */
    private long roomId = 0, homeId = 0;
    //首页样式 默认为宫格
    private int mShowType = UserConfig.HOME_MODE_GRID;
    /**
     * Set when a lazy-refresh broadcast arrives; consumed and cleared in onResume.
     */
    private boolean mRefresh = false;
    /**
     * Created once and reused, so list mode can remove this same instance before adding it and
     * never stack two copies.
     */
    private SimplePaddingDecoration simplePaddingDecoration;

    /**
     * The ids go into the argument Bundle, so initData can read them back even after the system
     * re-creates the fragment.
     */
    public static GuestDevicesFragment newInstance(long homeId, long roomId) {
        Bundle args = new Bundle();
        args.putLong("homeId", homeId);
        args.putLong("roomId", roomId);
        L.i(TAG, "newInstance==>roomId:" + roomId + "||homeId:" + homeId);
        GuestDevicesFragment fragment = new GuestDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mContext is taken from the view here, so everything that uses it must run after
        // onViewCreated.
        viewStub = view.findViewById(R.id.add_view);
        mContext = view.getContext();
        init(view);
    }

    private void init(View view){
        initView(view);
        initData();
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Only the empty-state add button is wired to this listener, in initList.
        if (view.getId() == R.id.btn_add_device) {
            L.i(TAG, "添加设备");
            startActivity(new Intent(mContext,GuestAddDeviceActivity.class));
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mDeviceList, the same list instance handed to the adapter, so the two
        // stay in step.
        Device device = mDeviceList.get(position);
        AppStart.startModuleActivity(mContext, device.getType(), device.getDeviceId(), device.getDeviceName(), device.getMac());
        getActivity().overridePendingTransition(com.normevik.modulebase.R.anim.anim_fade_in, com.normevik.modulebase.R.anim.anim_fade_out);
    }

    /**
     * Reads the saved home mode, schedules the first load 200 ms later instead of loading inline,
     * and registers the receiver that onDestroyView unregisters.
     */
    private void initData() {
        if (simplePaddingDecoration == null) {
            simplePaddingDecoration = new SimplePaddingDecoration(getContext());
        }
        if (mDeviceList == null) {
            mDeviceList = new ArrayList<>();
        }
        mShowType = SP.getInstance().getHomeMode();
        Bundle bundle = getArguments();
        if (null != bundle) {
            roomId = bundle.getLong("roomId");
            homeId = bundle.getLong("homeId");
        }
        L.i(TAG, "roomId:" + roomId + "||homeId:" + homeId);

        mHandler.removeMessages(REFRESH);
        mHandler.sendEmptyMessageDelayed(REFRESH, 200);
        initDeviceReceiver();
    }

    /**
     * Bound to the main looper, so initList and layout changes always touch views on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    initList();//初始化列表
                    break;
                case REFRESH_MODE:
                    // If the adapter doesn't exist yet the message is dropped; initList applies
                    // the current mShowType itself when it builds the adapter.
                    if (mAdapter != null) {
                        int type = (int) msg.obj;
                        setRecyclerViewLayoutManager(type);
                    }
                    break;
            }
        }
    };

    //加载设备列表并设置RecyclerView管理器
    private synchronized void initList() {
        mDeviceList.clear();//清理以前的数据
        List<Device> listDevice = new ArrayList<>();

        // Home records are indexed by device id for the adapter; below API 24 the map stays empty.
        // Collectors.toMap throws if two records share a device id.
        List<HomeRecord> homeRecordList = DBHelper.getInstance().getHomeData();
        HashMap<String, HomeRecord> hashMap = new HashMap<>();
        if (!homeRecordList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            hashMap = (HashMap<String, HomeRecord>) homeRecordList.stream()//
                    .collect(Collectors.toMap(HomeRecord::getDeviceId, Function.identity()));
        }
        List<Device> list = DBHelper.getInstance().findDeviceList(roomId);
        if (list != null) {
            listDevice.addAll(list);
        }
        // With devices, hide the empty view. Without, inflate the stub the first time (getParent
        // is non-null only before inflation) and wire its button; later calls just show it again.
        if (!listDevice.isEmpty()) {
            mDeviceList.addAll(listDevice);
            list.clear();
            listDevice.clear();
            if (viewStub != null) {
                viewStub.setVisibility(View.GONE);
            }
        } else {
            if (viewStub.getParent() != null) {
                View view = viewStub.inflate();
                btn_add_device = view.findViewById(R.id.btn_add_device);
                btn_add_device.setOnClickListener(this);
            } else {
                if (viewStub != null) {
                    viewStub.setVisibility(View.VISIBLE);
                }
            }
        }
        // The adapter holds mDeviceList itself, so after the first build a notify is enough; only
        // the home-record map is swapped in.
        if (mAdapter == null) {
            mAdapter = new DeviceListAdapter(mContext, mDeviceList, hashMap, mShowType, this);
        } else {
            mAdapter.setHashMap(hashMap);
            mAdapter.notifyDataSetChanged();
        }
        if (mShowType == UserConfig.HOME_MODE_LIST) {
            mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mAdapter.setMode(UserConfig.HOME_MODE_LIST);
            // Remove before add so repeated refreshes in list mode keep exactly one padding
            // decoration; grid mode only removes it.
            recyclerView.removeItemDecoration(simplePaddingDecoration);
            recyclerView.addItemDecoration(simplePaddingDecoration);
        } else {
            mLayoutManager = new GridLayoutManager(mContext, 2);
            mAdapter.setMode(UserConfig.HOME_MODE_GRID);
            recyclerView.removeItemDecoration(simplePaddingDecoration);
        }
        // A new layout manager is built on each refresh and the adapter is set again, which
        // rebinds all items.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        L.i(TAG, "刷新列表的广播 刷新状态刷新界面");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped before the view exists; otherwise the home mode is re-read each time the
        // fragment starts, so a change made on another screen takes effect.
        if (mContext != null) {
            int type = SP.getInstance().getHomeMode();
            mShowType = type;
            mHandler.sendMessage(Message.obtain(mHandler, REFRESH_MODE, type));
        }
    }

    //根据model设置RecyclerView管理器
    public void setRecyclerViewLayoutManager(int type) {
        // Any value other than HOME_MODE_LIST selects the two-column vertical grid.
        if (type == UserConfig.HOME_MODE_LIST) {
            mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mAdapter.setMode(UserConfig.HOME_MODE_LIST);
        } else {
            mLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
            mAdapter.setMode(UserConfig.HOME_MODE_GRID);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Tells the RecyclerView that item changes don't change its own size, so it can skip
        // relaying out its parent.
        recyclerView.setHasFixedSize(true);
    }

    private void initDeviceReceiver() {
        mReceiver = new DeviceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastConfig.REFRESH_DEVICE_DATA);
        // Registered with LocalBroadcastManager, so only broadcasts sent within this app's process
        // reach it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
    }

    //接收数据更新的广播
    public class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            //个数+1
            mReceiveCount++;
            L.i(TAG, "intentAction =" + intentAction + " ," +
                    "||收到广播次数:" + mReceiveCount);

            if (TextUtils.equals(intentAction, BroadcastConfig.REFRESH_DEVICE_DATA)) {
                // A broadcast without the key counts as LAZY_LOADING_REFRESH. REFRESH_NOW reloads
                // after 300 ms, dropping any pending reload so a burst gives one load; any other
                // value waits for onResume.
                int refresh = intent.getIntExtra(BroadcastConfig.REFRESH_DEVICE_KEY, BroadcastConfig.LAZY_LOADING_REFRESH);
                L.i(TAG, "刷新列表的广播 刷新状态" + refresh);
                if (refresh == BroadcastConfig.REFRESH_NOW) {
                    mHandler.removeMessages(REFRESH);
                    mHandler.sendEmptyMessageDelayed(REFRESH, 300);
                } else {
                    //延时刷新
                    mRefresh = true;
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending lazy refresh runs here with the same debounce, and the flag is cleared so the
        // next resume doesn't reload again.
        if (mRefresh) {
            mHandler.removeMessages(REFRESH);
            mHandler.sendEmptyMessageDelayed(REFRESH, 200);
            mRefresh = false;
        }
    }

    /**
     * Counts received broadcasts and is only used in the log message.
     */
    private volatile int mReceiveCount = 0;//接收次数

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver added in initData, so a view rebuilt from the back stack
        // registers a fresh one instead of leaving a second one active.
        if (mReceiver != null)
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }
}
