/*
 * Wires optional settings rows so they show vendor contact details for a device and open the
 * matching system screen when tapped. A caller invokes one of the init overloads. It looks up the
 * views, attaches this object as click listener to each row found, and then either applies guest
 * mode or asks CustomizeInfoUtils for the data with this object as callback. The answer arrives in
 * onSuccess and goes to initData, which fills mCustomizeInfo and buyUrl, the fields onClick reads
 * later. setThemeColor and setDeviceId are separate calls made by the host.
 */
package cn.net.zalvotia.modulecustomize;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;

/**
 * Binds the customize rows (feedback, help, phone, email, buy link) found by id in a host activity
 * or view. It fills them from the CustomizeInfo returned by CustomizeInfoUtils and handles their
 * clicks. An empty token means guest mode, and then no lookup is made.
 */
public class CustomizeLayoutUtils implements View.OnClickListener, CustomizeInfoUtils.onCustomizeInfoListener {
    private LinearLayoutCompat ll_feedback_customize;
    private LinearLayoutCompat ll_using_help_customize;
    private LinearLayoutCompat ll_phone_customize;
    private TextView tv_phone_customize_hint;
    private LinearLayoutCompat ll_email_customize;
    private TextView tv_email_customize_hint;
    private LinearLayoutCompat ll_buy_link_customize;
    private TextView tv_buy_link_customize_hint;
    private Context mContext;
    private ImageView deviceIcon;
    /**
     * Help page address resolved from the info's buyFaq in initData; it stays null until then, and
     * the help row ignores taps while it is null.
     */
    private String buyUrl;
    //客户信息
    private CustomizeInfo mCustomizeInfo = null;
    /**
     * Set only through setDeviceId, so it is zero until the host calls it.
     */
    private long mDeviceId;
    /**
     * Device identifiers kept from init; the feedback click sends them to the problem screen, and
     * in guest mode they also pick the icon.
     */
    private int mCid;
    private int  mVid, mPid;
    /**
     * Container of all rows; setThemeColor treats a null here as "views not found" and otherwise
     * sets its divider.
     */
    private LinearLayoutCompat ll_customize_info;
    private TextView tv_feedback_customize_title;
    private TextView tv_using_help_customize_title;
    private TextView tv_phone_customize_title;
    private TextView tv_email_customize_title;
    private TextView tv_buy_link_customize_title;
     //游客模式
    private boolean isGuest=false;

    private static final String TAG = "TagCustomizeCustomizeLayoutUtils";

    /**
     *
     * @param appUserId, token  the signed-in account; an empty token means guest mode (游客模式)
     */
    public void init(Activity context, ImageView deviceIcon, long appUserId, String token, int cid, int vid, int pid) {
        // A null host leaves every field untouched. The order matters: views must be found before
        // initListener attaches to them and before checkIsGuest hides the feedback row.
        if (context == null) {
            return;
        }
        this.mContext = context;
        this.mCid = cid;
        this.mVid = vid;
        this.mPid = pid;
        this.deviceIcon = deviceIcon;
        initView(context);
        initListener();
        if (checkIsGuest(token,cid,vid,pid)) return;
        // Reached only with a non-empty token; the answer comes back through onSuccess or
        // onFailure on this object.
        CustomizeInfoUtils.getInstance(mContext).getCustomizeInfo(appUserId, token, cid, vid, pid, true, this);
    }
    /**
     *
     * @param appUserId, token  the signed-in account; an empty token means guest mode (游客模式)
     */
    public void init(View context, ImageView deviceIcon, long appUserId, String token, int cid, int vid, int pid) {
        // Same steps as the Activity overload, but views are searched below the given view and the
        // context is taken from it, so any inflated view tree can host the rows.
        if (context == null) {
            return;
        }
        this.mContext = context.getContext();
        this.mCid = cid;
        this.mVid = vid;
        this.mPid = pid;
        this.deviceIcon = deviceIcon;
        initView(context);
        initListener();
        if (checkIsGuest(token,cid,vid,pid)) return;
        CustomizeInfoUtils.getInstance(mContext).getCustomizeInfo(appUserId, token, cid, vid, pid, true, this);

    }

    /**
     * Returns true when the caller should skip the lookup. In guest mode it also loads the icon,
     * passing the image DeviceTypeUtils gives for cid together with GuestModeConfig's icon for
     * these ids.
     */
    private boolean checkIsGuest(String token,int cid,int vid,int pid) {
        // A null token and an empty token both count as guest.
        isGuest=TextUtils.isEmpty(token);
        if (isGuest){
            // There is no null check here, so the host layout must contain ll_feedback_customize
            // whenever token is empty.
            ll_feedback_customize.setVisibility(View.GONE);
            //原始图标
            if (deviceIcon != null) {
                GlideShowImgUtil.showDefaultImgDevice(mContext, DeviceTypeUtils.getDeviceBindImage(cid), GuestModeConfig.getIcon(cid,vid,pid), deviceIcon);
            }
        }
        return isGuest;
    }

    /**
     * backgroundColor	背景颜色
     * titleColor	标题字体颜色
     * hintColor	次标题字体颜色
     * line_skin	分割线颜色
     */
    public void setThemeColor(@ColorInt int backgroundColor,@ColorInt int titleColor,
                              @ColorInt int hintColor,@NonNull Drawable line_skin){
        // Returns early only when the container was not found; the other rows and titles are then
        // expected in the same layout. Colors are applied directly, so call this after init.
        if (ll_customize_info==null)return ;
        ll_customize_info.setDividerDrawable(line_skin);
        ll_feedback_customize.setBackgroundColor(backgroundColor);
        ll_using_help_customize.setBackgroundColor(backgroundColor);
        ll_phone_customize.setBackgroundColor(backgroundColor);
        ll_email_customize.setBackgroundColor(backgroundColor);
        ll_buy_link_customize.setBackgroundColor(backgroundColor);

        tv_feedback_customize_title.setTextColor(titleColor);
        tv_using_help_customize_title.setTextColor(titleColor);
        tv_phone_customize_title.setTextColor(titleColor);
        tv_email_customize_title.setTextColor(titleColor);
        tv_buy_link_customize_title.setTextColor(titleColor);

        // Only the phone, email and buy-link rows have a hint line; the feedback and help rows
        // have titles only.
        tv_phone_customize_hint.setTextColor(hintColor);
        tv_email_customize_hint.setTextColor(hintColor);
        tv_buy_link_customize_hint.setTextColor(hintColor);

    }

    /**
     * An id absent from the layout leaves its field null; initListener checks each row before
     * attaching to it.
     */
    private void initView(View view) {
        if (view != null) {
            ll_customize_info = view.findViewById(R.id.ll_customize_info);
            ll_feedback_customize = view.findViewById(R.id.ll_feedback_customize);
            ll_using_help_customize = view.findViewById(R.id.ll_using_help_customize);
            ll_phone_customize = view.findViewById(R.id.ll_phone_customize);
            tv_phone_customize_hint = view.findViewById(R.id.tv_phone_customize_hint);
            ll_email_customize = view.findViewById(R.id.ll_email_customize);
            tv_email_customize_hint = view.findViewById(R.id.tv_email_customize_hint);
            ll_buy_link_customize = view.findViewById(R.id.ll_buy_link_customize);
            tv_buy_link_customize_hint = view.findViewById(R.id.tv_buy_link_customize_hint);
            tv_feedback_customize_title= view.findViewById(R.id.tv_feedback_customize_title);
            tv_using_help_customize_title= view.findViewById(R.id.tv_using_help_customize_title);
            tv_phone_customize_title= view.findViewById(R.id.tv_phone_customize_title);
            tv_email_customize_title= view.findViewById(R.id.tv_email_customize_title);
            tv_buy_link_customize_title= view.findViewById(R.id.tv_buy_link_customize_title);
        }
    }

    /**
     * Mirrors the View overload, searching the activity's content instead.
     */
    private void initView(Activity activity) {
        if (activity != null) {
            ll_customize_info = activity.findViewById(R.id.ll_customize_info);
            ll_feedback_customize = activity.findViewById(R.id.ll_feedback_customize);
            ll_using_help_customize = activity.findViewById(R.id.ll_using_help_customize);
            ll_phone_customize = activity.findViewById(R.id.ll_phone_customize);
            tv_phone_customize_hint = activity.findViewById(R.id.tv_phone_customize_hint);
            ll_email_customize = activity.findViewById(R.id.ll_email_customize);
            tv_email_customize_hint = activity.findViewById(R.id.tv_email_customize_hint);
            ll_buy_link_customize = activity.findViewById(R.id.ll_buy_link_customize);
            tv_buy_link_customize_hint = activity.findViewById(R.id.tv_buy_link_customize_hint);
            tv_feedback_customize_title= activity.findViewById(R.id.tv_feedback_customize_title);
            tv_using_help_customize_title= activity.findViewById(R.id.tv_using_help_customize_title);
            tv_phone_customize_title= activity.findViewById(R.id.tv_phone_customize_title);
            tv_email_customize_title= activity.findViewById(R.id.tv_email_customize_title);
            tv_buy_link_customize_title= activity.findViewById(R.id.tv_buy_link_customize_title);
        }
    }

    /**
     * Rows are only ever made visible here, never hidden. A field that is null, empty or "-1"
     * leaves its row as the layout declared it. For example, a buyTelPhone of "-1" keeps the phone
     * row unchanged, while a real number shows the row and writes the number into its hint.
     */
    private void initData(CustomizeInfo customizeInfo) {
        if (customizeInfo != null) {
            L.i(customizeInfo.toString());
            if (ll_feedback_customize!=null)ll_feedback_customize.setVisibility(View.VISIBLE);
            this.mCustomizeInfo = customizeInfo;
            // The server data's icon is used here, with the cid reported in the info rather than
            // the one given to init.
            if (deviceIcon != null) {
                GlideShowImgUtil.showDefaultImgDevice(mContext, DeviceTypeUtils.getDeviceBindImage(customizeInfo.getCid()), customizeInfo.getIcon(), deviceIcon);
            }
            if (customizeInfo.getBuyFaq() != null && !customizeInfo.getBuyFaq().isEmpty() && !customizeInfo.getBuyFaq().equals("-1")) {
                // The help row appears only when CustomizeInfoUtils turns buyFaq into a non-null
                // address; that address is what a tap on the row opens.
                buyUrl = CustomizeInfoUtils.getInstance(mContext).getDeviceBuyFapByClient(mCustomizeInfo.getBuyFaq());
                if (buyUrl != null) {
                    ll_using_help_customize.setVisibility(View.VISIBLE);
                }
            }
            if (customizeInfo.getBuyTelPhone() != null && !customizeInfo.getBuyTelPhone().isEmpty() && !customizeInfo.getBuyTelPhone().equals("-1")) {
                if (ll_phone_customize!=null)ll_phone_customize.setVisibility(View.VISIBLE);
                if (tv_phone_customize_hint!=null)tv_phone_customize_hint.setText(customizeInfo.getBuyTelPhone());
            }
            if (customizeInfo.getBuyEmail() != null && !customizeInfo.getBuyEmail().isEmpty() && !customizeInfo.getBuyEmail().equals("-1")) {
                if (ll_email_customize!=null)ll_email_customize.setVisibility(View.VISIBLE);
                if (tv_email_customize_hint!=null)tv_email_customize_hint.setText(customizeInfo.getBuyEmail());
            }
            if (customizeInfo.getBuyLink() != null && !customizeInfo.getBuyLink().isEmpty() && !customizeInfo.getBuyLink().equals("-1")) {
                if (ll_buy_link_customize!=null)ll_buy_link_customize.setVisibility(View.VISIBLE);
                if (tv_buy_link_customize_hint!=null)tv_buy_link_customize_hint.setText(customizeInfo.getBuyLink());
            }
        }else {
            L.i(TAG,"customizeInfo=null");
        }
    }

    private void initListener() {
        if (ll_feedback_customize!=null)ll_feedback_customize.setOnClickListener(this);
        if (ll_using_help_customize!=null)ll_using_help_customize.setOnClickListener(this);
        if (ll_phone_customize!=null)ll_phone_customize.setOnClickListener(this);
        if (ll_email_customize!=null)ll_email_customize.setOnClickListener(this);
        if (ll_buy_link_customize!=null)ll_buy_link_customize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Feedback is handled before the info check, so it still responds in guest mode and before
        // the lookup finishes; guests get the login dialog instead.
        if (id == R.id.ll_feedback_customize) {//问题反馈
            if (isGuest){
                GuestModeConfig.showLoginDialog();
            }else {
                startCustomizeProblem(mContext, mCid, mVid, mPid, mDeviceId);
            }
        }else if (mCustomizeInfo == null) {
            return;
        } else if (id == R.id.ll_using_help_customize) {
            if (buyUrl != null) {
                startUsingHelp(mContext, buyUrl, mContext.getString(R.string.help_txt));
            }

        } else if (id == R.id.ll_phone_customize) {
            startSysPhone(mContext, mCustomizeInfo.getBuyTelPhone());

        } else if (id == R.id.ll_email_customize) {
            // Email is copied to the clipboard rather than opened, and a toast confirms it.
            if (mCustomizeInfo.getBuyEmail() == null || mCustomizeInfo.getBuyEmail().isEmpty()) {
                return;
            }
            copyTextToSystem(mContext, mCustomizeInfo.getBuyEmail());
            Toast.makeText(mContext, R.string.customize_copy_ok, Toast.LENGTH_SHORT).show();

        } else if (id == R.id.ll_buy_link_customize) {
            startSysWeb(mContext, mCustomizeInfo.getBuyLink());

        }

    }

    @Override
    public void onSuccess(CustomizeInfo customizeInfo) {
        initData(customizeInfo);
    }

    @Override
    public void onFailure() {

    }

    private void startSysWeb(Context context, String url) {
        if ((url == null) || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);  
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    private void startSysPhone(Context context, String phone) {
        if ((phone == null) || phone.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }



    /**
     * Opens the module's own web view screen, with the address and title passed under the extra
     * keys "url" and "title".
     */
    private void startUsingHelp(Context context, String buyUrl, String title) {
        if ((buyUrl == null) || buyUrl.isEmpty()) {
            return;
        }
        Intent intent = new Intent(mContext, CustomizeWebViewActivity.class);
        intent.putExtra("url", buyUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The three ids travel under the keys deviceType, deviceVid and devicePid.
     */
    private void startCustomizeProblem(Context context, int cid, int vid, int pid, long id) {
        Intent intent = new Intent(mContext, CustomizeProblemAndSuggestActivity.class);
        intent.putExtra("deviceType", cid);
        intent.putExtra("deviceVid", vid);
        intent.putExtra("devicePid", pid);
        context.startActivity(intent);
    }

    /**
     * The text serves as both the clip label and its content. With no clipboard service nothing is
     * copied, yet onClick still shows its toast.
     */
    private static void copyTextToSystem(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText(text, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(textCd);
        }
    }


    /**
     * Stores the id in mDeviceId, which onClick passes to startCustomizeProblem; it may be called
     * before or after init.
     */
    public void setDeviceId(long mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

}
