// Stand-in for MPAndroidChart written for this project: a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    /** Width in dp. */
    float getLineWidth();

    boolean isDrawFilledEnabled();

    /** Drawn under the line when filled; null fills with the line colour. */
    Drawable getFillDrawable();
}
