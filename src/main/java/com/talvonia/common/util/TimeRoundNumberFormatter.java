/*
 * Turns chart x values into time labels by rounding each value to the nearest list index, so 2.4
 * shows label 2 and 2.6 shows label 3.
 */
package com.talvonia.common.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 简述：x轴时间标签，x 值四舍五入到最近的下标
 */
public class TimeRoundNumberFormatter extends ValueFormatter {
    private final List<String> mLabels;

    public TimeRoundNumberFormatter(List<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // An index outside the list, such as -1 or size(), gives an empty label.
        return index >= 0 && index < mLabels.size() ? mLabels.get(index) : "";
    }
}
