/*
 * Lays out radio buttons left to right and wraps them onto a new row when a row runs past the
 * width. onMeasure and onLayout repeat the same running-width arithmetic with the same fixed pixel
 * gaps, so the rows measured match the rows placed: 10 before each child, and after a wrap a
 * restart at child width plus 20. Row height comes from the child being placed plus 10. GONE
 * children take no space in either pass.
 */
package com.renbevo.base.widget;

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

    /**
     * Uses the width size of the spec whatever its mode, and reports the bottom of the row the
     * last visible child landed on. At width 300 with three 100x40 children the third wraps, so
     * the height is 2 * 50 = 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //得到设置的最大宽度
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        //用于计算左边两个childView的距离
        int curWidth = 10;
        //用于计算高度和Y方向的间距
        int curHeight = 30;
        //当前所在行
        int lineIndex = 0;
        // Fixed pixel gaps, not scaled by density; onLayout repeats the same values, so a change
        // here must be made there as well.
        int paddingHeight = 10;
        int paddingLeft = 10;
        int paddingRight = 20;
        //获取所有子view数量
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            //布局隐藏的不需要去布局
            if (childView.getVisibility() == GONE) continue;
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            //当左侧宽度大于设置的总宽度 开始换行
            curWidth += measuredWidth + paddingLeft;
            int lineHeight = measuredHeight + paddingHeight;
            curHeight = lineIndex * lineHeight + lineHeight;
            if (curWidth > maxWidth) {
                // A first child that overflows on its own stays on row 0 instead of leaving an
                // empty row above it.
                if (index != 0) {
                    lineIndex++;
                }
                //如果直接另起一行后宽度仍大于总宽度 则将总宽度作为该childView宽度
                measuredWidth = measuredWidth >= maxWidth ? maxWidth - 30 : measuredWidth;
                // The clamp only limits the running total used for wrapping; the child is not
                // measured again with the smaller width.
                curWidth = measuredWidth + paddingRight;
                curHeight = lineIndex * lineHeight + lineHeight;
            }
        }
        //重新设置自己的宽度和高度大小
        setMeasuredDimension(maxWidth, curHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = 10;
        int paddingRight = 20;
        int paddingTop = 10;
        int mFlowWidth = r - l;
        int mFlowTop = 0;
        //统计横向宽度
        int widthTotal = paddingLeft;
        int heightTotal = 0;
        //获取子视图数量
        int childViewCount = getChildCount();
        for (int index = 0; index < childViewCount; index++) {
            View childView = getChildAt(index);
            //布局隐藏的不需要去布局
            if (childView.getVisibility() == GONE) continue;
            //获取子视图宽高
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();
            //子视图所占总宽度改变
            widthTotal = widthTotal + cWidth + paddingLeft;
            // Row bottom is (row + 1) * (child height + 10), so rows line up only when the
            // children share one height.
            heightTotal = (cHeight + paddingTop) * mFlowTop + cHeight + paddingTop;
            //当前子视图总宽度 超过 控件的宽度 则换行
            if (widthTotal > mFlowWidth) {
                // At width 300 with 100px children, totals run 120, 230, 340. The third child
                // wraps and is placed at 20..120 on the next row.
                if (index != 0) {
                    mFlowTop += 1;
                }
                cWidth = cWidth >= mFlowWidth ? mFlowWidth - 30 : cWidth;
                widthTotal = cWidth + paddingRight;
                heightTotal = (cHeight + paddingTop) * mFlowTop + cHeight + paddingTop;
            }
            // Left and top are worked back from the right and bottom totals, which leaves a 10px
            // gap above each child within its row.
            childView.layout(widthTotal - cWidth, heightTotal - cHeight, widthTotal, heightTotal);
        }
    }
}
