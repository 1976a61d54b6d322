/*
 * Lists the app languages with the stored one marked, and asks for confirmation when a different
 * row is tapped. On confirm it saves the row index as the language id. For a signed-in user it
 * also sends the matching language to the server, and it then starts the main screen in a fresh
 * task. Pull-to-refresh loads nothing and only shows the spinner for 500 ms.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.MainActivity;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.activity.user.adapter.LanguageListAdapter;
import com.normevik.httplib.app.user.UserHttpUtils;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.widget.MyItemDecoration;

/**
 * <pre>
 *     @desc   : 设置-语言
 * </pre>
 **/
public class SetLanguageActivity extends AppBaseActivity  implements LanguageListAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private LanguageListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        // Reuses the message screen layout, which supplies rv_me_message and swipeRefreshLayout.
        return R.layout.activity_me_message;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // The title view may be absent in this layout, hence the null check.
        if (mTvTopTitle!=null){
            mTvTopTitle.setText(mContext.getString(R.string.language_txt));
        }
        mAdapter = new LanguageListAdapter(this,mContext);
        // The stored language id is used directly as a row position, so the adapter rows and
        // language_array must be in the same order.
        int languageId = SP.getInstance().getLanguageId();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectOk(languageId);

    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.rv_me_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new MyItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.btnDisenableColor)));
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The delayed stop is skipped once the activity is finishing or destroyed, so a destroyed
        // screen's view is not touched.
        swipeRefreshLayout.setOnRefreshListener(() -> mHandler.postDelayed(() -> {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 500L));
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the row that is already selected opens no dialog.
        if (mAdapter.getSelectOk() == position) {
            return;
        }
        // The content is confirm_setting_tips, a space, then the chosen name in quotes; for
        // position 2 it is the tips text followed by language_array[2] in quotes.
        HintDataDialogFragment.newInstance()
                .setTitle(getResources().getString(R.string.deactivate_tips_title))
                .setContent(getResources().getString(R.string.confirm_setting_tips) + " \"" + getResources().getStringArray(R.array.language_array)[position] + "\"", true)
                .setOk(getResources().getString(R.string.ok_bt), 0)
                .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                    @Override
                    public void onSucceedListener(View view) {
                        mAdapter.setSelectOk(position);
                        SP.getInstance().putLanguageId(position);
                        Intent intent;
                        // Guest mode opens the guest main screen and makes no server call.
                        if (GuestModeConfig.isGuestMode()){
                            intent = new Intent(SetLanguageActivity.this, GuestModeMainActivity.class);
                        }else {
                            intent = new Intent(SetLanguageActivity.this, MainActivity.class);
                            UserHttpUtils userHttpUtils = new UserHttpUtils();
                            // The id was just set to position, so getCurrentLanguage receives the
                            // newly chosen index together with the stored user id and token.
                            userHttpUtils.changeUserInfo(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()));
                        }
                        // NEW_TASK with CLEAR_TASK clears every activity in the existing task and
                        // starts the main screen as the only one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show(getSupportFragmentManager());
    }
}
