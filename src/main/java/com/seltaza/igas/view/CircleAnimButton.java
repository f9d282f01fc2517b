/*
 * A button that turns into a loading spinner. startAnim saves and clears its text, then over 500
 * ms narrows the rounded background toward a centred square and raises its corner radius. At the
 * same time it starts an endlessly rotating arc, which onDraw paints while isMorphing is true.
 * stopAnim cancels the arc and restores the full-width background and the saved text; gotoNew
 * cancels the arc and removes the button from layout. The sizes the animations use are captured
 * only in onMeasure.
 */
package com.seltaza.igas.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.seltaza.igas.R;

/**
 * 带加载动画的按钮
 */
public class CircleAnimButton extends AppCompatButton {

    /**
     * Set true by startAnim and false by stopAnim and gotoNew. onDraw reads it to decide whether
     * to paint the spinning arc.
     */
    private boolean isMorphing;
    private GradientDrawable backDrawable;
    /**
     * width and heigh are stored only when the measure spec mode is EXACTLY. Otherwise they keep
     * their previous value, which is 0 until first set, and startAnim animates between those
     * values.
     */
    private int width;
    private int heigh;
    private Paint paint;
    /**
     * Current arc start angle in degrees, from 0 to 720, written by the arc animator and read in
     * onDraw.
     */
    private int startAngle;
    private ValueAnimator arcValueAnimator;
    /**
     * Text saved by startAnim so that stopAnim can put it back; it stays null until startAnim
     * runs.
     */
    private String textContentStr;

    public CircleAnimButton(Context context) {
        super(context);
        init(context);
    }

    public CircleAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        isMorphing = false;
        backDrawable = new GradientDrawable();
        int backgroundColor =  context.getResources().getColor(R.color.app_color_theme);
        backDrawable.setColor(backgroundColor);
        // A 120 px radius gives a pill shape at any ordinary button height.
        backDrawable.setCornerRadius(60 * 2);
        setBackground(backDrawable);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVaule = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            this.width = widthVaule;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            this.heigh = heightValue;
        }
    }

    /**
     * 开始动画效果
     */
    public void startAnim() {
        isMorphing = true;
        textContentStr = getText().toString();
        setText("");

        // Animates the visible background width from the full width down to the height. For
        // example, with width 600 and heigh 100, a value of 350 gives left (600-350)/2 = 125 and
        // right 475, so the drawable stays centred.
        ValueAnimator animator = ValueAnimator.ofInt(width, heigh);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                int left = (width - currentValue) / 2;
                int right = width - left;
                backDrawable.setBounds(left, 0, right, heigh);
            }
        });

        // Corner radius goes from 120 to heigh/2 (integer division), so at the end the 100-wide by
        // 100-high background has radius 50 and draws as a circle.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", 60 * 2, heigh / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(animator, animator2);
        // showArc is called right after start, so the spinner rotates while the shape is still
        // morphing rather than after it.
        animatorSet.start();
        showArc();
    }

    /**
     * 动画结束，重新回到Button
     */
    public void stopAnim() {
        // Guards a stopAnim call made before any startAnim, when no arc animator exists yet.
        if (arcValueAnimator != null) {
            arcValueAnimator.cancel();
        }
        setVisibility(View.VISIBLE);
        backDrawable.setBounds(0, 0, width, heigh);
        // The restored radius is 24, not the 120 set in init, so after a stop the button has
        // smaller corners than before.
        backDrawable.setCornerRadius(12 *2);
        setBackground(backDrawable);
        //恢复动画前保存的文字
        setText(textContentStr);
        isMorphing = false;
    }

    /**
     * 隐藏按钮
     */
    public void gotoNew() {
        isMorphing = false;
        // Unlike stopAnim, this neither restores the text nor the background bounds; it only stops
        // the spinner and hides the view with GONE.
        arcValueAnimator.cancel();
        setVisibility(View.GONE);
    }

    /**
     * 旋转圆弧动画
     */
    private void showArc() {
        // Cancels any arc animator still running from an earlier start, so repeated startAnim
        // calls do not stack spinners.
        if (arcValueAnimator != null) {
            arcValueAnimator.cancel();
        }
        // 0 to 720 degrees over 2000 ms with a linear interpolator is a steady 360 degrees per
        // second. Because 720 is a whole number of turns, each infinite repeat restarts at the
        // same visual angle with no jump.
        arcValueAnimator = ValueAnimator.ofInt(0, 720);
        arcValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        arcValueAnimator.setInterpolator(new LinearInterpolator());
        arcValueAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        arcValueAnimator.setDuration(2000);
        arcValueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMorphing) {
            // The arc box spans the middle sixth of the width and leaves a seventh of the height
            // free at top and bottom. For example, a 600 by 140 view gives left 250, top 20, right
            // 350, bottom 120.
            RectF frameRect = new RectF(getWidth() * 5 / 12, getHeight() / 7, getWidth() * 7 / 12, getHeight() - getHeight() / 7);
            // A 270-degree sweep leaves a 90-degree gap that shows the rotation. The paint is
            // STROKE with width 4, so only the outline is drawn.
            canvas.drawArc(frameRect, startAngle, 270, false, paint);
        }
    }
}
