/*
 * Makes a RelativeLayout square: it takes the width it is offered and measures itself and its
 * children as width by width.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes itself from the specs with a zero minimum to learn the available width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWdithSize = getMeasuredWidth();
        // 高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWdithSize, MeasureSpec.EXACTLY);
        // The exact width spec also replaces the height spec, so the offered height is ignored.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
