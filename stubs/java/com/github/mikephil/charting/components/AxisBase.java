// Stand-in for MPAndroidChart written for this project: what a chart axis draws (line, grid lines,
// labels through its ValueFormatter) and how its label positions are spaced.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private float mAxisLineWidth = 1f;
    private float mGridLineWidth = 1f;
    private int mGridColor = Color.rgb(200, 200, 200);
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter = new ValueFormatter();
    private float mTextSize = 10f;
    private int mTextColor = Color.DKGRAY;
    private float mAxisMinimum = Float.NaN;

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Smallest distance between two labels, used when granularity is enabled. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** The label step for a shown range: a round number giving about labelCount labels. */
    public float getLabelStep(float range) {
        double raw = range / Math.max(1, mLabelCount);
        double step = 1;
        if (raw > 0) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double n = raw / magnitude;
            step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        }
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        return (float) step;
    }

    /** About how many labels the axis shows. */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public boolean hasAxisMinimum() {
        return !Float.isNaN(mAxisMinimum);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
