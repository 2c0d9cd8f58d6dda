/*
 * Makes the grid measure to the full height of all its items instead of scrolling, so it fits
 * inside another scrolling container. Its onMeasure swaps the parent's height limit for a very
 * large AT_MOST bound.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度完全展开的GridView
 *
 */

public class GridViewExtend extends GridView {

    public GridViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewExtend(Context context) {
        super(context);
    }

    public GridViewExtend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the bits a MeasureSpec can hold, since its top
        // two bits carry the mode.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
        // 计算高度生效
    }
}
