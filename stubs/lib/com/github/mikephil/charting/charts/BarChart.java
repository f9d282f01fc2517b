// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (MPAndroidChart is not
// served by any registry here): draws each entry as a plain bar from the y minimum, one column
// per x value, with the x axis labels underneath.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Value labels and bar shadows are not drawn; bars always fill their columns' share.
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /** x range covered by the columns: [min x - 0.5, max x + 0.5]. */
    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                min = Math.min(min, set.getEntryForIndex(j).getX());
                max = Math.max(max, set.getEntryForIndex(j).getX());
            }
        }
        return min > max ? null : new float[]{min - 0.5f, max + 0.5f};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] range = xRange();
        if (range == null) {
            return;
        }
        // An unset minimum counts as 0 here, where MPAndroidChart derives it from the data.
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float yMax = yMin;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                yMax = Math.max(yMax, set.getEntryForIndex(j).getY());
            }
        }
        yMax += (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, xAxis.getTextSize(),
                getResources().getDisplayMetrics());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textSize * 1.6f : 0f);
        float unit = width / (range[1] - range[0]);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float cx = left + (e.getX() - range[0]) * unit;
                // Values below yMin draw nothing; MPAndroidChart draws negative bars downward from
                // zero.
                float h = (Math.max(e.getY(), yMin) - yMin) / (yMax - yMin) * (bottom - top);
                canvas.drawRect(cx - unit * data.getBarWidth() / 2, bottom - h,
                        cx + unit * data.getBarWidth() / 2, bottom, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // One label per whole x value; label count and granularity play no part, unlike
            // MPAndroidChart.
            for (float x = (float) Math.ceil(range[0]); x <= range[1]; x++) {
                String label = xAxis.getValueFormatter().getFormattedValue(x);
                canvas.drawText(label == null ? "" : label, left + (x - range[0]) * unit,
                        bottom + textSize * 1.3f, paint);
            }
        }
    }

    @Override
    protected Entry entryAt(float px, int[] dataSetIndex) {
        float[] range = xRange();
        if (range == null || getWidth() <= getPaddingLeft() + getPaddingRight()) {
            return null;
        }
        float unit = (getWidth() - getPaddingLeft() - getPaddingRight()) / (range[1] - range[0]);
        float x = range[0] + (px - getPaddingLeft()) / unit;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                if (Math.abs(set.getEntryForIndex(j).getX() - x) <= data.getBarWidth() / 2) {
                    dataSetIndex[0] = i;
                    return set.getEntryForIndex(j);
                }
            }
        }
        return null;
    }
}
