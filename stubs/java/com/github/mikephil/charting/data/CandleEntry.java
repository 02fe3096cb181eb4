// Stand-in for MPAndroidChart written for this project: an entry that carries a high value, which a
// marker shows in place of y.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
