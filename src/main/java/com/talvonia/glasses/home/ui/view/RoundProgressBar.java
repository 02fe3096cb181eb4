/*
 * Draws a ring-shaped progress view. A full grey track is drawn first, then a stroked arc that
 * starts at twelve o'clock and sweeps clockwise in proportion to currentProgress over maxProgress,
 * then a small dot at the arc's end. setCurrentProgress animates currentProgress from 0 to its
 * target, and each animation frame invalidates the view. onDraw therefore recomputes the geometry
 * and colours from the fields on every frame. The setters only store a value and request a redraw.
 */
package com.talvonia.glasses.home.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey track, an arc from the top for progress / maxProgress (coloured from the
 * start to the end colour when argb is on) and a small circle at the arc's end.
 */
public class RoundProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private float currentProgress;
    private boolean progressArgbColor;
    private int progressStartColor = Color.parseColor("#56CCF2");
    private int progressEndColor = Color.parseColor("#2F80ED");
    private ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 10 dp converted to pixels and is shared by the track and the arc; a
        // density of 2 gives 20 px.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(Color.WHITE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgressArgbColor(boolean progressArgbColor) {
        this.progressArgbColor = progressArgbColor;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        progressStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        progressEndColor = color;
        invalidate();
    }

    public void setSmallCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * @param progress value to show, out of maxProgress
     * @param animTime milliseconds the arc takes to grow to it
     */
    public void setCurrentProgress(int progress, int animTime) {
        // Cancels a running animation so that two animators do not both write currentProgress.
        if (animator != null) animator.cancel();
        // Each animation starts from 0 and is capped at maxProgress, so a progress of 150 with a
        // max of 100 animates to 100 and the ring stops full.
        animator = ValueAnimator.ofFloat(0, Math.min(progress, maxProgress));
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            currentProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is the largest centred square, inset by half the stroke so the stroke stays
        // inside the view. For example, a 300x200 view with a 20 px stroke gives the box
        // (60,10)-(240,190).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawOval(oval, trackPaint);
        // Degrees of arc: 25 of 100 gives 90, a quarter ring. A maxProgress of 0 or less draws no
        // arc rather than dividing by it.
        float sweep = maxProgress > 0 ? 360f * currentProgress / maxProgress : 0;
        if (progressArgbColor) {
            // The gradient runs from the start colour at 0 to the end colour at the arc's own end
            // fraction, so the whole colour range spans the arc whatever its length. Math.max
            // keeps the second stop above 0 when the sweep is 0.
            SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                    new int[]{progressStartColor, progressEndColor}, new float[]{0, Math.max(sweep, 1) / 360f});
            canvas.save();
            // SweepGradient starts at three o'clock. Rotating the canvas by -90 moves both the
            // gradient's start and the arc's 0 angle to the top. restore undoes the rotation
            // before the dot is drawn.
            canvas.rotate(-90, oval.centerX(), oval.centerY());
            progressPaint.setShader(gradient);
            canvas.drawArc(oval, 0, sweep, false, progressPaint);
            canvas.restore();
        } else {
            // The same paint can still carry a gradient from an earlier frame drawn with argb on,
            // so the shader is cleared first.
            progressPaint.setShader(null);
            progressPaint.setColor(progressStartColor);
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
        // The dot's centre lies on the oval's path at the arc's end angle, shifted by -90 to match
        // the top start. Its radius is 60% of half the stroke, so a 20 px stroke gives a 6 px dot
        // inside the stroke.
        double end = Math.toRadians(sweep - 90);
        canvas.drawCircle((float) (oval.centerX() + oval.width() / 2 * Math.cos(end)),
                (float) (oval.centerY() + oval.height() / 2 * Math.sin(end)), half * 0.6f, circlePaint);
    }
}
