// Stand-in for MPAndroidChart written for this project: a chart view that draws each entry as a
// bar, coloured by its data set, with the data's bar label at its end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The project switches bar shadows off; this stand-in draws none. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** Bar labels stand past the bar's end, or else inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** The x range ends at the outer bars' edges instead of half a unit past their middles. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected float xPadding() {
        return mFitBars ? mData.getBarWidth() / 2 : 0.5f;
    }

    private RectF bar(float cat0, float cat1, float val0, float val1) {
        return isHorizontal()
                ? new RectF(Math.min(val0, val1), Math.min(cat0, cat1), Math.max(val0, val1), Math.max(cat0, cat1))
                : new RectF(Math.min(cat0, cat1), Math.min(val0, val1), Math.max(cat0, cat1), Math.max(val0, val1));
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean h = isHorizontal();
        float half = mData.getBarWidth() / 2;
        float base = valPx(Math.max(mYLo, Math.min(0, mYHi)));
        float gap = dp(4);
        float textHalf = valueTextHeight() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int[] gradient = set.getGradientColor();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cat0 = catPx(e.getX() - half);
                float cat1 = catPx(e.getX() + half);
                float tip = valPx(e.getY() * mPhaseY);
                mPaint.setShader(null);
                mPaint.setColor(set.getColor(i));
                if (gradient != null && Math.abs(tip - base) >= 1) {
                    // From the start colour at the bar's base to the end colour at its tip.
                    mPaint.setShader(h ? new LinearGradient(base, 0, tip, 0, gradient[0], gradient[1], Shader.TileMode.CLAMP)
                            : new LinearGradient(0, base, 0, tip, gradient[0], gradient[1], Shader.TileMode.CLAMP));
                }
                canvas.drawRect(bar(cat0, cat1, base, tip), mPaint);

                float middle = (cat0 + cat1) / 2;
                if (!set.isDrawValuesEnabled() || !isShown(middle)) {
                    continue;
                }
                String label = mData.getValueFormatter().getBarLabel(e);
                // +1 where the bar grows towards larger pixel positions.
                float grows = h ? (tip >= base ? 1 : -1) : (tip > base ? 1 : -1);
                float outward = mDrawValueAboveBar ? grows : -grows;
                if (h) {
                    drawText(canvas, label, tip + outward * gap, middle,
                            outward > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT, mData.getValueTextSize(), VALUE_TEXT_COLOR);
                } else {
                    drawText(canvas, label, middle, tip + outward * (gap + textHalf),
                            Paint.Align.CENTER, mData.getValueTextSize(), VALUE_TEXT_COLOR);
                }
            }
        }
        mPaint.setShader(null);
    }
}
