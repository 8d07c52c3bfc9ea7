/*
 * Suppresses a ViewPager's swipe paging until setCanScroll or setScanScroll, which have the same
 * effect, enables it; while disabled both touch methods return false without passing the event to
 * ViewPager.
 */
package com.lanritec.recycler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean canScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing the event at all while disabled.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean scroll) {
        this.canScroll = scroll;
    }

    public void setScanScroll(boolean scroll) {
        this.canScroll = scroll;
    }



}
