/*
 * Declines to intercept a touch gesture once its horizontal travel from the down point exceeds the
 * touch slop, which leaves the gesture to the child. Otherwise SwipeRefreshLayout's normal
 * interception applies.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that properly handles when ViewPager is a child of it
 * 解决下拉刷新于Viewpager滑动冲突问题
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    private int mTouchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                // mPrevX is set only on ACTION_DOWN, so the distance is measured from the start of
                // the gesture. With a slop of 24px, a down at x=100 and a move to x=130 gives 30 >
                // 24, so the event is not intercepted.
                float xDiff = Math.abs(eventX - mPrevX);
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
