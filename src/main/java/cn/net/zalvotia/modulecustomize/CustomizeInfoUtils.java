package cn.net.zalvotia.modulecustomize;

import android.content.Context;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.bean.CustomizeInfoBean;
import com.normevik.httplib.app.customize.CustomizeHttpUtils;

/**
 * Customer customization of a device model (cid, vid, pid): asked from the app server with the
 * signed-in account and kept in the CUSTOMIZE_INFO table, where the other screens read it.
 */
public class CustomizeInfoUtils {
    private static CustomizeInfoUtils instance;
    private final CustomizeHttpUtils mCustomizeHttpUtils = new CustomizeHttpUtils();

    public interface onCustomizeInfoListener {
        void onSuccess(CustomizeInfo customizeInfo);

        void onFailure();
    }

    public static CustomizeInfoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CustomizeInfoUtils();
        }
        return instance;
    }

    public void getCustomizeInfo(long appUserId, String token, int cid, int vid, int pid, onCustomizeInfoListener listener) {
        getCustomizeInfo(appUserId, token, cid, vid, pid, false, listener);
    }

    /**
     * @param useCache true: a stored info answers at once and the server is not asked
     */
    public void getCustomizeInfo(long appUserId, String token, int cid, int vid, int pid, boolean useCache, onCustomizeInfoListener listener) {
        if (useCache) {
            CustomizeInfo info = DBHelper.getInstance().getCustomize().getCustomizeInfo(cid, vid, pid);
            if (info != null) {
                listener.onSuccess(info);
                return;
            }
        }
        mCustomizeHttpUtils.getCustomizeInfo(appUserId, token, cid, vid, pid, new OnHttpNewListener() {
            @Override
            public <T> void onSuccess(T t) {
                CustomizeInfoBean.DataEntity data = ((CustomizeInfoBean) t).getData();
                CustomizeInfo info = new CustomizeInfo(null, data.getCid(), data.getVid(), data.getPid(), data.getIcon(),
                        data.getBindIcon(), data.getBuyFaq(), data.getBuyTelPhone(), data.getBuyEmail(), data.getBuyLink());
                DBHelper.getInstance().getCustomize().saveCustomizeInfo(info);
                listener.onSuccess(info);
            }

            @Override
            public <T> void onFailed(T t) {
                listener.onFailure();
            }
        });
    }

    /**
     * The help page of the model: buyFaq holds its web address; anything else gives null (no help row).
     */
    public String getDeviceBuyFapByClient(String buyFaq) {
        return buyFaq != null && buyFaq.startsWith("http") ? buyFaq : null;
    }
}
