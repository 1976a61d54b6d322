// Stand-in for com.solretro.libsystemshare.BitmapScreenUtils (stitches views into one PNG for sharing).
package com.solretro.libsystemshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Draws the views one below the other on a white picture as wide as the widest, writes it as a
 * PNG into the share folder and reports the path; drawing and the report run on the main thread.
 */
public class BitmapScreenUtils {

    public interface OnSaveListener {
        void onFailure();

        void onSuccess(String path);
    }

    public static void savePicToPng(Context context, OnSaveListener listener, View... views) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String path = SystemShareUtils.getShareFilesDir(context)
                    + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".png";
            int width = 0;
            int height = 0;
            for (View view : views) {
                width = Math.max(width, view.getWidth());
                height += view.getHeight();
            }
            if (width == 0 || height == 0) {
                listener.onFailure();
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View view : views) {
                view.draw(canvas);
                canvas.translate(0, view.getHeight());
            }
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                listener.onFailure();
                return;
            }
            listener.onSuccess(path);
        });
    }
}
