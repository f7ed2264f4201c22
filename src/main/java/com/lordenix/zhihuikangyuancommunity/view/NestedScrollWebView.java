/*
 * Routes a WebView's touches through View's nested scrolling calls. On a press it records where
 * the view's top was on screen and starts a vertical nested scroll. On each move it first offers
 * the finger's travel to the parent and remembers the parent's share. It then rewrites the event's
 * y, so that WebView's own scrolling sees only what is left. Travel the page cannot use goes back
 * to the parent, and a release or cancel ends the nested scroll.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling (the framework's View API), so that inside a
 * CoordinatorLayout the parent (e.g. a collapsing header) scrolls first, the page scrolls by what
 * the parent leaves, and the parent gets the rest once the page is at its end.
 */
public class NestedScrollWebView extends WebView {
    private final int[] consumed = new int[2];
    /** The view's top on screen when the touch began. */
    private int topY;
    private int lastRawY;
    /** Scroll taken by the parent since the touch began. */
    private int parentConsumedY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, the dispatch calls in onTouchEvent do nothing.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int rawY = (int) ev.getRawY();
        int dy = 0;
        if (action == MotionEvent.ACTION_DOWN) {
            // getY is relative to the view, so this difference is the view's top in screen pixels.
            topY = rawY - (int) ev.getY();
            lastRawY = rawY;
            parentConsumedY = 0;
            startNestedScroll(SCROLL_AXIS_VERTICAL);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Screen coordinates, because the parent may move this view while it scrolls.
            dy = lastRawY - rawY;
            lastRawY = rawY;
            // The consumed array is reused, and its y slot holds the parent's share only when this
            // call returns true.
            if (dispatchNestedPreScroll(0, dy, consumed, null)) {
                dy -= consumed[1];
                parentConsumedY += consumed[1];
            }
        }
        // The page sees the finger move only by what the parent left, as if the view had stayed
        // where it was when the touch began.
        MotionEvent event = MotionEvent.obtain(ev);
        // The new y is rawY - topY + parentConsumedY. For a press at raw 500 with the top at 200,
        // y is 300; a move to raw 440 of which the parent takes 40 gives y 280, which is 20 pixels
        // of travel for the page.
        event.offsetLocation(0, rawY - topY + parentConsumedY - ev.getY());
        boolean handled = super.onTouchEvent(event);
        event.recycle();
        // A positive dy asks whether the page can scroll further down. When it can't, the whole
        // remaining dy is reported to the parent as unconsumed.
        if (action == MotionEvent.ACTION_MOVE && dy != 0 && !canScrollVertically(dy)) {
            dispatchNestedScroll(0, 0, 0, dy, null);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopNestedScroll();
        }
        return handled;
    }
}
