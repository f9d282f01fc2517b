// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (MPAndroidChart is not
// served by any registry here): its labels are drawn under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * MPAndroidChart also has TOP and other positions.
         */
        BOTTOM
    }

    /** Labels are always drawn at the bottom. */
    public void setPosition(XAxisPosition position) {
    }
}
