/*
 * Stacks four centred white text rows and paints the level arc behind them in onDraw. The fields
 * hold the last values given to the setters; refresh copies them into the rows and invalidates, so
 * the arc is repainted with the current level. Callers set several values and then call refresh
 * once, though setMIsShowNum and setAllIconClose refresh by themselves.
 */
package cn.net.zalvotia.moudleRenmeren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dial of the type-20 measure page: an arc filled by the wind level (0..12) around the wind value,
 * the lit unit labels, the MAX/MIN/AVG marker and the bottom readout line. Setters only store;
 * refresh() shows them.
 */
public class AneDialView extends LinearLayout {
    /**
     * Top of the level range; the arc is divided into this many steps.
     */
    private static final int MAX_LV = 12;
    private final TextView tvMma, tvNum, tvUnits, tvBottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private String mCurNum = "";
    private int mCurLv;
    private boolean mIsShowNum, mIsShowMMA, mIsShowMAX, mIsShowMIN, mIsShowAVG;
    private boolean mIsShowMS, mIsShowKMH, mIsShowFTMIN, mIsShowKNOTS, mIsShowMPH;
    private boolean mIsShowM, mIsShowFT, mIsShowINHG, mIsShowHPA, mIsShowMBAR;
    private String mBottomText = "";

    public AneDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A LinearLayout skips onDraw by default; without this the arc would never be painted.
        setWillNotDraw(false);
        // Rows are added top to bottom: marker, number, units, bottom text; the sizes are in sp.
        tvMma = add(14);
        tvNum = add(40);
        tvUnits = add(14);
        tvBottom = add(16);
        paint.setStyle(Paint.Style.STROKE);
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    private TextView add(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        addView(tv);
        return tv;
    }

    public void setMCurNum(String num) { mCurNum = num; }
    /**
     * A null level counts as 0 and other values are clamped, so 15 becomes 12 and -3 becomes 0.
     */
    public void setMCurLv(Integer lv) { mCurLv = lv == null ? 0 : Math.max(0, Math.min(MAX_LV, lv)); }
    public void setMIsShowNum(boolean b) { mIsShowNum = b; refresh(); }
    public void setMIsShowMS(boolean b) { mIsShowMS = b; }
    public void setMIsShowKMH(boolean b) { mIsShowKMH = b; }
    public void setMIsShowFTMIN(boolean b) { mIsShowFTMIN = b; }
    public void setMIsShowKNOTS(boolean b) { mIsShowKNOTS = b; }
    public void setMIsShowMPH(boolean b) { mIsShowMPH = b; }
    public void setMIsShowM(boolean b) { mIsShowM = b; }
    public void setMIsShowFT(boolean b) { mIsShowFT = b; }
    public void setMIsShowINHG(boolean b) { mIsShowINHG = b; }
    public void setMIsShowHPA(boolean b) { mIsShowHPA = b; }
    public void setMIsShowMBAR(boolean b) { mIsShowMBAR = b; }
    public void setMBottomText(String text) { mBottomText = text; }
    public void setMIsShowMMA(boolean b) { mIsShowMMA = b; }
    public void setMIsShowMAX(boolean b) { mIsShowMAX = b; }
    public void setMIsShowMIN(boolean b) { mIsShowMIN = b; }
    public void setMIsShowAVG(boolean b) { mIsShowAVG = b; }

    /** Clears every label and hides the number until a reading arrives (while connecting). */
    public void setAllIconClose() {
        // mCurNum and mBottomText are kept: only the flags and the level are reset, so the bottom
        // text still shows after refresh.
        mIsShowNum = mIsShowMMA = mIsShowMAX = mIsShowMIN = mIsShowAVG = false;
        mIsShowMS = mIsShowKMH = mIsShowFTMIN = mIsShowKNOTS = mIsShowMPH = false;
        mIsShowM = mIsShowFT = mIsShowINHG = mIsShowHPA = mIsShowMBAR = false;
        mCurLv = 0;
        refresh();
    }

    public void refresh() {
        // MAX, MIN and AVG appear only after MMA: MMA with MAX on gives "MMA MAX", while MAX alone
        // gives an empty line.
        StringBuilder mma = new StringBuilder(mIsShowMMA ? "MMA" : "");
        if (mIsShowMMA && mIsShowMAX) mma.append(" MAX");
        if (mIsShowMMA && mIsShowMIN) mma.append(" MIN");
        if (mIsShowMMA && mIsShowAVG) mma.append(" AVG");
        tvMma.setText(mma);
        tvNum.setText(mIsShowNum ? mCurNum : "");
        StringBuilder units = new StringBuilder();
        // names and on are parallel arrays in the same order, so adding a unit needs an entry in
        // both.
        String[] names = {"m/s", "km/h", "ft/min", "knots", "mph", "m", "ft", "inHg", "hPa", "mbar"};
        boolean[] on = {mIsShowMS, mIsShowKMH, mIsShowFTMIN, mIsShowKNOTS, mIsShowMPH,
                mIsShowM, mIsShowFT, mIsShowINHG, mIsShowHPA, mIsShowMBAR};
        for (int i = 0; i < names.length; i++) {
            // Lit units are joined by two spaces, e.g. "m/s  hPa".
            if (on[i]) units.append(units.length() > 0 ? "  " : "").append(names[i]);
        }
        tvUnits.setText(units);
        tvBottom.setText(mBottomText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the full stroke width is subtracted to keep it
        // inside the smaller side, and the square is then centred.
        float diameter = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        arc.set((getWidth() - diameter) / 2, (getHeight() - diameter) / 2, (getWidth() + diameter) / 2,
                (getHeight() + diameter) / 2);
        paint.setColor(0x40FFFFFF);
        // Grey track starting at 135° and sweeping 270° clockwise, which leaves a 90° gap at the
        // bottom.
        canvas.drawArc(arc, 135, 270, false, paint);
        paint.setColor(Color.GREEN);
        // Level 5 of 12 sweeps 270 × 5 / 12 = 112.5°; the float literal keeps the division from
        // truncating.
        canvas.drawArc(arc, 135, 270f * mCurLv / MAX_LV, false, paint);
    }
}
