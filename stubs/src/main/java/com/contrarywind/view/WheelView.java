/*
 * Stand-in for Android-PickerView 4.1.x's WheelView: a view that draws its adapter's items in a vertical wheel with
 * the current item centred between two lines. Dragging and flinging scroll it, a tap above or below the centre steps
 * to that item, and it always comes to rest on an item; it wraps around when cyclic.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Draws the items flat, with no curved three-dimensional look, no label beside the centre item and
 * no listener for the selected item, all of which the library's WheelView has.
 */
public class WheelView extends View {
    /**
     * Fixed at five rows, where the library's setItemsVisibleCount lets the number of rows change.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final OverScroller scroller;
    private final GestureDetector gestures;
    /** Steps the fling or settle animation one frame at a time. */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setScroll(scroller.getCurrY());
                postOnAnimation(this);
            } else if (animating) {
                animating = false;
                settle();
            }
        }
    };
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private boolean animating;
    private float scroll;
    private int current;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = Math.round(paint.getTextSize() * 2.2f);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                runAnimation(false);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setScroll(scroll + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int max = cyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * itemHeight;
                scroller.fling(0, Math.round(scroll), 0, Math.round(-velocityY), 0, 0, cyclic ? -max : 0, max);
                runAnimation(true);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int step = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                scrollBy(step * itemHeight);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        runAnimation(false);
        int n = count();
        current = n == 0 ? currentItem : Math.max(0, Math.min(currentItem, n - 1));
        scroll = current * itemHeight;
        invalidate();
    }

    /**
     * With no adapter or an empty one, this returns whatever index setCurrentItem stored, where
     * the library's getCurrentItem returns 0.
     */
    public int getCurrentItem() {
        return current;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Moves the wheel to an offset in pixels (item i is centred at i * itemHeight) and updates the current item. */
    private void setScroll(float value) {
        int n = count();
        if (n == 0) {
            return;
        }
        if (cyclic) {
            value = ((value % (n * itemHeight)) + n * itemHeight) % (n * itemHeight);
        } else {
            value = Math.max(0, Math.min(value, (n - 1) * itemHeight));
        }
        scroll = value;
        current = Math.round(scroll / itemHeight) % n;
        invalidate();
    }

    private void scrollBy(int dy) {
        if (dy != 0) {
            scroller.startScroll(0, Math.round(scroll), 0, dy, 200);
            runAnimation(true);
        }
    }

    private void runAnimation(boolean start) {
        animating = start;
        removeCallbacks(animation);
        if (start) {
            postOnAnimation(animation);
        }
    }

    /** Brings the nearest item to the centre. */
    private void settle() {
        float target = Math.round(scroll / itemHeight) * itemHeight;
        int dy = Math.round(target - scroll);
        if (dy != 0) {
            scrollBy(dy);
        } else {
            setScroll(target);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !animating) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        setMeasuredDimension(resolveSize(Math.round(widest) + 2 * itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int n = count();
        if (n == 0) {
            return;
        }
        int base = (int) Math.floor(scroll / itemHeight);
        float fraction = scroll - base * itemHeight;
        int reach = getHeight() / itemHeight / 2 + 1;
        for (int i = -reach; i <= reach + 1; i++) {
            int index = base + i;
            if (cyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * itemHeight - fraction;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
