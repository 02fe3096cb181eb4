// Stand-in for MPAndroidChart written for this project: the data sets a chart draws, their value
// texts, and the bounds of their entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter = new ValueFormatter();
    private float mValueTextSize = 9f;
    private float mXMin, mXMax, mYMin, mYMax;
    private int mEntryCount;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the bounds after the entries of a data set were replaced. */
    public void notifyDataChanged() {
        mEntryCount = 0;
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
                mEntryCount++;
            }
        }
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        return mEntryCount;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /** Switches the value texts of every data set on or off. */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }
}
