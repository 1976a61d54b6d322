/*
 * Saves a new User row for the current account only in the local database through DBHelper, then
 * closes the screen. A trimmed empty name is ignored. The title comes from getTitleId, so a
 * subclass reuses the form under its own title.
 */
package com.normevik.elink.activity.user;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.utils.SP;

/**
 * Adds a family member (a user of the account) by name.
 */
public class AddFamilyPeopleActivity extends AppBaseActivity {
    private EditText mEtName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_family_people;
    }

    /**
     * Read once in initView; subclasses override it to change only the heading.
     */
    protected int getTitleId() {
        return R.string.my_family_add;
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_family_name);
        // mTvTopTitle is provided by AppBaseActivity.
        mTvTopTitle.setText(getTitleId());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_family_save).setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            User user = new User();
            user.setAppUserId(SP.getInstance().getAppUserId());
            // The sub-user id is the current time in milliseconds, so two saves in the same
            // millisecond would get the same id.
            user.setSubUserId(System.currentTimeMillis());
            user.setUserFlag(0);
            user.setNickname(name);
            DBHelper.getInstance().addUser(user);
            // The screen closes only after the save, and only if the name was not empty.
            finish();
        });
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
