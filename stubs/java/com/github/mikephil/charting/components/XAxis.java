// Stand-in for MPAndroidChart written for this project: the axis of the entries' x positions.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Side of the chart the labels stand on (in a horizontal bar chart BOTTOM is the left). */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
