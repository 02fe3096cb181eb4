// Stand-in for hjq TitleBar written for this project: the global style, a white bar with a dark
// back arrow unless a subclass overrides getBackground() or getBackIcon().
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class TitleBarLightStyle {

    private final Context context;

    public TitleBarLightStyle(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return new ColorDrawable(0xFFFFFFFF);
    }

    public Drawable getBackIcon() {
        final int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(0xFF333333);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size / 10f);
                Path chevron = new Path();
                chevron.moveTo(size * 0.65f, size * 0.2f);
                chevron.lineTo(size * 0.35f, size * 0.5f);
                chevron.lineTo(size * 0.65f, size * 0.8f);
                canvas.drawPath(chevron, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return size;
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
