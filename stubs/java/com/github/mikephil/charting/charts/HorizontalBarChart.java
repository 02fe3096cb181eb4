// Stand-in for MPAndroidChart written for this project: a bar chart lying on its side. The x
// positions run down the chart from the top, the bars grow to the right, the left value axis
// stands above the bars and the right one below them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
