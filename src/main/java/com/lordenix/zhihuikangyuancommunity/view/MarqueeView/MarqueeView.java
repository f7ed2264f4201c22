/*
 * Drives its own smooth scrolling: a Runnable posted every INTERVAL_MS scrolls the grid down one
 * row, and onScrollStateChanged jumps back to position 0 when the last row, the copy, reaches the
 * top. Nothing rolls until startScroll is called. Detaching from the window removes the pending
 * task, so startScroll must be called again after the view is reattached. Touch scrolling is
 * turned off, so a drag cannot leave the strip between rows.
 */
package com.lordenix.zhihuikangyuancommunity.view.MarqueeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Strip of forum titles, SPAN_COUNT to a row, that rolls up one row every few seconds. The
 * adapter's list ends with a copy of its first row (ForumTopAdapter.setData(list, 2)), so when
 * that copy reaches the top the strip jumps back to the real first row, which looks the same.
 */
public class MarqueeView extends RecyclerView {
    private static final int SPAN_COUNT = 2;
    private static final long INTERVAL_MS = 3000;

    /**
     * Reposts itself after each step, so a single post keeps the strip rolling until
     * removeCallbacks runs.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOneRow();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }

    /** Starts rolling (again from the current row); a previous start is replaced. */
    public void startScroll() {
        // Removing first stops repeated calls from stacking several tasks, which would make the
        // strip roll faster.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL_MS);
    }

    private void scrollOneRow() {
        Adapter adapter = getAdapter();
        GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
        // A list of one row is not doubled, so there is nothing to roll.
        if (adapter == null || adapter.getItemCount() <= SPAN_COUNT) {
            return;
        }
        // The target is the item one row below the current top; with 2 columns, from position 4 it
        // is 6.
        int first = manager.findFirstVisibleItemPosition();
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START stops with the target row at the top edge, rather than merely
                // scrolling it into view at the bottom.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(first + SPAN_COUNT);
        manager.startSmoothScroll(scroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter adapter = getAdapter();
        // Once the copy of the first row is at the top, show the real one in its place.
        if (state == SCROLL_STATE_IDLE && adapter != null
                && ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() >= adapter.getItemCount() - SPAN_COUNT) {
            // For example, 3 real rows plus the copy make 8 items; when the strip is idle with
            // item 6 or later at the top, it jumps to 0.
            scrollToPosition(0);
        }
    }

    /** The strip rolls by itself: a finger does not drag it, but taps still reach the titles. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task so that it does not keep running after the view is
        // detached.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
