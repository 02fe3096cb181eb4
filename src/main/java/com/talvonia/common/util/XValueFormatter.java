/*
 * Chart x-axis formatter that turns an axis value into a label by using its integer part as an
 * index into the label list. On any failure, such as an index out of range, it falls back to the
 * first label.
 */
package com.talvonia.common.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

/**
 * 简述：x轴的展示范围
 */

public class XValueFormatter extends ValueFormatter {
    //x轴范围
    private final ArrayList<String> mLabels;

    public XValueFormatter(ArrayList<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        String result = "";
        try {
            // The value is truncated, so 2.9 picks index 2; a negative or too-large index throws
            // and lands in the catch.
            result = mLabels.get((int) value);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty label list makes this fallback throw as well.
            return mLabels.get(0);
        }
        return result;
    }


}
