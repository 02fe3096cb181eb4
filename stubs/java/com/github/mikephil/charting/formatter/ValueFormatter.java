// Stand-in for MPAndroidChart written for this project: turns axis positions and entry values into
// the texts a chart draws. Subclasses override what they need.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    /** Text for an axis position or a value; plain number with at most one decimal. */
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }

    /** Text drawn at the end of a bar. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
