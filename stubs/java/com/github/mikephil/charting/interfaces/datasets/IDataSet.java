// Stand-in for MPAndroidChart written for this project: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** Colour of the entry at this index. */
    int getColor(int index);

    /** {start, end} of the gradient to draw with, or null for plain colours. */
    int[] getGradientColor();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
