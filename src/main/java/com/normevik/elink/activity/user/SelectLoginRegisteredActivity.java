/*
 * Hosts a login form and a registration form in one frame and swaps between them with a single
 * text toggle. initView finds the toggle and the back button, initData adds the login fragment and
 * stores a user id of 0, and initListener wires the toggle to hide one fragment and show or add
 * the other, keeping isregister in step with the label. The back button and a first back-key press
 * both go through checkBack, which either just finishes or calls exitActivity and then jumpToMain.
 * Activity results are forwarded only to the login fragment.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.utils.scan.ScreenUtil;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.guest.MainJumpUtilsKt;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.SP;

public class SelectLoginRegisteredActivity extends AppBaseActivity {
    private TextView selectlogin_register;//登录注册
    /**
     * False means the login fragment is showing and the toggle reads "register"; true means the
     * registration fragment is showing and the toggle reads "log in".
     */
    private boolean isregister = false;//默认是登录

    private LoginFragment loginFragment;
    private RegisteredFragment registeredFragment;
    private ImageView imgBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_login_registered;
    }

    public SelectLoginRegisteredActivity() {
        mStatusBarColor = R.color.public_bg;
    }

    @Override
    protected void initListener() {
        selectlogin_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//注册   登录
                // The registration fragment is created only on the first switch and reused after
                // that, so it is added once and then only hidden and shown again.
                if (!isregister) {//注册
                    isregister = true;
                    selectlogin_register.setText(SelectLoginRegisteredActivity.this.getResources().getString(R.string.log_in));

                    hidefragment(loginFragment);
                    if (registeredFragment == null)
                        registeredFragment = new RegisteredFragment();

                    addfragment(registeredFragment);

                } else {//登录
                    isregister = false;
                    selectlogin_register.setText(SelectLoginRegisteredActivity.this.getResources().getString(R.string.register));

                    // registeredFragment is non-null here, because reaching this branch needs an
                    // earlier switch that created it; loginFragment was already added in initData,
                    // so addfragment only shows it again.
                    hidefragment(registeredFragment);

                    addfragment(loginFragment);
                }

            }
        });
        imgBack.setOnClickListener(v -> {
            checkBack();
        });

    }

    private void checkBack() {
        // A missing FROM_GUEST extra counts as false, so that path jumps to main.
        boolean fromGuest = getIntent().getBooleanExtra("FROM_GUEST", false);
        // Both branches call initGuest(true). They differ only in whether this activity just
        // finishes, returning to the screen below it, or exitActivity runs and the main screen is
        // opened.
        if (GuestModeConfig.isGuestMode() && fromGuest) {
            GuestModeConfig.initGuest(true);
            finish();
        } else {
            GuestModeConfig.initGuest(true);
            ExitActivityManageUtil.getInstance().exitActivity();
            MainJumpUtilsKt.jumpToMain();
        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void initWindows() {
        super.initWindows();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registration fragment never receives these results.
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        ARouter.getInstance().inject(this);
        if (loginFragment == null)
            loginFragment = new LoginFragment();
        addfragment(loginFragment);
        // Stores 0 as the app user id every time this screen initialises its data.
        SP.getInstance().putAppUserId(0L);

    }

    /**
     * Shows the fragment again if it is already attached, otherwise adds it into frame_layout.
     * Each call commits its own transaction, so a switch is one hide commit followed by one show
     * or add commit.
     */
    private void addfragment(Fragment fragment) {
        if (fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(fragment).commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_layout, fragment)
                    .commit();
        }
    }

    private void hidefragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .hide(fragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Like MainActivity, no instance state is saved: initData adds the login fragment again,
        // so restored copies would overlap it.
    }

    @Override
    protected void initView() {
        selectlogin_register = findViewById(R.id.selectlogin_registered);
        imgBack = findViewById(R.id.img_back);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setViewTopMargin(imgBack);
    }

    /**
     * 屏蔽返回键，改为 checkBack 处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is routed to checkBack; repeat events from a held key
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            checkBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
