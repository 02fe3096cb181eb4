// Stand-in for MPAndroidChart written for this project: the tapped value that a marker is shown for.
package com.github.mikephil.charting.highlight;

public class Highlight {

    public final float x;
    public final float y;
    public final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
