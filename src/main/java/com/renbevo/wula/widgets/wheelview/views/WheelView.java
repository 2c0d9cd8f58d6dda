/*
 * Draws a vertical wheel of adapter views itself rather than holding them as children.
 * mVisibleItems + 2 slots around mCurrentItem are measured, laid out and drawn, shifted by
 * mScrollingOffset. Touch moves feed doScroll, which turns the accumulated offset into whole-item
 * steps through setCurrentItem and keeps the remainder as offset. On release, a fling runs through
 * the Scroller and computeScroll, then justify animates the leftover offset to the nearest item.
 * With no adapter the count is 0, so nothing is drawn and touches do nothing.
 */
package com.renbevo.wula.widgets.wheelview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.renbevo.wula.widgets.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择，停止后自动对齐到中间一项
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private boolean mCyclic = false;
    /**
     * 0 means not yet measured; getItemHeight fills it lazily.
     */
    private int mItemHeight = 0;
    /** 内容相对当前项的偏移，正值表示向下拖 */
    private int mScrollingOffset;
    /**
     * True from the first move until finishScrolling, so the start and finish listeners fire once
     * per gesture.
     */
    private boolean mScrollingPerformed;
    /**
     * True while the Scroller runs the snap animation rather than a fling.
     */
    private boolean mJustifying;
    private float mLastTouchY;
    /**
     * Scroller Y already applied, so computeScroll feeds only the change since the previous frame.
     */
    private int mLastScrollY;

    /** 相对当前项位置固定的项视图：第 k 个对应 mCurrentItem + k - (mVisibleItems / 2 + 1) */
    private View[] mSlots = new View[0];
    /**
     * Only passed as the parent argument to the adapter; it is never attached or drawn.
     */
    private final LinearLayout mItemsParent;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final Paint mLinePaint = new Paint();

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsParent = new LinearLayout(context);
        mScroller = new Scroller(context);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.mAdapter = adapter;
        // The cached slot views and item height came from the old adapter, so they are dropped.
        // The current item index is kept.
        mSlots = new View[0];
        mItemHeight = 0;
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        mSlots = new View[0];
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Out-of-range indexes are ignored unless cyclic, where they wrap. With 12 items, -1 becomes
     * 11 and 13 becomes 1. Listeners fire only when the index really changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Cleared here; doScroll overwrites it with its remainder right after calling this.
            mScrollingOffset = 0;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** 取得第 k 个位置要显示的项，超出范围（非循环）时返回 null */
    private View getSlotView(int k, int widthSpec) {
        int count = getItemsCount();
        if (mSlots.length != mVisibleItems + 2) {
            mSlots = new View[mVisibleItems + 2];
        }
        // With 5 visible items the centre slot is k=3, so k=0 shows current-3 and k=6 shows
        // current+3. Slots 0 and 6 lie just outside the view and only come in while scrolling.
        int index = mCurrentItem + k - (mVisibleItems / 2 + 1);
        if (mCyclic && count > 0) {
            index = ((index % count) + count) % count;
        }
        if (index < 0 || index >= count) {
            return null;
        }
        // The slot's previous view is its convertView, so each slot keeps reusing one view.
        View view = mAdapter.getItem(index, mSlots[k], mItemsParent);
        mSlots[k] = view;
        // Unspecified height lets the item take its natural height. It is laid out at the origin
        // because onDraw positions it with canvas translations.
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int getItemHeight() {
        if (mItemHeight == 0) {
            // Measured from the centre slot. With no item the height stays 0 and the 40 dp
            // fallback is not cached, so the next call measures again; at density 3 the fallback
            // is 120 px.
            View center = getSlotView(mVisibleItems / 2 + 1, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = center == null ? 0 : center.getMeasuredHeight();
        }
        return mItemHeight > 0 ? mItemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度自适应时取可见项中最宽者
        int width = 0;
        // Items get at most the offered width, or no limit when the width is unspecified.
        int itemWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        for (int k = 0; k < mVisibleItems + 2 && getItemsCount() > 0; k++) {
            View view = getSlotView(k, itemWidthSpec);
            if (view != null) {
                width = Math.max(width, view.getMeasuredWidth());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        // Example: 5 visible items of 120 px give 600 px plus padding.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int k = 0; k < mVisibleItems + 2; k++) {
            View view = getSlotView(k, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST));
            if (view == null) {
                continue;
            }
            // Example: height 600 gives centre 300. With item height 120, slot k=2 (one above the
            // centre) and offset 30: 300 - 120 + 30 = 210.
            float itemCenter = centerY + (k - (mVisibleItems / 2 + 1)) * itemHeight + mScrollingOffset;
            canvas.save();
            // Each item is centred horizontally on its own measured width.
            canvas.translate((getWidth() - view.getMeasuredWidth()) / 2f, itemCenter - view.getMeasuredHeight() / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        // The two lines mark the selected band around the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Touches are consumed even when nothing can scroll.
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap under way.
                mScroller.forceFinished(true);
                mJustifying = false;
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                int delta = (int) (event.getY() - mLastTouchY);
                if (delta != 0) {
                    // mLastTouchY advances only by the whole pixels applied, so fractions carry
                    // over. Last 100.0 and y 103.7 give delta 3 and last 103.0.
                    mLastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second. Above 500 the wheel flings; the huge fling bounds
                // are effectively none, since computeScroll handles the ends.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mScrollingPerformed && Math.abs(velocityY) > 500) {
                    mLastScrollY = 0;
                    mScroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else if (mScrollingPerformed || mScrollingOffset != 0) {
                    justify();
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!mScrollingPerformed) {
            mScrollingPerformed = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        mScrollingOffset += delta;
        // Integer division truncates toward zero, so the remainder keeps the drag's sign. Item
        // height 100, current 5, offset 250: items 2, pos 3, remainder 50. An offset of -250 gives
        // items -2 and remainder -50.
        int items = mScrollingOffset / itemHeight;
        int pos = mCurrentItem - items;
        if (mCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            items = mCurrentItem;
            pos = 0;
        } else if (pos >= count) {
            items = mCurrentItem - count + 1;
            pos = count - 1;
        }
        int offset = mScrollingOffset - items * itemHeight;
        if (pos != mCurrentItem) {
            setCurrentItem(pos);
        }
        // 非循环时两端不再越界
        if (!mCyclic && ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0))) {
            offset = 0;
        }
        mScrollingOffset = offset;
        invalidate();
    }

    /**
     * Past half an item the target is the neighbour; otherwise it is the current item. Item height
     * 100, offset 60: target 100 and distance 40, so doScroll crosses one item and leaves offset
     * 0. Offset 40 gives distance -40, back to the current item.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int target = 0;
        if (mScrollingOffset > itemHeight / 2) {
            target = itemHeight;
        } else if (mScrollingOffset < -itemHeight / 2) {
            target = -itemHeight;
        }
        int distance = target - mScrollingOffset;
        if (distance == 0) {
            finishScrolling();
            return;
        }
        mJustifying = true;
        mLastScrollY = 0;
        // Runs for 200 ms from 0, which is why mLastScrollY was reset.
        mScroller.startScroll(0, 0, 0, distance, 200);
        invalidate();
    }

    private void finishScrolling() {
        mJustifying = false;
        // Listeners hear about the finish only if a drag had started.
        if (mScrollingPerformed) {
            mScrollingPerformed = false;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        // Each frame's change in scroller Y goes through doScroll, the same path as a finger drag.
        int y = mScroller.getCurrY();
        int delta = y - mLastScrollY;
        mLastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // 非循环滚到两端时提前结束惯性
        boolean atEnd = !mCyclic && mScrollingOffset == 0
                && ((mCurrentItem == 0 && delta > 0) || (mCurrentItem == getItemsCount() - 1 && delta < 0));
        // When the motion ends or hits an end, a fling is followed by a snap. A finished snap
        // forces the offset to 0 to drop rounding left over, then reports the finish.
        if (mScroller.isFinished() || atEnd) {
            mScroller.forceFinished(true);
            if (mJustifying) {
                mScrollingOffset = 0;
                finishScrolling();
            } else {
                justify();
            }
        } else {
            // Schedules the next frame, which calls computeScroll again.
            postInvalidateOnAnimation();
        }
    }
}
