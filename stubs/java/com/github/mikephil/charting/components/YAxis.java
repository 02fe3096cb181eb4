// Stand-in for MPAndroidChart written for this project: a value axis, on the left or the right
// side of the chart (top or bottom in a horizontal bar chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setStartAtZero(boolean startAtZero) {
        setAxisMinimum(startAtZero ? 0f : Float.NaN);
    }
}
