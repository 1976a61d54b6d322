/*
 * Shows the "Me" tab for guests. It inflates the shared me layout, sets up the toolbar and title,
 * fills each menu row's title and icon, and routes taps through one click handler. onViewCreated
 * runs initView and then initListener, and initData runs on every onStart to put the views into
 * guest state. Tapping the profile area opens the login/register screen marked as coming from
 * guest mode. Account-only rows show the login dialog, while help, settings and about open their
 * activities directly.
 */
package com.normevik.elink.guestmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.AboutActivity;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.MeHelpActivity;
import com.normevik.elink.activity.user.MeSettingActivity;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.ChangeIconColorUtil;
import com.normevik.modulebase.widget.RoundBgTextView;

/**
 * 我的页面（游客）
 */
public class GuestMeFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private RoundBgTextView img_me_avatar;

    private TextView mTvMeName;


    private TextView mTvMeDevice;
    private LinearLayoutCompat mLayoutFamilyPeople;
    private LinearLayoutCompat mLayoutFamilyManagement;
    private LinearLayoutCompat mLayoutSettingHelp;
    private LinearLayoutCompat mLayoutSettingSuggest;
    private LinearLayoutCompat mLayoutSettingDevice;
    private LinearLayoutCompat mLayoutSettingSet;
    private LinearLayoutCompat mLayoutSettingAbout;
    private ConstraintLayout mLayoutAvatarUserData;
    private ImageView img_me_user_red;
    /**
     * The message icon, tinted in initView and routed to the login dialog when tapped.
     */
    private ImageView img_me_user_messae;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mContext = view.getContext();
        init(view);
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void init(View view) {
        // initView must precede initListener, which dereferences every field initView assigns.
        initView(view);
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // In place of a user name the guest sees a login prompt; the device count,
        // family-management row and red dot are hidden.
        mTvMeName.setText(getString(R.string.frame_guest_login_now));
        mTvMeDevice.setVisibility(View.GONE);
        img_me_avatar.setImg(true);
        mLayoutFamilyManagement.setVisibility(View.GONE);
        img_me_user_red.setVisibility(View.GONE);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * 监听
     */
    private void initListener() {
        // This fragment is the single listener for all nine views, and onClick tells them apart by
        // id.
        mLayoutAvatarUserData.setOnClickListener(this);
        mLayoutFamilyPeople.setOnClickListener(this);
        mLayoutFamilyManagement.setOnClickListener(this);
        mLayoutSettingHelp.setOnClickListener(this);
        mLayoutSettingSuggest.setOnClickListener(this);
        mLayoutSettingDevice.setOnClickListener(this);
        mLayoutSettingSet.setOnClickListener(this);
        mLayoutSettingAbout.setOnClickListener(this);
        img_me_user_messae.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Ids not listed below, and none are registered outside these, fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.ll_me_data:
                // Opens the login/register screen by route path with FROM_GUEST set to true.
                ARouter.getInstance().build("/app/SelectLoginRegisteredActivity")
                        .withBoolean("FROM_GUEST", true)
                        .navigation();
                break;
            // These five entries need an account, so a guest gets the login dialog; the
            // family-management row still has a listener even though initData hides it.
            case R.id.ll_me_family_people:
            case R.id.ll_me_family_management:
            case R.id.ll_me_setting_suggest:
            case R.id.ll_me_setting_device:
            case R.id.img_me_user_messae:
                showLoginDialog();
                break;
            // Help, settings and about need no account and open directly.
            case R.id.ll_me_setting_help:
                startActivity(new Intent(mContext, MeHelpActivity.class));
                break;
            case R.id.ll_me_setting_set:
                startActivity(new Intent(mContext, MeSettingActivity.class));
                break;
            case R.id.ll_me_setting_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }


    /**
     * 游客模式登录弹框
     */
    private void showLoginDialog() {
        // The dialog itself comes from the shared static helper in GuestModeConfig.
        GuestModeConfig.showLoginDialog();
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        Toolbar toolbar = view.findViewById(R.id.tb_public_title);
        // When a toolbar exists it becomes the support action bar with the up arrow off, and the
        // fragment adds to the options menu; the host activity must be an AppCompatActivity for
        // these casts.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            //隐藏ActionBar返回图标
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            //显示menu
            setHasOptionsMenu(true);
        }
        TextView title = view.findViewById(R.id.tv_public_title);
        if (title != null) {
            title.setText(R.string.me);
        }
        mLayoutAvatarUserData = view.findViewById(R.id.ll_me_data);
        img_me_avatar = view.findViewById(R.id.img_me_avatar);
        mTvMeName = view.findViewById(R.id.tv_me_name);
        mTvMeDevice = view.findViewById(R.id.tv_me_device);
        img_me_user_messae = view.findViewById(R.id.img_me_user_messae);
        img_me_user_red = view.findViewById(R.id.img_me_user_red);
        // The message icon is redrawn in the black text color through a tinted copy of its
        // drawable.
        img_me_user_messae.setImageDrawable(ChangeIconColorUtil.getTintDrawable(getContext(), R.drawable.me_manssage, getResources().getColor(R.color.blackTextColor)));
        //我的家庭
        mLayoutFamilyPeople = view.findViewById(R.id.ll_me_family_people);
        // Each row is a layout that includes a title text and a logo image, and initItems fills
        // both.
        initItems(mLayoutFamilyPeople, R.string.my_family_txt, R.drawable.me_my_family_ic);

        mLayoutFamilyManagement = view.findViewById(R.id.ll_me_family_management);
        initItems(mLayoutFamilyManagement, R.string.home_managemnet_txt, R.drawable.me_home_mange_ic);
        //帮助
        mLayoutSettingHelp = view.findViewById(R.id.ll_me_setting_help);
        initItems(mLayoutSettingHelp, R.string.help_txt, R.drawable.me_help_ic);
        //建议
        mLayoutSettingSuggest = view.findViewById(R.id.ll_me_setting_suggest);
        initItems(mLayoutSettingSuggest, R.string.frame_feedback_title, R.drawable.me_question_suggest_ic);
        //分享设备
        mLayoutSettingDevice = view.findViewById(R.id.ll_me_setting_device);
        initItems(mLayoutSettingDevice, R.string.device_share_txt, R.drawable.me_share_device_ic);
        //设置
        mLayoutSettingSet = view.findViewById(R.id.ll_me_setting_set);
        initItems(mLayoutSettingSet, R.string.setting_txt, R.drawable.me_setting_ic);
        //关于我们
        mLayoutSettingAbout = view.findViewById(R.id.ll_me_setting_about);
        initItems(mLayoutSettingAbout, R.string.about_us_txt, R.drawable.me_about_us_ic);


    }

    /**
     * 初始化每一项
     *
     * @param viewParent
     * @param stringResId
     * @param drawableResId
     */
    private void initItems(View viewParent, int stringResId, int drawableResId) {
        // Every row passed in must contain tv_item_me_title and img_item_me_logo, or the setText
        // or setImageResource call fails on a null view.
        TextView title = viewParent.findViewById(R.id.tv_item_me_title);
        title.setText(stringResId);
        ImageView logo = viewParent.findViewById(R.id.img_item_me_logo);
        logo.setImageResource(drawableResId);

    }

}
