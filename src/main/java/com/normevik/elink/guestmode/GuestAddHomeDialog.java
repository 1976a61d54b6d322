/*
 * Shows the families stored in the database as a list in a frameless dialog pinned to the top of
 * the screen at full width. onCreate sets the style, onCreateView inflates the layout and fills
 * the list, and onActivityCreated adjusts the window once the dialog exists. The selected home id
 * from SP goes to the adapter along with the families. The create-family text shows the guest
 * login dialog and closes this one.
 */
package com.normevik.elink.guestmode;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.normevik.elink.R;
import com.normevik.elink.activity.main.adapter.HomeDialogAdapter;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.widget.HeightRecyclerView;
import com.normevik.modulebase.widget.MyItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuestAddHomeDialog extends DialogFragment implements HomeDialogAdapter.OnItemClickListener {

    private TextView mTvAddFamily;
    private HeightRecyclerView mRecyclerView;
    private HomeDialogAdapter mAdapter;
    private List<Family> mList;
    private long mFamilyId;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用不带边框的Dialog
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is adjusted only after the dialog exists; if getDialog or getWindow is null,
        // the default layout stays.
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.TOP;
                //使用ViewGroup.LayoutParams,以便Dialog 宽度充满整个屏幕
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_home, container, false);
        // The context comes from the inflated view, so init can use it for the layout manager,
        // decoration and adapter.
        mContext = view.getContext();

        init(view);

        return view;
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void init(View view) {
        // initView runs first because initData sets the adapter on the RecyclerView that initView
        // finds.
        initView(view);
        initData();
        initListener();
    }

    private void initListener() {
        mTvAddFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not create a family here; it shows GuestModeConfig's login dialog
                // and dismisses this dialog.
                GuestModeConfig.showLoginDialog();
                dismiss();
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        // The list is reused across calls, and a null family list from the database leaves it
        // empty.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        List<Family> familyList = DBHelper.getInstance().findFamilyList();
        if (familyList != null) {
            mList.addAll(familyList);
        }
        mFamilyId = SP.getInstance().getSelectedHomeId();
        // The adapter gets this dialog as its click listener and the home id read from SP.
        mAdapter = new HomeDialogAdapter(mList, mContext, this, mFamilyId);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化
     *
     * @param view 视图
     */
    private void initView(View view) {
        mTvAddFamily = view.findViewById(R.id.create_family);
        mRecyclerView = new WeakReference<HeightRecyclerView>(view.findViewById(R.id.recyclerView)).get();
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new MyItemDecoration(mContext, 1, 1, getResources().getColor(R.color.btnDisenableColor)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Shows only when not already added, and any exception from showing is printed rather
            // than thrown to the caller.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
    }

}
