// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart is
// not served by any registry here): a chart view that holds its data, its axes and the
// value-selected listener; touching the chart reports the entry under the finger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T> extends View {

    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private OnChartValueSelectedListener selectionListener;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * Only schedules a redraw; MPAndroidChart recomputes axis ranges here and leaves the redraw to
     * invalidate().
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Zooming, value labels and the grid background are not supported by this stand-in.
    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    /** The entry drawn at pixel x (its data set's index goes to dataSetIndex[0]), or null. */
    protected abstract Entry entryAt(float x, int[] dataSetIndex);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Selects only on finger lift, with no dragging or drawn highlight as in MPAndroidChart.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] dataSetIndex = new int[1];
            Entry entry = entryAt(event.getX(), dataSetIndex);
            if (selectionListener != null) {
                if (entry != null) {
                    selectionListener.onValueSelected(entry,
                            new Highlight(entry.getX(), entry.getY(), dataSetIndex[0]));
                } else {
                    selectionListener.onNothingSelected();
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
