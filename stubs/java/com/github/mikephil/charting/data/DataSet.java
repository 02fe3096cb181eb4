// Stand-in for MPAndroidChart written for this project: the entries of one data set and how they
// are coloured.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private static final int DEFAULT_COLOR = Color.rgb(91, 143, 249);

    private List<T> mValues;
    private final List<Integer> mColors = new ArrayList<>();
    private int[] mGradientColor;
    private boolean mDrawValues = true;

    /** The label belongs to the legend, which this stand-in does not draw. */
    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** Colours by resource id, used in turn for the entries. */
    @SuppressWarnings("deprecation")
    public void setColors(int[] colorResIds, Context context) {
        mColors.clear();
        for (int id : colorResIds) {
            mColors.add(context.getResources().getColor(id));
        }
    }

    @Override
    public int getColor(int index) {
        return mColors.isEmpty() ? DEFAULT_COLOR : mColors.get(index % mColors.size());
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradientColor = new int[]{startColor, endColor};
    }

    @Override
    public int[] getGradientColor() {
        return mGradientColor;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** The project's entries carry no icons, so there is nothing to draw either way. */
    public void setDrawIcons(boolean enabled) {
    }
}
