/*
 * Chart marker that, when an entry is highlighted, shows two lines. The first is a time string
 * taken from the source list at the entry's x index. The second is the entry value truncated to
 * int, headed as angle or distance according to isAngle. getOffset places the box centred
 * horizontally, with its bottom edge at the point.
 */
package com.talvonia.commonres.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvonia.common.util.LogUtils;
import com.talvonia.commonres.R;

import java.util.List;

public class HomeMarkerView extends MarkerView {

    private final TextView tvContent;
    private List<String> mSource;
    private boolean isAngle = false;
    private String time;

    public HomeMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LogUtils.d("HomeMarkerView e : " + e);
        // Without a source, time keeps its last value, which is null at first and prints as
        // "null"; x is truncated to pick the list index.
        if (mSource != null) {
            time = mSource.get((int) e.getX());
        }
        float value = 0;
        // Candle entries show their high value and other entries their y, so a y of 37.8 prints as
        // 37.
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            value = candleEntry.getHigh();
        } else {
            value = e.getY();
        }
        String c = isAngle ? "角度:" : "距离:";
        String remind = "时间:" + time + "\n" + c + (int) value;
        LogUtils.d("refreshContent remind : " + remind);
        tvContent.setText(remind);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setSource(List<String> source) {
        mSource = source;
    }

    public void setIsAngle(boolean isAngle) {
        this.isAngle = isAngle;
    }

}
