/*
 * Stores the result of a login, then pulls the account's families, rooms and devices into the
 * local database. saveLoginData clears guest mode and the database, writes the user id, token,
 * username and sub-users, starts a family-list request and registers a push alias. Once that
 * request is sent, each of its outcomes ends in saveFamily, which writes the families, their rooms
 * and the rooms' devices, and requests customized icons for each device. saveFamily then calls the
 * listener set through setListener, even when it received no data.
 */
package com.normevik.elink.activity.user.http;

import zalvotia.net.ailipushlibrary.AliPushUtils;

import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils;

import com.google.gson.Gson;
import com.normevik.elink.MyApplication;
import com.normevik.elink.db.TableUtils;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.FamilyDataBean;
import com.normevik.httplib.app.bean.HttpUser;
import com.normevik.httplib.app.bean.ListFamilyBean;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.bean.RoomDataBean;
import com.normevik.httplib.app.family.FamilyHttpUtils;
import com.normevik.modulebase.config.UserConfig;
import com.normevik.modulebase.db.DeviceTableUtils;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.util.List;
import java.util.Locale;

public class LoginDataUtils {
    private String TAG = LoginDataUtils.class.getName();
    /**
     * Called at the end of saveFamily; if it is null, no callback is made.
     */
    private LoginListener mListener;
    /**
     * Created on the first getFamilyList call and reused by later logins on the same instance.
     */
    private FamilyHttpUtils mFamilyHttpUtils;

    public void setListener(LoginListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing when the bean has no data entity. Guest mode and the database are cleared
     * before anything is written, so rows from a previous account or guest session do not mix with
     * the new ones.
     */
    public void saveLoginData(LoginBean loginBean) {
        final LoginBean.DataEntity data = loginBean.getData();
        if (data != null) {
            //先清空游客模式
            GuestModeConfig.initGuest(false);
            DBHelper.getInstance().clean();
            SP.getInstance().putAppUserId(data.getAppUserId());
            SP.getInstance().putToken(loginBean.getToken());
            // The lowercased username is stored as the email only if it passes the email or
            // mobile-number check. Otherwise any stored email is removed, so the previous
            // account's value is not left behind.
            if (VerificationNamePwdUtils.isEmailOk(data.getUsername().toLowerCase(Locale.US))
                    || VerificationNamePwdUtils.isMobilePhone(data.getUsername())) {
                SP.getInstance().putEmail(data.getUsername().toLowerCase(Locale.US));
            } else {
                SP.getInstance().remove(UserConfig.USER_EMAIL);
            }
            List<User> users = TableUtils.getUser(data.getSubUserList());
            L.iwJson(TAG, loginBean, LoginBean.class);
            // An empty sub-user list skips the insert.
            if (users.size() > 0) {
                DBHelper.getInstance().addUser(users);
            }
            // Uses the id and token just received rather than reading them back from SP.
            getFamilyList(data.getAppUserId(), loginBean.getToken());
            registerAli();
        }
    }

    private void registerAli() {
        //推送别名为 PUSHPREFIX + 保存的前缀 + "_" + AppUserID
        String prefix = HttpConfig.PUSHPREFIX;
        String storedPrefix = SP.getInstance().getString(HttpConfig.PUSHPREFIX);
        long appUserId = SP.getInstance().getAppUserId();
        // The alias joins the PUSHPREFIX constant, the string stored in SP under that same key, an
        // underscore and the user id. For example, a stored string "x" and id 42 give PUSHPREFIX +
        // "x_42". trim only strips the ends.
        AliPushUtils.getInstance().addAlias((prefix + storedPrefix+"_"+appUserId).trim());
    }

    /**
     * 获取主管理用户的subUserId
     *
     * @param bean LoginBean
     * @return subUserId, 没有时为-1
     */
    public long getSubUserMain(LoginBean bean) {
        // Stays -1 when no sub-user has flag 1. The loop does not stop at a match, so the last
        // flagged user wins: flags [0,1,1] with ids 5,6,7 return 7.
        long subUserId = -1;
        LoginBean.DataEntity data = bean.getData();
        if (data != null) {
            List<HttpUser> subUserList = data.getSubUserList();
            if (subUserList != null && subUserList.size() > 0) {
                for (HttpUser entity : subUserList) {
                    // The null check avoids unboxing a null Integer.
                    if (entity.getUserFlag() != null && entity.getUserFlag() == 1) {
                        subUserId = entity.getSubUserId();
                    }
                }
            }
        }
        return subUserId;
    }


    private void getFamilyList(long appUserId, String token) {
        if (mFamilyHttpUtils == null) {
            mFamilyHttpUtils = new FamilyHttpUtils();
        }
        // With id 0 or a null or empty token, no request is sent, and saveFamily and the listener
        // are never reached.
        if (appUserId == 0 || token == null || token.equals("")) {
            return;
        }
        mFamilyHttpUtils.getListFamily(appUserId, token, new FamilyHttpUtils.OnListFamilyListener() {
            @Override
            public void onSuccess(ListFamilyBean listFamilyBean) {
                int code = listFamilyBean.getCode();
                // A non-200 code goes to HttpCodeIm and its data is dropped, but saveFamily(null)
                // still runs so the listener is called.
                if (code == 200) {
                    saveFamily(listFamilyBean);
                } else {
                    httpDataProcess(code);
                    saveFamily(null);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed request is handled like an empty result, so the login flow still
                // completes.
                saveFamily(null);
            }
        });
    }

    /**
     * 数据处理
     *
     * @param code code值
     */
    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    public interface LoginListener {
        void OnSuccess();
    }

    /**
     * 保存家庭数据
     *
     * @param listFamilyBean 拉取到的家庭数据
     */
    public void saveFamily(ListFamilyBean listFamilyBean) {
        // An account without homes gets a null list: nothing to save.
        if (listFamilyBean != null && listFamilyBean.getData() != null) {
            // A home is chosen only when none is selected (0): the first returned home becomes the
            // selection. An existing selection is kept even if it is absent from the new list.
            if (SP.getInstance().getSelectedHomeId() == 0 && listFamilyBean.getData() != null && listFamilyBean.getData().size() > 0) {
                long homeId = listFamilyBean.getData().get(0).getHomeId();
                // 如果默认不选中，这里可以默认选中第一个
                SP.getInstance().putSelectedHomeId(homeId);
            }
            // Families are written first, then, for each family, its rooms, then each room's
            // devices.
            DBHelper.getInstance().addFamily(TableUtils.getFamily(listFamilyBean.getData(), 0));
            for (FamilyDataBean familyDataBean : listFamilyBean.getData()) {
                saveRoom(familyDataBean);
                for (RoomDataBean room : familyDataBean.getRoomList()) {
                    saveDevice(room);
                }
            }
            String json = new Gson().toJson(listFamilyBean, ListFamilyBean.class);
            L.iw(TAG, "保存家庭,房间,设备" + json);
        }
        // Also reached with null input, so OnSuccess means the flow finished, not that data was
        // saved.
        LoginListener listener = mListener;
        if (listener != null) {
            //回调
            listener.OnSuccess();
        }

    }

    /**
     * 保存房间到本地
     *
     * @param bean 家庭数据
     */
    private void saveRoom(FamilyDataBean bean) {
        if (bean != null) {
            DBHelper.getInstance().addRoom(TableUtils.getRoom(bean.getRoomList()));
        }
    }

    /**
     * 保存设备到表
     *
     * @param roomDataBean 房间数据
     */
    private void saveDevice(RoomDataBean roomDataBean) {
        if (roomDataBean != null) {
            List<Device> devices = DeviceTableUtils.getDevice(roomDataBean.getDeviceList());
            DBHelper.getInstance().addDevice(devices);
            // Devices are written before the icon lookup; the lookup's callback later writes the
            // same Device objects again with their icon URLs set.
            getCustom(devices);
        }
    }

    private void getCustom(List<Device> deviceList) {
        if (deviceList == null) {
            return;
        }
        for (Device device : deviceList) {
            // A null type, vid or pid counts as 0. A device with vid or pid 0 is skipped (vid 12,
            // pid 0 gets no request), while a type of 0 is still sent.
            int cid = device.getType() == null ? 0 : device.getType();
            int vid = device.getVid() == null ? 0 : device.getVid();
            int pid = device.getPid() == null ? 0 : device.getPid();
            if (vid == 0 || pid == 0) {
                continue;
            }
            CustomizeInfoUtils.getInstance(MyApplication.getInstance()).getCustomizeInfo(SP.getInstance().getAppUserId(),
                    SP.getInstance().getToken(), cid, vid, pid, new CustomizeInfoUtils.onCustomizeInfoListener() {
                        @Override
                        public void onSuccess(final CustomizeInfo customizeInfo) {
                            // Mutates the Device instance from the list, preloads both images,
                            // then writes the device again.
                            device.setBindUrl(customizeInfo.getBindIcon());
                            device.setIconUrl(customizeInfo.getIcon());
                            GlideShowImgUtil.prestrain(MyApplication.getInstance(), customizeInfo.getIcon());
                            GlideShowImgUtil.prestrain(MyApplication.getInstance(), customizeInfo.getBindIcon());
                            DBHelper.getInstance().addDevice(device);
                        }

                        @Override
                        public void onFailure() {
                            // On failure the stored device keeps its existing icon fields; only a
                            // log line is written.
                            L.i("定制图片下载失败,使用默认图片" + ":cid=" + cid + " ,vid=" + vid + " ,pid=" + pid);
                        }
                    });
        }

    }
}
