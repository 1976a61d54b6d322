/*
 * Draws a horizontally scrollable line chart of LineChartBean values with a smoothed curve, a
 * highlighted point and labels under the x axis. Each bean gets a fixed x when it is added through
 * setLineChartBeans, and every frame shifts all x values by the pixel offset move. computeScroll
 * clamps move from the Scroller, which drags, flings and smoothScrollTo drive. drawLine works out
 * each bean's y from mMaxValue and stores it on the bean, so drawPoint and tap hit-testing in
 * whoClick read the y of the last drawn frame. draw paints the axes, curve, labels and point, then
 * covers the side paddings in bgcolor and writes the top value label.
 */
package com.solretro.modulehpill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.core.view.GestureDetectorCompat;

import com.solretro.modulehpill.Bean.LineChartBean;

import java.util.ArrayList;
import java.util.List;

public class HpIllLineChart extends View {
    private Paint axisPaint, textPaint,linepaint;
    private int bgcolor=Color.GRAY,textcolor=Color.GRAY,linecolor=Color.BLUE,bigpointcolor=Color.BLUE;
    private int assistColor=Color.GRAY;//辅助线颜色
    private int warmcolor;//报警颜色
    private Context mContext;
    private DashPathEffect mDashPathEffect;
    /**
     * Paddings are raw pixels, not dp; the plot area is the view size minus these and is
     * recomputed in onMeasure, onLayout and onSizeChanged.
     */
    private float toppading=100;
    private float bottompading=50;
    private float leftpading=120;
    private float rightpading=120;
    private float mValidHeight;
    private float mValidWidth;
    /**
     * Half the plot height; the dashed grid lines sit at one quarter, one half and three quarters
     * of the plot height.
     */
    private float middleline;
    /**
     * Width of "-99999" at 8dp text size, measured once in the constructor; it places the y label
     * and centres the bottom labels even though later text sizes differ.
     */
    private int textwidth;
    /**
     * Value drawn at the top of the plot; values at or above it clamp to the top edge.
     */
    private float mMaxValue = 400;
    private int mMiddle = 0;
    /**
     * Number of slots the plot width is split into: partWidth is mValidWidth / maxPoint, and
     * scrolling is applied only once dataLength reaches it.
     */
    private int maxPoint = 6;//最多显示点数
    private int maxlimit;//警告上线值
    private int minlimit;//警告下线值
    /**
     * Pixels by which the x axis and grid lines extend past the plot width into the right padding.
     */
    private int outVailWidth = 50;
    private List<LineChartBean> lineChartBeans;
    private boolean isclick;//是否可点击
    private boolean openwarm=false;//是否开启警告线
    private LineChartBean clicklinechartBean;
    float partWidth;
    float drawoffset = 0;
    private boolean isSlide;//是否可换史拖动
    private int dataLength;
    /**
     * Set from mValidWidth in the constructor, before any measure, so it is 0; it is the upper
     * bound of move.
     */
    private int startMarginX;
    private Scroller mScroller;
    private int mLastX;
    /**
     * Horizontal pixel offset added to every bean's x when drawing and hit-testing; computeScroll
     * clamps it between -getMinMove() and startMarginX.
     */
    private int move;
    /**
     * Extra pixels added to the scroll range beyond the last point.
     */
    private int maxOverMove=30;
    private GestureDetectorCompat gestureDetector;
    /**
     * Later touch positions are compared with this one against a 30 pixel threshold to tell a drag
     * from a tap.
     */
    private int downPosition;//第一次按下手指的位置


    public HpIllLineChart(Context context) {
        this(context, null);
    }


    public HpIllLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HpIllLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext= context;
        axisPaint = new Paint();
        textPaint = new Paint();
        linepaint=new Paint();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Dash pattern of 8dp drawn and 2dp gap, used for the horizontal grid lines.
        float[] dashs = {dp2px(8), dp2px(2)};
        mDashPathEffect= new DashPathEffect(dashs, 0);
        textPaint.setTextSize(dp2px(8));
        textwidth=getTextWidth(textPaint,"-99999");
        linepaint.setStrokeWidth(dp2px(1));
        //该类管理fling,OverScroller可以设置过度滚动
        mScroller= new Scroller(getContext());
        //定义手势处理添加进来
        SimpleGestureListener listener= new SimpleGestureListener();
        gestureDetector= new GestureDetectorCompat(context, listener);
        startMarginX= (int) mValidWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mValidWidth = getWidth() - leftpading - rightpading;
        mValidHeight = getHeight() - toppading - bottompading;
        middleline=  mValidHeight/2.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mValidWidth = getMeasuredWidth() - leftpading - rightpading;
        mValidHeight = getMeasuredHeight() - toppading - bottompading;
        middleline= mValidHeight/2.0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a width of 1080 gives mValidWidth 1080 - 240 = 840, so with six slots partWidth
        // becomes 140.
        mValidWidth = w - leftpading - rightpading;
        mValidHeight = h - toppading - bottompading;
        middleline= mValidHeight/2.0f;
        // Points set before the first measure were spaced by a width of 0: place them again.
        if (lineChartBeans != null) setLineChartBeans(lineChartBeans);
    }

    private void drawCoordinateAxis(Canvas canvas) {
        axisPaint.setColor(assistColor);
        axisPaint.setPathEffect(null);
        axisPaint.setStrokeWidth(dp2px(1));
        //绘制y轴左
        canvas.drawLine(leftpading, toppading, leftpading, toppading + mValidHeight, axisPaint);

        //x轴
        canvas.drawLine(leftpading, toppading + mValidHeight, leftpading + mValidWidth + outVailWidth, toppading + mValidHeight, axisPaint);
        // The dashed effect and the 0.5dp width stay on axisPaint after this, so the guide line in
        // drawPoint is also dashed and thin.
        axisPaint.setStrokeWidth(dp2px(0.5f));
        axisPaint.setPathEffect(mDashPathEffect);
        //x轴方向的3条虚线
        canvas.drawLine(leftpading, toppading + middleline , leftpading + mValidWidth + outVailWidth, toppading + middleline , axisPaint);
        canvas.drawLine(leftpading, toppading + middleline /2, leftpading + mValidWidth + outVailWidth, toppading + middleline /2, axisPaint);
        canvas.drawLine(leftpading, toppading + middleline *3/2, leftpading + mValidWidth + outVailWidth, toppading + middleline *3/2, axisPaint);

    }

    /*准备画笔参数和要被覆盖区域*/
    private void drawScaleinterval(Canvas canvas){
        textPaint.setColor(bgcolor);
        // Covers the left padding and a strip to the right of the extended x axis with bgcolor, so
        // curve parts scrolled past the plot edges are hidden; it must run after the curve is
        // drawn.
        canvas.drawRect(0,0,leftpading,toppading+ mValidHeight,textPaint);
        canvas.drawRect(leftpading+ mValidWidth +outVailWidth+20,0,leftpading + mValidWidth + rightpading,toppading+ mValidHeight+bottompading,textPaint);
        //左边Y轴刻度文字
        textPaint.setTextSize(dp2px(10));
        textPaint.setColor(textcolor);
        // Labels the top value: above 4000 up to 40000 shows "40K", above 40000 shows "400K",
        // otherwise the integer part, e.g. 400 shows "400".
        if(mMaxValue>4000&&mMaxValue<=40000) {
            canvas.drawText("40K", leftpading - textwidth , toppading +10, textPaint);
        }else if(mMaxValue>40000) {
            canvas.drawText("400K", leftpading - textwidth , toppading +10, textPaint);
        }else{
            canvas.drawText(""+(int) mMaxValue, leftpading - textwidth , toppading +10, textPaint);
        }

    }

    private void drawLine(Canvas canvas,int moveposition) {
        Path cubicPath = new Path();// 贝塞尔曲线
        float stopX = Float.NaN;
        float stopY = Float.NaN;
        float xmid,x,y;
        textPaint.setColor(textcolor);
        textPaint.setTextSize(dp2px(7));
        for (int i = 0; i < dataLength; i++) {
            LineChartBean coords = lineChartBeans.get(i);
            x = coords.getX()+moveposition;
            float value = coords.getValue();
            float scale = value / mMaxValue;
            // Maps the value to y: at or above mMaxValue to the top, zero or below to the bottom,
            // proportionally in between. Example: mMaxValue 400, value 100, mValidHeight 600 and
            // toppading 100 give scale 0.25 and y = 0.75 * 600 + 100 = 550.
            if (value > 0 && value >= mMaxValue) {
                y = toppading;
            } else if (value > 0 && value < mMaxValue) {
                y = ((1 - scale) * mValidHeight) + (toppading);
            } else {
                y = toppading + mValidHeight;
            }
            if (i == 0) {
                cubicPath.moveTo(x, y);
            } else {
                // Both control points sit at the horizontal midpoint, the first at the previous y
                // and the second at the current y, so the curve leaves and enters each point flat;
                // stopX and stopY are read only from the second point on, never while NaN.
                xmid = x + ((stopX - x) / 2);
                cubicPath.cubicTo(xmid, stopY, xmid, y, x, y);
            }
            if(!isclick){
                // Centred by half of textwidth, the width of "-99999" at 8dp, not of the label
                // itself.
                canvas.drawText(coords.getScale() , x-textwidth/2, toppading + mValidHeight + 30, textPaint);
            }
            // A 10 pixel tick above the x axis at each point.
            canvas.drawLine(x,toppading + mValidHeight,x,toppading + mValidHeight-10,textPaint);
            stopX = x;
            stopY = y;
            // drawPoint and whoClick read this stored y, so both depend on a draw having run since
            // the data or mMaxValue changed.
            coords.setY(y);
        }
        linepaint.setStyle(Paint.Style.STROKE);
        linepaint.setColor(linecolor);
        canvas.drawPath(cubicPath, linepaint);
    }

    private void drawPoint(Canvas canvas, float x, float y,String text,float value) {
        axisPaint.setColor(linecolor);
        canvas.drawLine(x,toppading ,x,toppading + mValidHeight,axisPaint);
        linepaint.setStyle(Paint.Style.FILL);
        linepaint.setColor(bigpointcolor);
        canvas.drawCircle(x,y,15,linepaint);
        // The inner dot takes warmcolor when warnings are on, the chart is not clickable and the
        // value reaches either limit, inclusive; e.g. with limits 140 and 90, the values 140 and
        // 90 themselves are marked.
        if(( maxlimit<=value|| value<=minlimit)&&!isclick&&openwarm){
            linepaint.setColor(warmcolor);
        }else {
            linepaint.setColor(linecolor);
        }
        // Radius 10 over the radius 15 circle leaves a 5 pixel ring in bigpointcolor.
        canvas.drawCircle(x,y,10,linepaint);
        textPaint.setTextSize(dp2px(8));
        textPaint.setColor(textcolor);
        canvas.drawText(text , x+3, y-20, textPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // With no data only the axes and grid are drawn.
        if (lineChartBeans == null || lineChartBeans.size() == 0) {
            drawCoordinateAxis(canvas);
            return;
        }

        drawCoordinateAxis(canvas);
        drawLine(canvas, move);
        canvas.save();
        // The layer's bounds cover only the bottom strip from leftpading - 20 to the right
        // padding, so labels drawn while it is active are cut off outside it.
        canvas.saveLayer(leftpading-20, getHeight()-bottompading, getWidth() -rightpading, getHeight(), textPaint);
        // drawLine already wrote the labels of a chart that is not clickable.
        if(isclick){
            for (LineChartBean coords : lineChartBeans) {
                // These labels sit 10 pixels further right than the ones drawLine writes.
                canvas.drawText(coords.getScale() , coords.getX()+move-textwidth/2+10, toppading + mValidHeight + 30, textPaint);
            }
        }
        canvas.restore();

        // The highlighted point is the tapped bean in clickable mode, otherwise the last bean; its
        // y comes from the drawLine call just made.
        if(isclick&&clicklinechartBean!=null){
            drawPoint(canvas, clicklinechartBean.getX()+move, clicklinechartBean.getY(),clicklinechartBean.getShowValue()+clicklinechartBean.getUnit(),clicklinechartBean.getValue());
        }else {
            drawPoint(canvas, lineChartBeans.get(lineChartBeans.size()-1).getX()+move, lineChartBeans.get(lineChartBeans.size()-1).getY(),lineChartBeans.get(lineChartBeans.size()-1).getShowValue()+lineChartBeans.get(lineChartBeans.size()-1).getUnit(),lineChartBeans.get(lineChartBeans.size()-1).getValue());
        }
        // Runs last so the padding covers paint over anything drawn outside the plot.
        drawScaleinterval(canvas);
    }

    private int dp2px( float dp) {
        // Truncates to int; at density 1, 0.5dp becomes 0, which Paint draws as a hairline.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
    /**
     * 列出文本字符串的宽度总和
     *
     * @param text
     *            文本字符串
     * @return 文本的宽度
     */
    private int getTextWidth(Paint p, String text) {
        // Sums each character's width rounded up, so the result can exceed the measured width of
        // the string; null or empty text gives 0.
        int textWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            p.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }

    public void setLineChartBeans(LineChartBean lineChartBean) {
        if(lineChartBeans==null){
            lineChartBeans=new ArrayList<>();
        }
        // Appends to the current list and creates one if none is set; unlike the list overload it
        // keeps move and the selection.
        lineChartBeans.add(lineChartBean);
        dataLength=lineChartBeans.size();
        partWidth = mValidWidth / maxPoint;
        // The new point takes the next slot, at leftpading + 10 + partWidth * (count - 1).
        lineChartBean.setX( leftpading + 10 + partWidth * (dataLength-1));
        if(dataLength>maxPoint){
            // Once the count exceeds maxPoint, move is set directly so the newest point lands at
            // leftpading + 10 + mValidWidth. Example: mValidWidth 840 and six slots give partWidth
            // 140; the eighth point gets x 1110 and move -(980 - 840) = -140, so it is drawn at
            // 970.
            move= -(int) (partWidth*(dataLength-1)-mValidWidth);
        }
        postInvalidateDelayed(100);
    }

    public void setLineChartBeans(List<LineChartBean> lineChartBeans) {
        move=0;
        clicklinechartBean=null;
        // The caller's list is kept as the same reference, so later changes to it show on the next
        // draw, and adding single beans appends to it.
        this.lineChartBeans = lineChartBeans;
        dataLength=lineChartBeans.size();
        //计算每个点之间的间距
        partWidth = mValidWidth / maxPoint;
        for (int i = 0; i < lineChartBeans.size(); i++) {
            // x positions are absolute pixels starting at leftpading+10 and spaced partWidth
            // apart. Calling this before the view is measured leaves partWidth at 0 and stacks
            // every point until onSizeChanged places them again.
            lineChartBeans.get(i).setX( leftpading + 10 + partWidth * i);
        }
        // Animates toward the end of the data. Example: eight points with partWidth 140 put the
        // last x at 1110, getMinMove gives 1110 - 840 + 30 = 300, and the target move is -300.
        smoothScrollTo(-getMinMove(),0);
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
        // Only redraws; points already placed keep their x until the list setter runs again.
        postInvalidateDelayed(100);
    }

    public void setmMaxValue(float mMaxValue) {
        this.mMaxValue = mMaxValue;
        // y values are recomputed from mMaxValue on every draw, so a redraw is enough.
        postInvalidate();
    }
    public void reset(){
        // draw then shows only the axes; dataLength and move keep their old values until new data
        // arrives.
        lineChartBeans=null;
        clicklinechartBean=null;
        drawoffset=0;
        invalidate();
    }

    public void setBgcolor(int bgcolor, int textcolor, int linecolor, int bigpointcolor,int warmcolor) {
        // Nothing here invalidates, so the colours apply from the next redraw.
        this.bgcolor = bgcolor;
        this.textcolor = textcolor;
        this.linecolor = linecolor;
        this.bigpointcolor = bigpointcolor;
        this. warmcolor=warmcolor;
    }

    public void setAssistColor(int assistColor) {
        this.assistColor = assistColor;
    }

    public void setSlide(boolean slide,boolean isclick) {
        isSlide = slide;
        // isclick also moves the bottom labels into draw, turns off the warning colour and keeps
        // the parent from intercepting drags.
        this.isclick=isclick;
    }

    public void setMaxlimit(int maxlimit,int minlimit,boolean openwarm) {
        this.maxlimit = maxlimit;
        this.minlimit = minlimit;
        this.openwarm=openwarm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first, and SimpleGestureListener acts only on
        // flings.
        gestureDetector.onTouchEvent(event);
        int x= (int) event.getX(),y= (int) event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling or scroll so the finger takes over at the current
                // position.
                mScroller.abortAnimation();
                mLastX = x;
                downPosition=x;
                //第一次返回true，第二次才有回应并且是连续事件, 第二次返回false，第三次开始就不接受了。
                return true;
            case MotionEvent.ACTION_MOVE:
                if(isclick){
                    // Keeps a scrolling parent from taking the gesture while the chart handles it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Dragging starts only after the finger is more than 30 pixels from where it went
                // down. dx is the step since the previous event, so a 20 pixel move to the right
                // gives dx -20 and raises the scroll target by 20.
                if(Math.abs(downPosition-event.getX())>30&&isSlide){
                    int dx = mLastX - x;
                    smoothScrollBy(-dx,0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within 30 pixels of the down point counts as a tap.
                if(Math.abs(downPosition-x)<30&&isclick){
                    whoClick(x,y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // mLastX follows every event so each move step is measured from the previous one.
        mLastX=x;
        return true;
    }
    private void smoothScrollBy(int dx, int dy) {
        // Starts from the scroller's final position, not its current one, so quick steps add up
        // even while an earlier animation is running.
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        //调用invalidate()触发重绘，随后会执行computeScroll()
        invalidate();
    }

    public void smoothScrollTo(int dx,int dy){
        // Turns an absolute target offset into a step from the scroller's final position.
        smoothScrollBy(dx-mScroller.getFinalX(),dy-mScroller.getFinalY());
    }

    @Override
    public void computeScroll() {
        if(mScroller.computeScrollOffset()){
            //获取当前的位置
            if(dataLength>=maxPoint){
                int currX = mScroller.getCurrX();
                // Clamps between -getMinMove() and startMarginX, which is 0, so the chart cannot
                // scroll right of its start.
                move=Math.max(Math.min(currX,startMarginX),-getMinMove());
            }
            // Keeps asking for frames until the scroller finishes.
            postInvalidate();
        }
    }
    /*查找点击位置附近的数据点*/
    private void whoClick(int x, int y) {
        if(lineChartBeans!=null&&lineChartBeans.size()>0){
            for(int i=0;i<lineChartBeans.size();i++){
                LineChartBean coords=lineChartBeans.get(i);
                // The hit box is 50 pixels either side of the drawn x and 100 above or below the y
                // stored by the last drawLine; the first match in list order wins, and a miss
                // keeps the previous selection.
                if(x>coords.getX()+move-50&&x<coords.getX()+move+50&&y>coords.getY()-100&&y<coords.getY()+100){
                    clicklinechartBean=coords;
                 invalidate();
                    break;
                }
            }
        }
    }
    private int getMinMove() {
        // Gives the offset at which the last point sits mValidWidth - maxOverMove pixels from the
        // view's left edge, e.g. 840 - 30 = 810; with no data it is 0.
        int minMove=0;
        if(lineChartBeans!=null&&lineChartBeans.size()>0) {
            //用于控制最后一条数据部分超出mValidWidth + maxOverMove
            minMove=(int) (lineChartBeans.get(lineChartBeans.size() - 1).getX()-mValidWidth + maxOverMove);
        }
        return minMove;
    }
    private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            int minMove= getMinMove();
            // Flings from the current move with x limited to the same range computeScroll clamps
            // to; y is held at 0, so vertical speed has no effect.
            mScroller.fling(move, 0, (int) velocityX, (int)velocityY, -minMove, startMarginX, 0, 0);
            return true;
        }
    }
}
