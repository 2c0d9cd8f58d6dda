/*
 * Horizontal scroll view that passes each new horizontal scroll offset to one optional listener
 * set by setScrollViewListener; the vertical and old offsets are dropped.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHScrollView extends HorizontalScrollView {

    /**
     * Callback that receives only the new scrollX, in pixels, after the base class has handled the
     * scroll.
     */
    public interface ScrollViewListener {
        void onScrollChanged(int scrollX);
    }

    private ScrollViewListener scrollViewListener = null;
    private int dChildX;
    private int halfHsv;

    public ObservableHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHScrollView(Context context) {
        super(context);
    }

    /**
     * Stores the first child's width and the x of its middle; it needs a child to exist, since
     * getChildAt(0) is dereferenced.
     */
    private void initData() {
        dChildX = getChildAt(0).getRight() - getChildAt(0).getLeft();
        halfHsv = getChildAt(0).getLeft() + (dChildX / 2);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x);
        }
    }

}
