package com.normevik.elink.activity.user;

import com.normevik.elink.R;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.user.UserHttpUtils;

/**
 * Register: the same form as the login; a new account is signed in at once.
 */
public class RegisteredFragment extends LoginFragment {
    @Override
    protected int getOkText() {
        return R.string.register;
    }

    @Override
    protected void request(String account, String password, OnHttpNewListener listener) {
        new UserHttpUtils().register(account, password, listener);
    }
}
