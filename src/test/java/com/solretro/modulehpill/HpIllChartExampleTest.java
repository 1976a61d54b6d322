/*
 * Renders HpIllLineChart views inside a Robolectric activity with native graphics, feeds them data
 * and taps, and checks pixels and drawn text. chart() gives every chart the same colours, 6 points
 * a screen and a maximum of 400. bean() turns an index into a point from VALUES with an hour label
 * and an " ml" unit. render() idles the main looper one second and draws the view onto a white
 * 720x800 bitmap, and texts() records each string that one draw writes. The first test also saves
 * the combined image to target/hpill-chart.png.
 */
package com.solretro.modulehpill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;


import com.solretro.modulehpill.Bean.LineChartBean;
import com.solretro.modulehpill.view.HpIllLineChart;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * P1 example: two 720x400 charts (6 points a screen, max 400) into target/hpill-chart.png. Top: a
 * series of 8, two appended points, a tapped point highlighted. Bottom: empty start, live appends,
 * warning limits 50..300, the last point (380) in the warning colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HpIllChartExampleTest {
    /**
     * The pixel asserts compare against these exact colour values.
     */
    static final int LINE = Color.BLUE, BIG = Color.rgb(255, 160, 0), WARN = Color.RED;
    /**
     * bean(i) indexes this array, so only indexes 0 to 9 are valid; the last value, 380, lies
     * above the warning limit of 300 set in the first test.
     */
    static final float[] VALUES = {120, 200, 160, 260, 90, 310, 240, 180, 150, 380};

    @Test
    public void drawsAppendsHighlightsTapAndWarns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HpIllLineChart tap = chart(app), warn = chart(app);
        tap.setSlide(true, true);
        warn.setSlide(false, false);
        warn.setMaxlimit(300, 50, true);
        LinearLayout column = new LinearLayout(app);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(tap, new LinearLayout.LayoutParams(720, 400));
        column.addView(warn, new LinearLayout.LayoutParams(720, 400));
        // The charts need a window to be laid out, and render's idle lets the 720x400 layout
        // params take effect before drawing.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(column);
        render(column);

        List<LineChartBean> series = new ArrayList<>();
        for (int i = 0; i < 8; i++) series.add(bean(i));
        tap.setLineChartBeans(series);
        warn.setLineChartBeans(new ArrayList<>());
        render(column);
        // live points, each appended a while after the last one
        LineChartBean last = null;
        // The assignment keeps the last appended bean so that its laid-out y can be read for the
        // warning pixel check.
        for (int i = 0; i < 10; i++) warn.setLineChartBeans(last = bean(i));
        tap.setLineChartBeans(bean(8));
        tap.setLineChartBeans(bean(9));
        render(column);

        // point 7 (x 690) is on screen at 450 after the scroll to the end; the appended point 9
        // sits at the right edge, 130 + 9 * 80 - 240 = 610
        LineChartBean seventh = series.get(7);
        int tx = (int) seventh.getX() - 240, ty = (int) seventh.getY();
        long t = SystemClock.uptimeMillis();
        tap.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tx, ty, 0));
        tap.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tx, ty, 0));
        Bitmap shot = render(column);

        File png = new File("target/hpill-chart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The tapped point shows the highlight colour 8 px right of and below its centre, while
        // the centre pixel stays in the line colour.
        assertEquals(BIG, shot.getPixel(tx + 8, ty + 8));
        assertEquals(LINE, shot.getPixel(tx, ty));
        // The warn chart sits below the 400 px tap chart, so its y is offset by 400; it also holds
        // ten points, so its last one lands at the same x of 610.
        assertEquals(WARN, shot.getPixel(610, 400 + (int) last.getY()));
    }

    /** A series set before the first measure, each label drawn once, a selection gone with its data. */
    @Test
    public void placesEarlySeriesLabelsOnceAndDropsOldSelection() {
        Application app = RuntimeEnvironment.getApplication();
        HpIllLineChart tap = chart(app), plain = chart(app);
        tap.setSlide(true, true);
        List<LineChartBean> early = new ArrayList<>();
        for (int i = 0; i < 3; i++) early.add(bean(i));
        // plain receives its series before any layout, and the asserts below check that it still
        // ends up spaced and labelled like a laid-out chart.
        plain.setLineChartBeans(early);
        LinearLayout column = new LinearLayout(app);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(tap, new LinearLayout.LayoutParams(720, 400));
        column.addView(plain, new LinearLayout.LayoutParams(720, 400));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(column);
        List<LineChartBean> first = new ArrayList<>();
        for (int i = 0; i < 3; i++) first.add(bean(i));
        tap.setLineChartBeans(first);
        render(column);
        // (720 - 240) / 6 points a screen
        assertEquals(80, early.get(1).getX() - early.get(0).getX(), 0.01);
        assertEquals(1, Collections.frequency(texts(plain), "1:00"));

        // Tapped at the point's own laid-out coordinates with no shift, because three points fit
        // on one six-point screen.
        int tx = (int) first.get(0).getX(), ty = (int) first.get(0).getY();
        long t = SystemClock.uptimeMillis();
        tap.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tx, ty, 0));
        tap.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, tx, ty, 0));
        // A selected point is drawn as value plus unit, "120 ml" from bean(0).
        assertTrue(texts(tap).contains("120 ml"));
        List<LineChartBean> next = new ArrayList<>();
        for (int i = 3; i < 5; i++) next.add(bean(i));
        // Replacing the data with beans 3 and 4 must drop the old selection: "120 ml" disappears
        // while "90 ml" from bean(4) is drawn.
        tap.setLineChartBeans(next);
        List<String> drawn = texts(tap);
        assertFalse(drawn.contains("120 ml"));
        assertTrue(drawn.contains("90 ml"));
    }

    /** The texts one draw of the chart writes. */
    private static List<String> texts(View v) {
        // Only the drawText(String, float, float, Paint) overload is recorded, so text drawn
        // through other overloads would be missed.
        List<String> texts = new ArrayList<>();
        v.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    private static HpIllLineChart chart(Application app) {
        // With the 720 px width, setMaxPoint(6) gives the 80 px point spacing asserted in the
        // second test.
        HpIllLineChart c = new HpIllLineChart(app);
        c.setBgcolor(Color.WHITE, Color.DKGRAY, LINE, BIG, WARN);
        c.setAssistColor(Color.LTGRAY);
        c.setMaxPoint(6);
        c.setmMaxValue(400);
        return c;
    }

    private static LineChartBean bean(int i) {
        // For example, bean(0) is 120 labelled "1:00" with text "120" and unit " ml".
        return new LineChartBean(VALUES[i], (i + 1) + ":00", String.valueOf((int) VALUES[i]), " ml");
    }

    private static Bitmap render(View v) {
        // The bitmap is 800 px high so that it holds both stacked 400 px charts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap b = Bitmap.createBitmap(720, 800, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }
}
