/*
 * Draws a row of page dots. The width is split into count equal cells, and each cell gets a circle
 * at its center. The dot at index uses the theme color and the others are gray. setCount and
 * setIndex store the value and request a redraw.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.seltaza.igas.R;

/**
 * 分页指示点：宽度均分为count格，每格中心画一个点，当前页的点高亮
 */
public class IndicationDotList extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");

    private int colorSelected;
    private int count;
    private int index;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicationDotList(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorSelected = ContextCompat.getColor(context, R.color.app_color_theme);
    }

    public void setCount(int count) {
        this.count = count;
        // Keeps the highlight inside the new range; e.g. index 4 with count shrunk to 3 becomes 0.
        if (index >= count) {
            index = 0;
        }
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing for a zero or negative count, which also avoids dividing the width by
        // zero.
        if (count <= 0) {
            return;
        }
        float cellWidth = (float) getWidth() / count;
        // A dot's diameter is half the smaller of cell width and height; e.g. a 300x20 px view
        // with 5 cells gives cellWidth 60 and radius min(60, 20) / 4 = 5.
        float radius = Math.min(cellWidth, getHeight()) / 4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == index ? colorSelected : COLOR_NORMAL);
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, cy, radius, paint);
        }
    }
}
