/*
 * Turns off both of ViewPager's touch paths: it never intercepts a drag and never handles one, so
 * swiping does nothing.
 */
package com.lordenix.zhihuikangyuancommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The Data tab's pager: pages change only when a measurement type is picked in the carousel above
 * it (setCurrentItem), never by a swipe.
 */
public class NoScrollViewPagerRecord extends ViewPager {

    public NoScrollViewPagerRecord(Context context) {
        super(context);
    }

    public NoScrollViewPagerRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch that no child consumed goes on to the parent instead of turning the page.
        return false;
    }
}
