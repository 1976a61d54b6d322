/*
 * Draws expanding, fading circles centred in the view. start sets a flag and onDraw does the rest:
 * each frame may add a start time to mStarts, draws every live circle from its age, drops finished
 * ones and requests the next frame, so the loop keeps itself going.
 */
package com.normevik.modulebase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples from the centre: a new circle every speed ms, each growing to the maximum radius and
 * fading out over duration ms.
 */
public class WaterWaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mStarts = new ArrayList<>();
    private long mDuration = 2000;
    private int mSpeed = 500;
    /**
     * Stays 0 until setMaxRadiusPx is called, and until then every circle has radius 0.
     */
    private int mMaxRadiusPx;
    private boolean mRunning;
    /**
     * Starts at 0, so the first frame after start adds a circle straight away.
     */
    private long mLastStart;

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setMaxRadiusPx(int maxRadiusPx) {
        mMaxRadiusPx = maxRadiusPx;
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - mLastStart >= mSpeed) {
            mStarts.add(now);
            mLastStart = now;
        }
        int alpha = mPaint.getAlpha();
        Iterator<Long> it = mStarts.iterator();
        while (it.hasNext()) {
            // f is the circle's age as a fraction of mDuration. With duration 2000, a circle 500
            // ms old has f 0.25, a quarter of the maximum radius and alpha 191.
            float f = (now - it.next()) / (float) mDuration;
            if (f >= 1) {
                it.remove();
                continue;
            }
            mPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mMaxRadiusPx * f, mPaint);
        }
        // Restores the alpha saved before the loop, so the paint leaves onDraw as it entered.
        mPaint.setAlpha(alpha);
        postInvalidateOnAnimation();
    }
}
