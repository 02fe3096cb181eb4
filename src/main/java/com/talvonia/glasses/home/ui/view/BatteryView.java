/*
 * Draws a fixed-size battery icon: a gray rounded outline for the body, a filled gray tab on its
 * right edge, and an inner fill whose width follows the stored power percentage. The two outline
 * rectangles are built once when the view is created, and onDraw derives the fill rectangle and
 * its colour from them on every pass. setPower is the only public input; it stores the level and
 * forces a redraw.
 */
package com.talvonia.glasses.home.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    private int mMargin = 5;
    private int mBoder = 4;
    private int mWidth = 70;
    private int mHeight = 40;
    private int mHeadWidth = 6;
    private int mHeadHeight = 10;
    private RectF mHeadRect,mMainRect;
    private float mRadius = 4;
    private boolean mIsCharging;
    private float mPower;

    public BatteryView(Context context) {
        super(context);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Integer division centres the tab vertically: with a height of 40 and a tab height of 10
        // it spans y 15 to 25, and x 64 to 70.
        mHeadRect = new RectF(mWidth - mHeadWidth, (mHeight - mHeadHeight) / 2, mWidth, (mHeight + mHeadHeight ) / 2);
        mHeadRect.width();
        // The body ends where the tab starts, less the stroke width: 70 - 4 - 6 = 60 wide, from y
        // 4 to 36, so the stroke is not clipped at the top or bottom.
        mMainRect = new RectF(0, mBoder, mWidth - mBoder - mHeadWidth, mHeight - mBoder);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mBoder);
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(mMainRect, mRadius, mRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawRect(mHeadRect,paint);
        Paint proPaint = new Paint();
        // Charging shows green at any level; otherwise below 20 is red, 20 up to but not including
        // 90 is gray, and 90 or more is green.
        if (mIsCharging) {
            proPaint.setColor(Color.GREEN);
        } else {
            if(mPower<20){
                proPaint.setColor(Color.RED);
            }else if(mPower<90){
                proPaint.setColor(Color.GRAY);
            }else{
                proPaint.setColor(Color.GREEN);
            }
        }
        // Power is read as a percentage of the body width inside the margins: 60 - 2*5 = 50 px, so
        // a power of 50 fills 25 px.
        int proWidth = (int) (mPower / 100 * (mMainRect.width() - mMargin*2 ));
        Rect proRect = new Rect(
                (int) (mMainRect.left + mMargin),
                (int) (mMainRect.top + mMargin),
                (int) (mMainRect.left + mMargin + proWidth),
                (int) (mMainRect.bottom - mMargin));
        canvas.drawRect(proRect, proPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always reports 70 by 40 px, whatever the
        // parent offers.
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setPower(float power) {
        mPower = power;
        invalidate();
    }
}
