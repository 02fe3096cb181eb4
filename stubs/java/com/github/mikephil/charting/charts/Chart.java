// Stand-in for MPAndroidChart written for this project: the base of its chart views. It lays out
// the value axes (left/right YAxis) and the x axis, draws their lines, grid lines and labels through
// their formatters, lets subclasses draw the data, scrolls and zooms along x, and shows the marker
// for the entry the user taps.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private static final int AXIS_LINE_COLOR = Color.GRAY;
    protected static final int VALUE_TEXT_COLOR = Color.DKGRAY;

    protected T mData;
    /**
     * This stub keeps the description and legend only for their settings and never draws them,
     * whereas MPAndroidChart draws both while they are enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private MarkerView mMarker;
    private Entry mHighlighted;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    /** Left, top, right, bottom, in dp. */
    private final float[] mExtraOffsets = new float[4];
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeft = Float.NaN;
    private float mZoom = 1f;
    /** Share of each value drawn, run from 0 to 1 by animateY. */
    protected float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    /** The area the data is drawn in, and the shown ranges, as of the last draw. */
    protected final RectF mContent = new RectF();
    private float mXLo, mXRange, mUnzoomedXRange, mFullXRange, mXStep;
    protected float mYLo, mYHi;
    private float mYStep;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private float mDownPos, mLastPos;
    private boolean mDragging, mScaling;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        mScaling = true;
                        float zoom = mZoom * detector.getScaleFactor();
                        mZoom = Math.max(1f, Math.min(zoom, Math.max(1f, mUnzoomedXRange)));
                        invalidate();
                        return true;
                    }
                });
    }

    /** True when the x axis runs down the side and the values across (HorizontalBarChart). */
    protected boolean isHorizontal() {
        return false;
    }

    /** Space in x units kept before the first and after the last entry. */
    protected abstract float xPadding();

    /** Draws the data sets inside mContent, through catPx and valPx. */
    protected abstract void drawData(Canvas canvas);

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mViewLeft = Float.NaN;
        mZoom = 1f;
        mHighlighted = null;
        invalidate();
    }

    /** Takes in that the data's entries changed (the old highlight is dropped); invalidate() redraws. */
    public void notifyDataSetChanged() {
        mHighlighted = null;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** The project switches the grid background off; this stand-in draws none. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The project switches the borders off; this stand-in draws none. */
    public void setDrawBorders(boolean enabled) {
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setExtraRightOffset(float offset) {
        mExtraOffsets[2] = offset;
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
    }

    /** Scrolls so that the shown range starts at this x. */
    public void moveViewToX(float x) {
        mViewLeft = x;
        invalidate();
    }

    /** Grows the values from 0 to their size over the given time. */
    public void animateY(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Pixel position of x along the x axis. */
    protected float catPx(float x) {
        float share = (x - mXLo) / mXRange;
        return isHorizontal() ? mContent.top + share * mContent.height()
                : mContent.left + share * mContent.width();
    }

    /** Pixel position of value y along the value axis. */
    protected float valPx(float y) {
        float share = (y - mYLo) / (mYHi - mYLo);
        return isHorizontal() ? mContent.left + share * mContent.width()
                : mContent.bottom - share * mContent.height();
    }

    /** Whether an x axis pixel position lies in the shown part of the chart. */
    protected boolean isShown(float catPx) {
        return isHorizontal() ? catPx >= mContent.top - 1 && catPx <= mContent.bottom + 1
                : catPx >= mContent.left - 1 && catPx <= mContent.right + 1;
    }

    private void computeRanges() {
        float min = mData.getXMin() - xPadding();
        float max = mData.getXMax() + xPadding();
        if (max - min <= 0) {
            min -= 0.5f;
            max += 0.5f;
        }
        mFullXRange = max - min;
        mUnzoomedXRange = Math.min(mFullXRange, mVisibleXRangeMaximum);
        mXRange = mUnzoomedXRange / mZoom;
        if (Float.isNaN(mViewLeft)) {
            mViewLeft = min;
        }
        mViewLeft = Math.max(min, Math.min(mViewLeft, max - mXRange));
        mXLo = mViewLeft;
        mXStep = mXAxis.getLabelStep(mXRange);

        // The values are shown against the left axis' settings; the right axis repeats them.
        boolean fixedMin = mAxisLeft.hasAxisMinimum();
        // Without a fixed minimum, the lower end here never rises above 0. MPAndroidChart's
        // automatic minimum is instead the data minimum less a bottom space, so all-positive data
        // need not start at 0 there.
        float lo = fixedMin ? mAxisLeft.getAxisMinimum() : Math.min(0, mData.getYMin());
        float hi = Math.max(lo, mData.getYMax());
        float span = hi - lo > 0 ? hi - lo : Math.max(1, Math.abs(hi));
        // Only the top gets 10% extra space here, while MPAndroidChart's y axis adds a 10% space
        // at the bottom as well by default.
        hi += span * 0.1f;
        mYStep = mAxisLeft.getLabelStep(hi - lo);
        // Unlike MPAndroidChart, which keeps its computed bounds and places the labels inside
        // them, this stub widens the shown range out to whole multiples of the label step (a fixed
        // minimum is kept as set).
        mYLo = fixedMin ? lo : (float) Math.floor(lo / mYStep) * mYStep;
        mYHi = (float) Math.ceil(hi / mYStep) * mYStep;
        if (mYHi <= mYLo) {
            mYHi = mYLo + mYStep;
        }
    }

    /** Multiples of step between lo and hi. */
    private static List<Float> positions(float lo, float hi, float step) {
        List<Float> result = new ArrayList<>();
        double first = Math.ceil(lo / step - 1e-4) * step;
        for (int k = 0; first + k * step <= hi + step * 1e-3; k++) {
            result.add((float) (first + k * step));
        }
        return result;
    }

    private static List<String> labels(List<Float> positions, AxisBase axis) {
        List<String> result = new ArrayList<>();
        for (float v : positions) {
            result.add(axis.getValueFormatter().getFormattedValue(v));
        }
        return result;
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(dp(sizeDp));
        return mTextPaint.descent() - mTextPaint.ascent();
    }

    private float maxWidth(List<String> texts, AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (String text : texts) {
            width = Math.max(width, mTextPaint.measureText(text));
        }
        return width;
    }

    /** Draws text with its middle at y. */
    protected void drawText(Canvas canvas, String text, float x, float y, Paint.Align align,
                            float sizeDp, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
        mTextPaint.setTextAlign(align);
        canvas.drawText(text, x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    protected float valueTextHeight() {
        return textHeight(mData.getValueTextSize());
    }

    /** A line across the content, vertical at x = at or horizontal at y = at. */
    private void line(Canvas canvas, boolean vertical, float at, int color, float widthDp) {
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        if (vertical) {
            canvas.drawLine(at, mContent.top, at, mContent.bottom, mPaint);
        } else {
            canvas.drawLine(mContent.left, at, mContent.right, at, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        computeRanges();
        boolean h = isHorizontal();
        List<Float> xs = new ArrayList<>();
        for (float v : positions(mXLo, mXLo + mXRange, mXStep)) {
            if (v >= mData.getXMin() - 1e-3f && v <= mData.getXMax() + 1e-3f) {
                xs.add(v);
            }
        }
        List<String> xLabels = mXAxis.isEnabled() ? labels(xs, mXAxis) : new ArrayList<String>();
        List<Float> ys = positions(mYLo, mYHi, mYStep);
        List<String> leftLabels = mAxisLeft.isEnabled() ? labels(ys, mAxisLeft) : null;
        List<String> rightLabels = mAxisRight.isEnabled() ? labels(ys, mAxisRight) : null;

        float gap = dp(4);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xSize = !mXAxis.isEnabled() ? 0
                : (h ? maxWidth(xLabels, mXAxis) : textHeight(mXAxis.getTextSize())) + gap;
        float leftSize = leftLabels == null ? 0
                : (h ? textHeight(mAxisLeft.getTextSize()) : maxWidth(leftLabels, mAxisLeft)) + gap;
        float rightSize = rightLabels == null ? 0
                : (h ? textHeight(mAxisRight.getTextSize()) : maxWidth(rightLabels, mAxisRight)) + gap;
        // Sides taken by labels: left, top, right, bottom.
        float[] side = h ? new float[]{xBottom ? xSize : 0, leftSize, xBottom ? 0 : xSize, rightSize}
                : new float[]{leftSize, xBottom ? 0 : xSize, rightSize, xBottom ? xSize : 0};
        float margin = dp(6);
        mContent.set(margin + dp(mExtraOffsets[0]) + side[0], margin + dp(mExtraOffsets[1]) + side[1],
                getWidth() - margin - dp(mExtraOffsets[2]) - side[2],
                getHeight() - margin - dp(mExtraOffsets[3]) - side[3]);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : xs) {
                line(canvas, !h, catPx(v), mXAxis.getGridColor(), mXAxis.getGridLineWidth());
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (float v : ys) {
                    line(canvas, h, valPx(v), axis.getGridColor(), axis.getGridLineWidth());
                }
            }
        }

        canvas.save();
        if (h) {
            canvas.clipRect(0, mContent.top, getWidth(), mContent.bottom);
        } else {
            canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        }
        drawData(canvas);
        canvas.restore();

        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                float at = h ? (xBottom ? mContent.left : mContent.right)
                        : (xBottom ? mContent.bottom : mContent.top);
                line(canvas, h, at, AXIS_LINE_COLOR, mXAxis.getAxisLineWidth());
            }
            float half = textHeight(mXAxis.getTextSize()) / 2;
            for (int i = 0; i < xs.size(); i++) {
                float p = catPx(xs.get(i));
                if (!isShown(p)) {
                    continue;
                }
                if (h) {
                    drawText(canvas, xLabels.get(i), xBottom ? mContent.left - gap : mContent.right + gap, p,
                            xBottom ? Paint.Align.RIGHT : Paint.Align.LEFT, mXAxis.getTextSize(), mXAxis.getTextColor());
                } else {
                    drawText(canvas, xLabels.get(i), p,
                            xBottom ? mContent.bottom + gap + half : mContent.top - gap - half,
                            Paint.Align.CENTER, mXAxis.getTextSize(), mXAxis.getTextColor());
                }
            }
        }
        drawValueAxis(canvas, mAxisLeft, leftLabels, ys, true);
        drawValueAxis(canvas, mAxisRight, rightLabels, ys, false);

        if (mMarker != null && mHighlighted != null) {
            float c = catPx(mHighlighted.getX());
            float v = valPx(mHighlighted.getY() * mPhaseY);
            if (isShown(c)) {
                mMarker.drawAt(canvas, h ? v : c, h ? c : v);
            }
        }
    }

    /** The left axis stands left of the data (above it when horizontal), the right one opposite. */
    private void drawValueAxis(Canvas canvas, YAxis axis, List<String> texts, List<Float> ys, boolean left) {
        if (texts == null) {
            return;
        }
        boolean h = isHorizontal();
        if (axis.isDrawAxisLineEnabled()) {
            float at = h ? (left ? mContent.top : mContent.bottom) : (left ? mContent.left : mContent.right);
            line(canvas, !h, at, AXIS_LINE_COLOR, axis.getAxisLineWidth());
        }
        float gap = dp(4);
        float half = textHeight(axis.getTextSize()) / 2;
        for (int i = 0; i < ys.size(); i++) {
            float p = valPx(ys.get(i));
            if (h) {
                drawText(canvas, texts.get(i), p, left ? mContent.top - gap - half : mContent.bottom + gap + half,
                        Paint.Align.CENTER, axis.getTextSize(), axis.getTextColor());
            } else {
                drawText(canvas, texts.get(i), left ? mContent.left - gap : mContent.right + gap, p,
                        left ? Paint.Align.RIGHT : Paint.Align.LEFT, axis.getTextSize(), axis.getTextColor());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Either flag turns on the same zoom here, and it works only along x. In MPAndroidChart,
        // scaling can zoom the value axis too, and pinch zoom makes both axes zoom together.
        if (mScaleEnabled || mPinchZoom) {
            mScaleDetector.onTouchEvent(event);
        }
        float pos = isHorizontal() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = mLastPos = pos;
                mDragging = mScaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaling || !mDragEnabled || event.getPointerCount() > 1) {
                    break;
                }
                if (!mDragging && mXRange < mFullXRange
                        && Math.abs(pos - mDownPos) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                float length = isHorizontal() ? mContent.height() : mContent.width();
                if (mDragging && length > 0) {
                    mViewLeft -= (pos - mLastPos) * mXRange / length;
                    invalidate();
                }
                mLastPos = pos;
                break;
            // Lifting the finger stops a drag at once here, with no fling deceleration and no
            // double-tap zoom, both of which MPAndroidChart offers by default.
            case MotionEvent.ACTION_UP:
                if (!mDragging && !mScaling) {
                    highlightNearest(pos);
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights the entry nearest to a tap along the x axis; tapping it again clears it. */
    private void highlightNearest(float pos) {
        if (mXRange <= 0) {
            return;
        }
        Entry nearest = null;
        int nearestSet = -1;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(catPx(e.getX()) - pos);
                if (d < distance) {
                    distance = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null || nearest == mHighlighted) {
            mHighlighted = null;
        } else {
            mHighlighted = nearest;
            if (mMarker != null) {
                mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            }
        }
        invalidate();
    }
}
