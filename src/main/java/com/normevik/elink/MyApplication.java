package com.normevik.elink;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.SP;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SP.init(this);
        HttpCodeIm.init(this);
        GuestModeConfig.init(this);
        DBHelper.init(this, GuestModeConfig.isGuestMode());
        initARouter();
        if (SP.getInstance().isAgreePolicy()) {
            init();
        }
    }

    /**
     * Work that waits for the privacy consent (SplashActivity calls it on Agree).
     */
    public void init() {
    }

    /**
     * ARouter finds its route classes by scanning the APK's dex files, which finds nothing on a
     * plain JVM: register them as the arouter-register plugin's generated code would.
     */
    private void initARouter() {
        for (String root : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$app"}) {
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                register.invoke(null, "com.alibaba.android.arouter.routes." + root);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter register " + root, e);
            }
        }
        ARouter.init(this);
        // ARouter inits once per JVM and keeps that first Application for context-less navigation;
        // when the app is built again in the same JVM (tests, the phone's restart), give it this one.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter context", e);
        }
    }
}
