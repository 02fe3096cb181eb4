// Stand-in for MPAndroidChart written for this project: a chart view that joins each data set's
// entries with a line, straight or smooth, optionally filled below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = catPx(e.getX());
                ys[i] = valPx(e.getY() * mPhaseY);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // The control points sit level with each end at the horizontal midpoint.
                    // MPAndroidChart's cubic mode instead bends by a cubic intensity taken from
                    // the neighbouring points.
                    float middle = (xs[i - 1] + xs[i]) / 2;
                    path.cubicTo(middle, ys[i - 1], middle, ys[i], xs[i], ys[i]);
                } else {
                    // Every mode other than CUBIC_BEZIER, stepped and horizontal Bézier included,
                    // is drawn with straight segments in this stub.
                    path.lineTo(xs[i], ys[i]);
                }
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always closes along the content's bottom edge here. MPAndroidChart
                // fills down to its fill formatter's line, which by default can be 0 or the axis
                // top.
                fill.lineTo(xs[n - 1], mContent.bottom);
                fill.lineTo(xs[0], mContent.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mContent.left, (int) mContent.top,
                            (int) mContent.right, (int) mContent.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setShader(null);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(0));
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                }
            }

            int[] gradient = set.getGradientColor();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            // From the start colour at the left to the end colour at the right.
            mPaint.setShader(gradient == null ? null : new LinearGradient(mContent.left, 0, mContent.right, 0,
                    gradient[0], gradient[1], Shader.TileMode.CLAMP));
            canvas.drawPath(path, mPaint);
            mPaint.setShader(null);

            float textHalf = valueTextHeight() / 2;
            for (int i = 0; i < n; i++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(xs[i], ys[i], dp(3), mPaint);
                }
                if (set.isDrawValuesEnabled() && isShown(xs[i])) {
                    String text = mData.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY());
                    drawText(canvas, text, xs[i], ys[i] - dp(5) - textHalf, Paint.Align.CENTER,
                            mData.getValueTextSize(), VALUE_TEXT_COLOR);
                }
            }
        }
    }
}
