// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (MPAndroidChart is
// not served by any registry here): the settings shared by both axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    private float textSize = 10f;
    private int textColor = 0xFF000000;
    private ValueFormatter valueFormatter;
    private float axisMinimum = Float.NaN;

    /** Grid lines are never drawn by this stand-in. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** Labels are drawn under each bar, so the count is not used. */
    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    /**
     * Kept as given; MPAndroidChart clamps it to 6–24 dp.
     */
    public void setTextSize(float sizeSp) {
        textSize = sizeSp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
