/*
 * Makes the list measure to the full height of all its rows instead of scrolling, so it fits
 * inside another scrolling container. Its onMeasure swaps the parent's height limit for a very
 * large AT_MOST bound.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度完全展开的ListView
 *
 */
public class ListViewExtend extends ListView {
    //重写ListView，主要是重写onMeasure方法，设置MeasureSpec.AT_MOST模式
    public ListViewExtend(Context context) {
        super(context);
    }

    public ListViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewExtend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the bits a MeasureSpec can hold, since its top
        // two bits carry the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // 计算高度生效
    }
}
