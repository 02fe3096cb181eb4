// Stand-in for Android-PickerView written for this project: a vertical wheel of five rows, the
// middle one selected. Dragging turns it and it settles on the nearest row; a tap on a row
// turns it to that row. The listener hears each new index the user settles on.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /**
     * The wheel always shows five rows here, whereas the library's WheelView lets the caller set
     * how many rows are visible.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int currentItem;
    private float textSize;
    private float offset;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(16f);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the wheel without telling the listener. */
    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, count() - 1));
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(Math.max(1f, textSize / 15f));
        canvas.drawLine(0, centreY - row / 2, getWidth(), centreY - row / 2, paint);
        canvas.drawLine(0, centreY + row / 2, getWidth(), centreY + row / 2, paint);
        int n = count();
        if (n == 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int shift = Math.round(offset / row);
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = index(currentItem - shift + i, n);
            if (index < 0) {
                continue;
            }
            float y = centreY + (i + (offset / row - shift)) * row;
            boolean selected = Math.abs(y - centreY) < row / 2;
            paint.setColor(selected ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTextSize(selected ? textSize * 1.1f : textSize);
            canvas.drawText(text(adapter.getItem(index)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    /** The item at a position, wrapped on a cyclic wheel, or -1 past the ends of another one. */
    private int index(int position, int n) {
        if (cyclic) {
            return ((position % n) + n) % n;
        }
        return position >= 0 && position < n ? position : -1;
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // There is no fling, no momentum and no animated scroll here, unlike the library's
                // WheelView, which keeps turning after a fling and eases onto a row. This stub
                // jumps at once to the row the tap or drag ends on. For example, a drag with
                // offset -70 and a row height of 35 gives steps 2.
                int steps = Math.abs(event.getY() - downY) < touchSlop
                        ? Math.round((event.getY() - getHeight() / 2f) / rowHeight())
                        : -Math.round(offset / rowHeight());
                offset = 0;
                settle(steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int steps) {
        int n = count();
        if (n > 0 && steps != 0) {
            int target = cyclic ? index(currentItem + steps, n) : Math.max(0, Math.min(currentItem + steps, n - 1));
            if (target != currentItem) {
                currentItem = target;
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
            }
        }
        invalidate();
    }
}
