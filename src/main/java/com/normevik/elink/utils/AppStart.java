/*
 * Maps a request to an explicit Intent and starts it from the caller's Context. Web pages go
 * through startWeb, which packs the title, url and jsCode extras for WebViewActivity. The device
 * entry points funnel into one switch on a type code, which resolves most target screens with
 * Class.forName by fully qualified name, so a module can be absent from the build and still
 * compile. The add-device path works the same way for setup screens, but falls back to the
 * scanning screen. Every method is static, and the only shared field is the log tag.
 */
package com.normevik.elink.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.normevik.elink.R;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.elink.activity.device.AddDeviceNextActivity;
import com.normevik.elink.activity.device.ScanDeviceActivity;
import com.normevik.elink.activity.main.ScanCodeDeviceActivity;
import com.normevik.elink.activity.main.ScanCodeFriendActivity;
import com.normevik.greendaolib.bean.Device;
import com.normevik.httplib.utils.JsonHelper;
import com.normevik.modulebase.DeviceConfigBean;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.L;

/**
 * 启动页面工具
 */
public class AppStart {
    /**
     * Log tag shared by both module launchers when no Intent could be built.
     */
    private static String TAG = "AppStart";

    /**
     * 打开隐私政策
     *
     * @param context
     * @param title
     * @param url
     */
    public static void startWebPrivacy(Context context, String title, String url) {
        // Differs from the three-argument form only in the jsCode extra, which carries
        // WebViewActivity.PRIVACY_CODE instead of 0.
        startWeb(context, title, url, WebViewActivity.PRIVACY_CODE);
    }

    public static void startWeb(Context context, String title, String url) {
        // 0 is the jsCode for ordinary pages.
        startWeb(context, title, url, 0);
    }

    public static void startWeb(Context context, String title, String url, int jsCode) {
        // The extra keys title, url and jsCode are string literals, so they must match the keys
        // WebViewActivity reads; a null title or url is stored as a null extra.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);//标题
        intent.putExtra("url", url);//地址
        intent.putExtra("jsCode", jsCode);
        // No Intent flags are added, so the caller is expected to pass an Activity context;
        // Android rejects a plain startActivity from other contexts without
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    /**
     * 进入模块
     **/
    public static void startModuleActivity(Context context, Device device) {
        // Stays null for any type code with no case and when a class lookup fails; the null check
        // after the switch treats both alike.
        Intent intent = null;
        // One try wraps the whole switch, so the first ClassNotFoundException leaves the switch
        // with intent still null.
        try {
            // device must be non-null. Several codes share a screen, e.g. 19 and 50, 65536 and
            // 65557, or 52, 55 and 65539.
            switch (device.getType()) {
                case 1:
                    //血压
                    intent = new Intent(context, Class.forName("com.normevik.sphygmometer.SphyMainNewActivity"));
                    break;
                case 2:
                    //额温枪
                    intent = new Intent(context, Class.forName("com.normevik.moduleforeheadthermometer.activity.home.TempGunNewActivity"));
                    break;
                case 3:
                    //体温计
                    intent = new Intent(context, Class.forName("com.pinwang.modulethermometer.activity.ThermometerHomeActivity"));
                    break;
                case 4:
                    //婴儿体重秤
                    intent = new Intent(context, Class.forName("com.normevik.modulebabyscale.activity.user.BabyUnitSetActivity"));
                    break;
                case 5:
                    //身高仪
                    intent = new Intent(context, Class.forName("com.normevik.moduleheightmeter.activity.HeightMeterStartActivity"));
                    break;
                case 6:
                    //二轮胎
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainTwoActivity"));
                    break;
                case 7:
                    //三轮胎
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainThreeActivity"));
                    break;
                case 8:
                    //三轮胎变型
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainThreeActivity"));
                    // Codes 7 and 8 load the same class, and only this deviceType extra tells
                    // their Intents apart; code 7 sends none.
                    intent.putExtra("deviceType", 8);
                    break;
                case 9:
                    //四轮胎
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainFourActivity"));
                    break;
                case 10:
                    //多轮胎
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainManyActivity"));
                    break;
                case 11:
                    //门锁
                    intent = new Intent(context, Class.forName("com.normevik.modulelock.activity.LockMainActivity"));
                    break;
                case 12:
                    //电热膜遥控器
                    intent = new Intent(context, Class.forName("com.normevik.moduleelremotecontrol.activity.ELRemoteMainActivity"));
                    break;
                case 13:
                    //连接方式
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsMainConnActivity"));
                    break;
                case 14:
                    //体脂称
                    intent = new Intent(context, Class.forName("cn.net.zalvotia.modulebodyfatscale.Activity.BodyFatMainActivity"));
                    break;
                case 25:
                    //Wifi体脂称
                    intent = new Intent(context, Class.forName("cn.net.zalvotia.wifibodyfatscale.Activity.WifiBodyFatMainActivity"));
                    break;
                case 17:
                    //体脂称Ble&Wifi
                    intent = new Intent(context, Class.forName("cn.net.zalvotia.modulebodyfatscale.Wifi.BodyFatMainWifiBleActivity"));
                    break;
                case 19:
                case 50:
                    //八电极体脂称
                    intent = new Intent(context, Class.forName("zalvotia.net.eightscale.Activity.EightBodyFatScaleMainActivity"));
                    break;
                case 18:
                    //牙刷
                    intent = new Intent(context, Class.forName("zalvotia.net.toothbrush.Activity.ToothBrushMainActivity"));
                    break;
                case 46:
                    //温湿度计,根据配置判断是否支持历史记录
                    if (device.getDeviceConf() != null && !device.getDeviceConf().isEmpty()) {
                        try {
                            // Parses the stored config JSON into DeviceConfigBean;
                            // isSupportHistory() chooses between the full screen and the NoHistory
                            // screen.
                            if (JsonHelper.transToObject(device.getDeviceConf(), DeviceConfigBean.class).isSupportHistory()) {
                                intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivity"));
                            } else {
                                intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivityNoHistory"));
                            }
                        } catch (Exception e) {
                            // Catches parse errors, a NullPointerException from a null bean, and a
                            // ClassNotFoundException for either class above; all of them fall back
                            // to the history-capable screen.
                            e.printStackTrace();
                            // If this class is missing as well, the exception escapes to the outer
                            // catch and intent stays null.
                            intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivity"));
                        }
                        // Without this break, the assignment below would overwrite the class
                        // chosen from the config.
                        break;
                    }
                    intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivity"));
                    break;
                case 65541:
                    //广播温湿度计
                    intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivityBroad"));
                    break;
                case 54:
                    //WiFi温湿度计
                    intent = new Intent(context, Class.forName("com.normevik.modulehygrothermograph.HumitureMainActivityWiFi"));
                    break;
                case 34:
                    //口罩模块
                    intent = new Intent(context, Class.forName("zalvotia.net.modulegauzemask.Acitivity.GauzeMaskMainActivity"));
                    break;
                case 20:
                    //电子风速仪
                    intent = new Intent(context, Class.forName("cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity"));
                    break;
                case 21:
                    //钳形表
                    intent = new Intent(context, Class.forName("com.normevik.moduleclampmeter.activity.ClampMeterActivity"));
                    break;
                case 84:
                    //药盒
                    intent = new Intent(context, Class.forName("com.solretro.modulehpill.activity.HpIllMainActivity"));
                    break;
                case 47:
                    //跳绳
                    intent = new Intent(context, Class.forName("com.normevik.moduleropeskipping.activity.MainActivity"));
                    break;
                case 32:
                    //红外测温
                    intent = new Intent(context, Class.forName("zalvotia.net.moduleinfraredtemp.Activity.InfraredMainActivity"));
                    break;
                case 38:
                    //人体身高体脂
                    intent = new Intent(context, Class.forName("com.solretro.moduleweightheightscale.Activity.HBFSMainActivity"));
                    break;
                case 36:
                    //咖啡秤
                    intent = new Intent(context, Class.forName("com.solretro.ailink.modulecoffeescale.activity.CoffeeMainActivity"));
                    break;
                case 59:
                    //智能筋膜枪
                    intent = new Intent(context, Class.forName("com.solretro.ailink.modulefasciagun.MainActivity"));
                    break;
                case 65536:
                case 65557:
                    //广播体脂称
                    intent = new Intent(context, Class.forName("zalvotia.net.modulebroadcastscale.Activity.BroadCastBodyFatMainActivity"));
                    break;
                case 33:
                    //血氧
                    intent = new Intent(context, Class.forName("com.elink.moduleblebloodoxygen.activity.BleBloodOxygenMainActivity"));
                    break;
                case 43:
                    //车载保温箱
                    intent = new Intent(context, Class.forName("com.solretro.ailink.modulefoodtemp.MainActivity"));
                    break;
                case 45:
                    //蓝牙牙刷
                    intent = new Intent(context, Class.forName("zalvotia.net.modulebletoothbrush.Activity.ToothBrushBleMainActivity"));
                    break;
                case 28:
                    //血糖
                    intent = new Intent(context, Class.forName("zalvotia.net.modulebloodglucose.Activity.BloodGlucoseMainActivity"));
                    break;
                case 44:
                    //4G血糖
                    intent = new Intent(context, Class.forName("zalvotia.net.module4GBloodGlucose.Activity.BloodGlucoseMainActivity"));
                    break;
                case 48:
                    //4G血压
                    intent = new Intent(context, Class.forName("com.normevik.module4GSphygmometer.SphyMainNewActivity"));
                    break;
                case 51:
                    //滑板车
                    intent = new Intent(context, Class.forName("com.solretro.smartscooter.ScooterMainActivity"));
                    break;
                case 61:
                    //蓝牙温度仪
                    intent = new Intent(context, Class.forName("com.solretro.moduleblethermometer.activity.home.TempInstrumentMainActivity"));
                    break;
                case 29:
                    //手表
                    intent = new Intent(context, Class.forName("com.solretro.modulehsdwatch.activity.WatchHomeActivity"));
                    break;
                case 52:
                case 55:
                case 65539:
                    //营养秤
                    intent = new Intent(context, Class.forName("com.solretro.moduleblenutritionscale.activity.MainActivity"));
                    break;
                case 114:
                    //热线风速仪
                    intent = new Intent(context, Class.forName("com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity"));
                    break;

                // Type codes above 65535 match like any other int case.
                case 65538://广播身高仪
                    intent = new Intent(context, Class.forName("com.normevik.HeightMeterBroadcast.activity.HeightMeterStartActivity"));
                    break;
                // Unknown codes leave intent null and end in the error toast below.
                default:
                    break;
            }
        } catch (ClassNotFoundException e) {
            // Only the stack trace is recorded; control continues to the null check.
            e.printStackTrace();
        }
        if (intent != null) {
            // Both extras are read from the Device as-is; a screen that needs other fields has to
            // look them up from device_id.
            intent.putExtra("device_id", device.getDeviceId());
            intent.putExtra("device_name", device.getDeviceName());
            // Same Activity-context precondition as startWeb.
            context.startActivity(intent);
        } else {
            L.e(TAG, "进入模块,intent==null");
            // The user sees the same cant_find_module text whether the code was unknown or its
            // class could not be loaded.
            MyToast.makeText(context, context.getString(R.string.cant_find_module), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 进入模块
     *
     * @param type       模块类型
     * @param id         设备id
     * @param deviceName 设备名字
     * @param mac        设备mac
     */
    public static void startModuleActivity(Context context, int type, long id, String deviceName, String mac) {
        // Builds a Device only to reuse the type switch. deviceConf is not set, so for code 46 the
        // choice depends on what a freshly built Device returns for it.
        Device device = new Device();
        device.setType(type);
        device.setDeviceId(id);
        device.setMac(mac);
        device.setDeviceName(deviceName);
        startModuleActivity(context, device);
    }

    /**
     * 获取是否要连接
     *
     * @param type
     * @return
     */
    @Deprecated
    public static boolean getAddModuleIsConnect(int type) {
        // Returns false for codes 29, 33, 65536 and 65557 only; every other value, including
        // unknown codes, gets true.
        switch (type) {
            case 29:
            case 33:
            case 65536:
            case 65557:
                return false;
        }
        return true;
    }

    /**
     * 进入添加模块
     *
     * @param type
     */
    public static void startAddModuleActivity(Context context, int type) {
        // The default branch always yields a screen here, so intent can be null only when a class
        // named by string cannot be loaded.
        Intent intent = null;
        try {
            switch (type) {
                ////各种设备界面一样
                case 3:
                case 4:
                case 5:
                case 8:
                case 13:
                    // Codes 3, 4, 5, 8 and 13 share this compile-time class. Code 7 has its own
                    // case below, although 8 opens the same main screen as 7 in
                    // startModuleActivity.
                    intent = new Intent(context, AddDeviceNextActivity.class);
                    break;
                case 6:
                    // Tyre setup screens are looked up by name, like the main screens, so a
                    // missing one turns into a null intent rather than a build error.
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsBindTwoActivity"));
                    break;
                case 7:
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsSelectThreeShapeActivity"));
                    break;
                case 9:
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsBindFourActivity"));
                    break;
                case 10:
                    intent = new Intent(context, Class.forName("com.normevik.tpms.TpmsBindManyActivity"));
                    break;
                case 11://门锁
                    // Also loaded by name even though it lives in this app's package, so a missing
                    // class surfaces only at runtime.
                    intent = new Intent(context, Class.forName("com.normevik.elink.activity.device.AddDeviceNextLockActivity"));
                    break;
                case 25:
                    intent = new Intent(context, ScanCodeFriendActivity.class);
                    break;
                case 44:
                case 48:
                    intent = new Intent(context, ScanCodeDeviceActivity.class);
                    break;
                default:
                    // Every unlisted code, e.g. 1, 2 or any code above 65535, reaches
                    // ScanDeviceActivity.
                    intent = new Intent(context, ScanDeviceActivity.class);
                    break;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (intent != null) {
            // The target gets the raw type code under deviceType, the same key startModuleActivity
            // adds for code 8.
            intent.putExtra("deviceType", type);
            context.startActivity(intent);
        } else {
            // Only logged; unlike startModuleActivity, no toast is shown, so the user gets no
            // feedback when a setup class is missing.
            L.e(TAG, "进入添加模块,intent==null");
        }
    }
}
