/*
 * Decides where the app goes after launch. initData checks guest mode and whether a logged-in user
 * is stored, then posts a delayed message that uiHandlerMessage turns into the main screen, the
 * guest screen or the login choice screen. For a stored user, refreshToken asks the server for a
 * token during that delay and may replace the pending main-screen message with a login redirect.
 * Guest entry first needs privacy-policy consent, gathered by showAgreePrivacyDialog, whose
 * DialogListener callbacks either record consent and continue or close the splash.
 */
package com.normevik.elink.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.MainActivity;
import com.normevik.elink.MyApplication;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.activity.user.SelectLoginRegisteredActivity;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.TokenBean;
import com.normevik.httplib.app.user.ToKenHttpUtils;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;

public class SplashActivity extends AppBaseActivity {
    /**
     * These are handler message codes. Each one is routed in uiHandlerMessage to a screen change
     * that finishes this activity.
     */
    private final int OPEN_APP = 1;
    private final int LOGIN_APP = 2;
    private final int GUEST_APP = 3;
    /**
     * This is the delay in milliseconds before a route message is delivered. It also bounds how
     * long a token refresh has to report an expired login before the main screen opens anyway.
     */
    private int outTime = 2000;
    private Dialog mDialog;
    private ToKenHttpUtils mGetToKenUtils;
    private long appUserId;
    private String token;

    @Override
    protected void uiHandlerMessage(Message msg) {
        switch (msg.what) {
            case OPEN_APP:
                // Reaching here means no expired-login result removed this message within the
                // delay. Any refresh still running is cancelled before moving on.
                if (mGetToKenUtils != null) {
                    mGetToKenUtils.cancel();
                }
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case GUEST_APP:
                if (SP.getInstance().isAgreePolicy()) {
                    toGuestActivity();
                } else {
                    //首次进入时先让用户同意隐私政策
                    showAgreePrivacyDialog(this, new DialogListener() {
                        @Override
                        public void onConfirm() {//同意
                            if (mGetToKenUtils != null) {
                                mGetToKenUtils.cancel();
                            }
                            // Consent is saved before MyApplication init runs, so later launches
                            // see isAgreePolicy true and skip the dialog.
                            SP.getInstance().setIsAgreePolicy(true);
                            MyApplication.getInstance().init();
                            toGuestActivity();
                        }

                        @Override
                        public void onCancel() {//不同意
                            // Declining closes the splash without saving consent, so the dialog
                            // appears again on the next guest launch.
                            SplashActivity.this.finish();
                        }
                    });

                }
                break;
            case LOGIN_APP:
                startActivity(new Intent(this, SelectLoginRegisteredActivity.class));
                finish();
                break;
        }
    }

    private void toGuestActivity() {
        GuestModeConfig.initGuest(true);
        startActivity(new Intent(this, GuestModeMainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWindows() {
        super.initWindows();
        //界面布局延伸到状态栏下，状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void refreshToken() {
        // Created lazily and kept in a field so that uiHandlerMessage and the consent callback can
        // cancel it.
        if (mGetToKenUtils == null) {
            mGetToKenUtils = new ToKenHttpUtils();
        }
        //游客模式不加载token
        if (!GuestModeConfig.isGuestMode()) {
            appUserId = SP.getInstance().getAppUserId();
            token = SP.getInstance().getToken();
            // Sends the stored user id and token. The result arrives in this listener after
            // initData has already queued the delayed OPEN_APP.
            mGetToKenUtils.getToKen(appUserId, token, new ToKenHttpUtils.OnTokenListener() {
                @Override
                public void onSuccess(TokenBean tokenBean) {
                    switch (tokenBean.getCode()) {
                        // A 200 result only stores the new token; navigation is left to the
                        // pending OPEN_APP.
                        case 200:
                            SP.getInstance().putToken(tokenBean.getToken());
                            break;
                        // This case has no break, so 20998 logs its own message and then runs the
                        // 20999 branch too. Both drop the queued OPEN_APP, send LOGIN_APP at once,
                        // and wipe the saved preferences and local database so no old login
                        // remains.
                        case 20998://账号已经在别处登录
                            L.e(TAG, "账号在其他设备登录");
                        case 20999://token过期
                            L.e(TAG, "身份信息过期");
                            mHandler.removeMessages(OPEN_APP);
                            mHandler.sendEmptyMessage(LOGIN_APP);
                            SP.getInstance().clear();
                            DBHelper.getInstance().clean();
                            break;
                        default:
                            // Any other code goes to HttpCodeIm. OPEN_APP stays queued, so the
                            // main screen still opens after the delay.
                            httpDataProcess(tokenBean.getCode());
                            break;
                    }
                }

                @Override
                public void onFailed(TokenBean tokenBean) {
                    // A failed request is reported as code 400 through the same handler used for
                    // unexpected server codes.
                    httpDataProcess(400);
                }

            });
        }
    }

    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    @Override
    protected void initData() {
        if (!GuestModeConfig.isGuestMode()) {
            //是否存有登录信息
            if (DBHelper.getInstance().findUserMain() != null) {
                // The refresh starts before the delay is queued, giving it up to outTime to return
                // an expired-login result that cancels OPEN_APP.
                refreshToken();
                mHandler.sendEmptyMessageDelayed(OPEN_APP, outTime);
            } else {
                mHandler.sendEmptyMessageDelayed(GUEST_APP, outTime);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(GUEST_APP, outTime);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    public void showAgreePrivacyDialog(final Activity activity, DialogListener listener) {
        // A null activity returns early, leaving mDialog as it was.
        if (activity == null) return;
        // 创建对话框
        mDialog = new Dialog(activity);
        // 绑定布局
        mDialog.setContentView(R.layout.dialog_agree_policy);
        //设置window背景
        int titleDividerId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = mDialog.findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
            mDialog.getWindow().setWindowAnimations(R.style.DialogSlideAnimation);
        }
        // 初始化控件
        TextView mTvTitle = mDialog.findViewById(R.id.tv_title);
        TextView mTvText = mDialog.findViewById(R.id.tv_text);
        TextView mTvConfirm = mDialog.findViewById(R.id.tv_confirm);
        TextView mTvCancel = mDialog.findViewById(R.id.tv_cancel);
        //设置显示内容
        mTvTitle.setText(activity.getString(R.string.warm_reminder_title));
        String title = activity.getString(R.string.splash_thank_use_title);
        // Every %@ in the title resource becomes the app name.
        title = title.replace("%@", activity.getString(R.string.app_name));
        String text = activity.getString(R.string.splash_thank_use_text);
        String privacyPolicy = "《" + activity.getString(R.string.privacy_policy) + "》";
        String serviceAgreement = "《" + activity.getString(R.string.service_agreemen) + "》";
        // The order matters. replaceFirst fills the first %@ with the bracketed privacy policy
        // name, then replace fills every remaining %@ with the service agreement name, so "Read %@
        // and %@" becomes "Read 《policy》 and 《agreement》".
        text = text.replaceFirst("%@", privacyPolicy);
        text = text.replace("%@", serviceAgreement);
        text = title + "\n" + text;

        // Offsets are taken after the title and newline are prepended, so they point at the first
        // occurrence of each bracketed name in the full displayed string.
        int indexPrivacyPolicy = text.indexOf(privacyPolicy);
        int endPrivacyPolicy = indexPrivacyPolicy + privacyPolicy.length();

        int indexServiceAgreement = text.indexOf(serviceAgreement);
        int endServiceAgreement = indexServiceAgreement + serviceAgreement.length();

        SpannableString spannable = new SpannableString(text);
        ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both links open WebViewActivity with PRIVACY_CODE, so the loaded page receives
                // the app's language and names once it finishes loading.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", mContext.getString(R.string.privacy_policy));
                intent.putExtra("url", "https://res.app.orbix.example/agreement/PrivacyPolicy.html");
                intent.putExtra("jsCode", WebViewActivity.PRIVACY_CODE);
                startActivity(intent);
            }

            // Colors the link text with the app's main color and removes the default underline.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.colorMain));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanServiceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", mContext.getString(R.string.service_agreemen));
                intent.putExtra("url", "http://h5.orbix.example/agreement/Orbix/Agreement.html");
                intent.putExtra("jsCode", WebViewActivity.PRIVACY_CODE);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.colorMain));
                ds.setUnderlineText(false);
            }
        };
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge would join the span. This string
        // is never edited afterwards, so only the start and end offsets matter here.
        spannable.setSpan(clickableSpanPrivacyPolicy, indexPrivacyPolicy, endPrivacyPolicy, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpanServiceAgreement, indexServiceAgreement, endServiceAgreement, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps. The
        // transparent highlight hides the tap background.
        mTvText.setMovementMethod(LinkMovementMethod.getInstance());
        mTvText.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        mTvText.setText(spannable);

        mTvConfirm.setText(activity.getString(R.string.splash_agree));
        mTvCancel.setText(activity.getString(R.string.splash_disagree));

        mTvCancel.setTextColor(ContextCompat.getColor(activity, R.color.lightGrayTextColor));

        // Both buttons call the listener before dismissing; with a null listener they only close
        // the dialog.
        mTvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            mDialog.dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            mDialog.dismiss();
        });
        // Cancelling the dialog, for example with the back key, counts as refusal and goes through
        // onCancel.
        mDialog.setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
            mDialog.dismiss();
        });

        // 显示对话框并设置宽度
        if (mDialog != null && !activity.isDestroyed()) {
            mDialog.show();
            mDialog.setCanceledOnTouchOutside(true);
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null && mDialog.getWindow() != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                params.width = (int) (displayMetrics.widthPixels * 0.85); //宽度为屏幕宽度的0.85
                mDialog.getWindow().setAttributes(params);  //设置生效
            }
        }
        // This runs after the true setting above, so in the end outside taps do not dismiss the
        // dialog.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Both methods default to doing nothing, so a caller can implement only the callback it needs.
     */
    public interface DialogListener {
        default void onCancel() {

        }

        default void onConfirm() {

        }
    }
}
