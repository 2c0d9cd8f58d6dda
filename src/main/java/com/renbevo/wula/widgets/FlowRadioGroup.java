/*
 * Lays radio buttons out in rows that wrap like flowing text, instead of in one row or column.
 * onMeasure and onLayout run the same walk over the visible children. Each child pushes a running
 * right edge forward by its width plus a 10 px gap. When that edge passes the available width, the
 * child starts a new row. Each row's height is taken from the child being placed. onMeasure only
 * records the total height, and onLayout places each child by the same arithmetic, so the two must
 * change together.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizewidth = MeasureSpec.getSize(widthMeasureSpec);
        //总高度
        int h = 30;
        int left = 10;
        //当前行号
        int row = 0;

        int count = getChildCount();

        //遍历每一个子元素
        for (int index = 0; index < count; index++) {
            View childrenView = getChildAt(index);
            int visibility = childrenView.getVisibility();
            if (visibility != View.GONE) {
                //那么就 进行测量 这样才能够 通过下面的getMeasureWidth求出宽高
                measureChild(childrenView, widthMeasureSpec, heightMeasureSpec);
                //获取宽高
                int childWidth = childrenView.getMeasuredWidth();
                int childHeigth = childrenView.getMeasuredHeight();
                // 上下左右留有 10的 屏幕边距
                left += childWidth + 10;
                int lineHeight = childHeigth + 10;
                // Bottom of the current row: with children 40 px tall, lineHeight is 50, so row 0
                // ends at 50 and row 1 at 100.
                h = row * lineHeight + lineHeight;
                if (left > sizewidth) {//换行了
                    // The first child never moves down, even when it alone overflows, so no empty
                    // row is left above it.
                    if (index != 0) {
                        row++;
                    }
                    // A child as wide as the group is counted as width minus 30, so the next
                    // child's start stays within range.
                    if (childWidth >= sizewidth) {//如果一个子控件的 宽度已经超出了控件的宽度
                        childWidth = sizewidth - 30;
                    }
                    // Restarts the row from the 10 px left margin: 10 + childWidth + the 10 px
                    // gap.
                    left = 0 + childWidth + 20;
                    h = row * lineHeight + lineHeight;
                }
            }
        }
        //处理当前的 ViewRadioGrop
        setMeasuredDimension(sizewidth, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        //当前行号
        int row = 0;
        //控件的右边
        int left = 10;
        //全场宽度
        int width = r - l;
        //遍历所有的child
        for (int index = 0; index < count; index++) {
            View childrenView = getChildAt(index);
            int visibility = childrenView.getVisibility();
            if (visibility != View.GONE) {
                int childWidth = childrenView.getMeasuredWidth();
                int childHeight = childrenView.getMeasuredHeight();
                left += childWidth + 10;
                int lineHeight = childHeight + 10;
                //控件的底边
                int hight = row * lineHeight + lineHeight;
                if (left > width) {
                    if (index != 0) {
                        row++;
                    }
                    if (childWidth >= width) {
                        childWidth = width - 30;
                    }
                    left = 0 + childWidth + 20;
                    hight = row * lineHeight + lineHeight;
                }
                // left is the running right edge, so the child spans from left minus its width to
                // left, bottom-aligned on the row. At width 300 with 100 px children, the right
                // edges fall at 120 and 230, then 340 overflows and the third child wraps to row 1
                // with its right edge at 120.
                childrenView.layout(left - childWidth, hight - childHeight, left, hight);
            }
        }
    }
}
