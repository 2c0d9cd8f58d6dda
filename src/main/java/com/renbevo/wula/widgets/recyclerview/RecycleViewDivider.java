/*
 * Item decoration that reserves a gap after each child of a linear list and paints a divider into
 * it. The constructors build on each other. The two-argument one loads the theme's listDivider
 * drawable and takes its height. The three-argument one overrides the height, and the
 * four-argument one adds a solid-colour Paint that takes priority over the drawable when drawing.
 */
package com.renbevo.wula.widgets.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：默认取系统 listDivider，也可指定高度与颜色
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Stays at 2 px when the theme drawable is missing or has no positive intrinsic height.
     */
    private int mDividerHeight = 2;
    /**
     * Compared with LinearLayoutManager.VERTICAL. Any other value is handled as horizontal.
     */
    private int mOrientation;

    public RecycleViewDivider(Context context, int orientation) {
        this.mOrientation = orientation;
        // Reads the single theme attribute, and the TypedArray is recycled right after the
        // drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null && mDivider.getIntrinsicHeight() > 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    /**
     * @param dividerHeight 分割线高度(px)
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
    }

    /**
     * @param dividerColor 分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below each item in vertical lists and to its right in horizontal ones,
            // including after the last item.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView get a divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // A vertical-list divider spans the list's inner width and starts just below the
                // child's bottom margin.
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                top = child.getBottom() + lp.bottomMargin;
                bottom = top + mDividerHeight;
            } else {
                // A horizontal-list divider spans the inner height and starts just right of the
                // child's right margin.
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + lp.rightMargin;
                right = left + mDividerHeight;
            }
            // The colour Paint wins, then the drawable. With neither, the gaps stay empty.
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            } else if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
