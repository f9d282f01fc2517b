/*
 * A bar chart that draws one vertical thick line per value, standing on a baseline at lineStartY,
 * with the value printed above it, a horizontal axis below, and a time label under each slot.
 * setLists stores both lists, starts two 1500 ms animators that move the bar-top limit and the
 * label height, and converts the values into pixel heights in floatList. onDraw combines those
 * heights with the animated values to decide where each bar and label currently ends. The view
 * always measures itself as viewWidth by viewHeight, whatever the parent allows.
 */
package com.seltaza.igas.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.seltaza.igas.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColumnView extends View {
    private String TAG = this.getClass().getName();
    private int windowWidth;

    //显示的数据
    private int anitmorValiue; //动画展示的值
    /**
     * Animated y coordinate of the value labels, rising in number from 0 so the labels move down
     * from the top of the view.
     */
    private int anitmorTextValiue; //动画展示的值
    private List<String> cycleTotalVolume;//实际柱状图值
    private List<String> readingTime;//抄表时间
    private int lineMaxHeight;//最大柱状图长度
    /**
     * Pixel heights parallel to cycleTotalVolume; onDraw reads index i for bar i, so it must hold
     * at least as many entries as there are values.
     */
    private List<Float> floatList;//设置显示的高度
    private  int stopY ;

    //样式配置
    private int paintColor= getContext().getResources().getColor(R.color.app_color_theme);
    private int textColor= Color.parseColor("#999999");
    private int valueColor= Color.parseColor("#ff8430");
    private int lineCorlor= Color.parseColor("#999999");
    private int paintWidth = 20; //画笔宽度
    private int textSize = 20;//字体大小
    private int lineStartX = 30; //横向坐标轴的起点X
    /**
     * This initial value and its neighbours below are replaced in init by dimension resources and
     * fixed pixel values.
     */
    private int lineStartY = 300;//横向坐标轴开始计算的Y
    private int lineStopY = 100;//柱状图的线的高度
    private int lineSpacing = 30;//柱状图的间距
    private int textStatX = 10;//时间字符串X
    private int textStartY = 350;//时间字符串Y轴
    private int textSpacing = 70;//时间字符串的间距
    /**
     * The fixed measured width returned by onMeasure.
     */
    private int viewWidth = 10000;//动画view的宽
    private int viewHeight ;//动画view的高
    /**
     * When the number of values equals this count, onDraw moves the first bar and label to x 220.
     */
    private int TYPE = 6; //柱子数量等于该值时调整起点X

    private boolean isAnimator = false;
    private int valueTextDeviation = 10;

    private final int animatorDuration = 1500 ;

    private final int animatorValueDuration = 1500 ;

    private Context context;

    public ColumnView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Loads layout metrics from dimension resources and derives the bar height limit and the view
     * height from them. lineStartX and textStatX are then forced to 130 px, overriding the values
     * just read.
     */
    private void init(){
        cycleTotalVolume = new ArrayList<String>();
        readingTime = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width is kept so that the axis line can span the whole screen.
        int width = wm.getDefaultDisplay().getWidth();
        windowWidth = width;
        floatList = new ArrayList<Float>();

        paintWidth = context.getResources().getDimensionPixelOffset(R.dimen.paintWidth);
        textSize = context.getResources().getDimensionPixelOffset(R.dimen.textSize);
        lineStartX = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        lineStartY = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        lineStopY = context.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        lineSpacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_70);
        textStatX = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        textStartY = context.getResources().getDimensionPixelOffset(R.dimen.dp_350);
        textSpacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_70);

        lineStartX = 130;
        textStatX = 130;
        // The tallest bar reaches from the baseline up to lineStopY. For example, a baseline at
        // 300 and lineStopY 100 allow 200 px.
        lineMaxHeight = lineStartY-lineStopY;
        // Height covers the baseline plus half of lineStopY, leaving room for the time labels.
        // With 300 and 100 this is 350.
        viewHeight = lineStartY + lineStopY/2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Exactly six values shift the start x to 220. The fields keep that value, so later draws
        // with a different count also start at 220.
        if(TYPE == cycleTotalVolume.size())
        {
            lineStartX = 220;
            textStatX = 220;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int i= 0 ; i < cycleTotalVolume.size() ; i ++)
        {
            paint.setColor(paintColor);//设置画笔颜色
            paint.setStrokeWidth(paintWidth);

            // When isAnimator is true the bar top is limited by the animated y; otherwise the bar
            // is drawn at its full height.
            if(isAnimator)
            {
                // A bar's top is at lineStartY minus its height. For example, with a baseline at
                // 300 and a height of 150 the top is at 150, and with the animated y at 250 the
                // test 150 < 250 draws the bar only up to 250.
                if(lineStartY-floatList.get(i) < anitmorValiue)
                {
                    //画出柱状图
                    canvas.drawLine(lineSpacing*i+lineStartX, lineStartY,lineSpacing*i+lineStartX,anitmorValiue,paint);
                }else {
                    //画出柱状图
                    canvas.drawLine(lineSpacing*i+lineStartX,lineStartY,lineSpacing*i+lineStartX,lineStartY-floatList.get(i),paint);
                }
            }else {
                //画出柱状图
                canvas.drawLine(lineSpacing*i+lineStartX,lineStartY,lineSpacing*i+lineStartX,lineStartY-floatList.get(i),paint);
            }


            paint.setColor(valueColor);//设置画笔颜色
            paint.setTextSize(textSize);//设置字体大小
            paint.setTextAlign(Paint.Align.CENTER);
            // A pattern of only '#' prints the value rounded to a whole number with no decimals.
            DecimalFormat decimalFormat = new DecimalFormat("######");
            // The value string is parsed as a float here, so each entry must be numeric or
            // parseFloat throws.
            String floatValue = decimalFormat.format(Float.parseFloat(cycleTotalVolume.get(i))) ;
            // The label comes to rest 10 px above its bar once the falling animated y has passed
            // that spot; until then it is drawn at the animated y. For example, a bar top at 150
            // gives a resting y of 140, and the label follows the animation until the animated y
            // goes past 140.
            if(lineStartY-floatList.get(i)-valueTextDeviation < anitmorTextValiue)
            {
                canvas.drawText(floatValue,lineStartX+ lineSpacing*i,lineStartY-floatList.get(i)-10,paint);
            }else {
                canvas.drawText(floatValue,lineStartX+ lineSpacing*i,anitmorTextValiue,paint);
            }

            paint.setColor(textColor);//设置画笔颜色
            paint.setTextSize(textSize);//设置字体大小
            paint.setStrokeWidth(0);
        }

        //设置绘制线条宽度
        paint.setStrokeWidth(2);
        //设置线段颜色
        paint.setColor(lineCorlor);
        //绘制横线
        canvas.drawLine(0, lineStartY+ context.getResources().getDimensionPixelOffset(R.dimen.dp_5), windowWidth, lineStartY+ context.getResources().getDimensionPixelOffset(R.dimen.dp_5), paint);

        // Time labels are laid out at their own spacing, textSpacing, separately from the bars.
        for(int i = 0 ; i < readingTime.size()  ;i ++)
        {
            paint.setColor(textColor);//设置画笔颜色
            paint.setTextSize(textSize);//设置字体大小
            paint.setTextAlign(Paint.Align.CENTER);
            // Labels longer than 8 characters drop their first five characters; others drop the
            // first two. For example, a 10-character label keeps its last five characters.
            if(readingTime.get(i).length() > 8)
            {
                canvas.drawText(readingTime.get(i).substring(5),textSpacing*i+textStatX,textStartY,paint);
                Log.e(TAG,"22222222222222222222");
            }else
            {
                canvas.drawText(readingTime.get(i).substring(2),textSpacing*i+textStatX,textStartY,paint);
                Log.e(TAG,"11111111111111111111");
            }


        }


        // The base View draw is called after the chart has been painted.
        super.onDraw(canvas);
    }

    /**
     * The lists are kept by reference, not copied. settingAnimtor runs first and reads the largest
     * value; calculation then rebuilds floatList. An empty value list makes Collections.max throw
     * NoSuchElementException, and a value that is not a whole-number string makes Integer.parseInt
     * throw.
     */
    public void setLists(List<String> cycleTotalVolume, List<String> readingTime) {
        this.cycleTotalVolume = cycleTotalVolume;
        this.readingTime = readingTime;
        settingAnimtor();
        aVoid();

    }

    private void aVoid() {
        calculation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // The measure specs are ignored, so the parent's size limits have no effect on this view.
       setMeasuredDimension(viewWidth,viewHeight);
    }

    private void calculation()
    {
        // The maximum is taken over the strings, so it only needs to be a whole number here. It is
        // used just to detect the all-zero case.
        int maxVolume = Integer.parseInt(Collections.max(cycleTotalVolume));//最大的总量
        //丢弃上一次数据计算出的高度
        floatList.clear();
        // When this maximum is zero every bar gets height 0, which avoids dividing by a zero
        // maximum below.
        if(maxVolume == 0)
        {
            for(int i = 0 ; i< cycleTotalVolume.size(); i++)
            {
                Float a = new Float(0);
                floatList.add(a);
            }

        }else
        {
            // The numeric maximum is found separately by parsing every entry as a float, and the
            // scaling divides by it.
            float maxValue = 0;
            for(String value : cycleTotalVolume)
            {
                maxValue = Math.max(maxValue, Float.parseFloat(value));
            }
            for(int i = 0 ; i< cycleTotalVolume.size(); i++)
            {
                // A bar's pixel height is its value scaled so the numeric maximum reaches
                // lineMaxHeight.
                float value = Float.parseFloat(cycleTotalVolume.get(i));
                // For example, with lineMaxHeight 200, a value of 30 and a maximum of 120, the bar
                // height is 200 * 30 / 120 = 50 px.
                Float barHeight = lineMaxHeight * value / maxValue ;
                floatList.add(barHeight);

            }
        }

    }

    private void settingAnimtor(){
        int maxVolume = Integer.parseInt(Collections.max(cycleTotalVolume));//最大的总量
        // Animates anitmorValiue from the baseline y to the largest value, read directly as a y
        // coordinate. For example, with a baseline at 300 and a maximum of 120, the bar-top limit
        // moves from 300 to 120 over 1500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(lineStartY, maxVolume);
        animator.setDuration(animatorDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                anitmorValiue = (Integer) animator.getAnimatedValue();
                // postInvalidate is used to request a redraw on every animation frame.
                ColumnView.this.postInvalidate();
            }
        });
        animator.start();
        // The label animator starts right away, so bars and labels move at the same time.
        settingAnimtorValue();
    }

    private void settingAnimtorValue(){
        // The labels fall from y 0 to 10 px above the baseline, so the resting-position test in
        // onDraw is met for any bar of non-negative height.
        ValueAnimator animator = ValueAnimator.ofInt(0, lineStartY-valueTextDeviation);
        animator.setDuration(animatorValueDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                anitmorTextValiue = (Integer) animator.getAnimatedValue();
                ColumnView.this.postInvalidate();
            }
        });
        animator.start();
    }

}
