/*
 * Inflates the account form, and the button runs send(). send() clears the old message and calls
 * request(), the hook that subclasses such as the register screen replace along with getOkText.
 * The callback checks isAdded before touching any view. On a 200 answer, LoginDataUtils saves the
 * login, and its completion listener closes the managed screens and opens MainActivity.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normevik.elink.MainActivity;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.http.LoginDataUtils;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.user.UserHttpUtils;
import com.normevik.modulebase.utils.ExitActivityManageUtil;

/**
 * Log in: the account and password go to the server. A 200 answer is stored by LoginDataUtils and
 * the signed-in shell replaces every open screen; any other answer shows the server's message.
 */
public class LoginFragment extends Fragment {
    private EditText mEtAccount;
    private EditText mEtPassword;
    private TextView mTvMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mEtAccount = view.findViewById(R.id.et_account);
        mEtPassword = view.findViewById(R.id.et_password);
        mTvMsg = view.findViewById(R.id.tv_login_msg);
        TextView button = view.findViewById(R.id.tv_login_ok);
        // getOkText is a hook: the same form shows "log in" or another label, depending on the
        // subclass.
        button.setText(getOkText());
        button.setOnClickListener(v -> send());
        return view;
    }

    protected int getOkText() {
        return R.string.log_in;
    }

    /**
     * The only place the server call is made; a subclass swaps in another endpoint with the same
     * callback.
     */
    protected void request(String account, String password, OnHttpNewListener listener) {
        new UserHttpUtils().login(account, password, listener);
    }

    private void send() {
        // Clears the previous answer so a stale message is not shown while this request is
        // pending.
        mTvMsg.setText("");
        // The account is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        request(mEtAccount.getText().toString().trim(), mEtPassword.getText().toString(), new OnHttpNewListener() {
            @Override
            public <T> void onSuccess(T t) {
                LoginBean bean = (LoginBean) t;
                // The answer can arrive after the fragment is detached, when its views and
                // activity are gone; it is then ignored.
                if (!isAdded()) {
                    return;
                }
                if (bean.getCode() != 200) {
                    mTvMsg.setText(bean.getMsg());
                    return;
                }
                LoginDataUtils loginDataUtils = new LoginDataUtils();
                // The listener is set before saveLoginData runs, so a completion reported during
                // the save still reaches it.
                loginDataUtils.setListener(() -> {
                    if (getActivity() != null) {
                        // The managed screens are closed first, then MainActivity starts, and
                        // finally this host is finished.
                        ExitActivityManageUtil.getInstance().exitActivity();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }
                });
                loginDataUtils.saveLoginData(bean);
            }

            @Override
            public <T> void onFailed(T t) {
                if (isAdded()) {
                    // Transport failures show a fixed string, because there is no server message
                    // to show.
                    mTvMsg.setText(R.string.login_no_server);
                }
            }
        });
    }
}
