// Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITopBar (the served QMUI 2.x needs AndroidX):
// a title bar usable from XML with a centred title, left views and right buttons, built in code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITopBar extends RelativeLayout {

    private static final int TEXT_COLOR = 0xFF333333;

    private final TextView titleView;
    private final List<View> leftViews = new ArrayList<>();
    private final List<View> rightViews = new ArrayList<>();

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    /**
     * The library's setTitle returns the title TextView; this one returns nothing.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Adds the back arrow at the left; its layout params are RelativeLayout.LayoutParams. */
    public View addLeftBackImageButton() {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        // The arrow is drawn in code with a fixed colour, where the library takes its back icon
        // from a drawable resource.
        button.setImageDrawable(new BackArrow(dp(2)));
        LayoutParams lp = new LayoutParams(dp(48), LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        if (leftViews.isEmpty()) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RIGHT_OF, idOf(leftViews.get(leftViews.size() - 1)));
        }
        addView(button, lp);
        leftViews.add(button);
        return button;
    }

    public void removeAllLeftViews() {
        for (View v : leftViews) {
            removeView(v);
        }
        leftViews.clear();
    }

    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setAllCaps(false);
        button.setText(text);
        addRight(button, id, LayoutParams.WRAP_CONTENT);
        return button;
    }

    /**
     * The library returns its own image button type here; this stub returns a plain ImageButton as
     * a View.
     */
    public View addRightImageButton(int drawableRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(drawableRes);
        addRight(button, id, dp(48));
        return button;
    }

    private void addRight(View view, int id, int width) {
        view.setId(id);
        LayoutParams lp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        if (rightViews.isEmpty()) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, idOf(rightViews.get(rightViews.size() - 1)));
        }
        addView(view, lp);
        rightViews.add(view);
    }

    private static int idOf(View view) {
        if (view.getId() == NO_ID) {
            view.setId(View.generateViewId());
        }
        return view.getId();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A "<" arrow drawn with two strokes, 12dp high. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float stroke;

        BackArrow(float stroke) {
            this.stroke = stroke;
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (stroke * 5);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (stroke * 9);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            Path path = new Path();
            path.moveTo(getBounds().left + w * 0.8f, getBounds().top + h * 0.1f);
            path.lineTo(getBounds().left + w * 0.2f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.8f, getBounds().top + h * 0.9f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
