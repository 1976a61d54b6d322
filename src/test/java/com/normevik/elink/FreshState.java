package com.normevik.elink;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.normevik.bluetoothlib.sim.FrameHandler;
import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.bluetoothlib.sim.SimDevice;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.greendaolib.db.DBHelperGuest;
import com.normevik.greendaolib.db.DBHelperLogin;

import java.lang.reflect.Field;
import java.util.Map;

/** The process singletons the tests start afresh: they outlive one test's application. */
public final class FreshState {
    private FreshState() {
    }

    /** Drops the previous test's database helpers and opens the guest or login database anew. */
    public static void database(Context context, boolean guest) throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{DBHelper.class, DBHelperGuest.class, DBHelperLogin.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DBHelper.init(context, guest);
    }

    /** FileProvider keeps the first test's files folder per authority: forget it. */
    public static void shareFolders() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The simulated device at mac starts over with the given frames. */
    public static void device(String mac, FrameHandler frames) throws ReflectiveOperationException {
        Field field = SimDevice.class.getDeclaredField("mFrames");
        field.setAccessible(true);
        field.set(Radio.find(mac), frames);
    }
}
