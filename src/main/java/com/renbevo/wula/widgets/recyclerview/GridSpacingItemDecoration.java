/*
 * Gives grid cells equal gaps by splitting the spacing between neighbouring columns according to
 * each item's position. The column is taken as position modulo spanCount, so each item is treated
 * as one span wide.
 */
package com.renbevo.wula.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距，includeEdge 为 true 时四周边缘也留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no offset.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每列左右间距之和相同，列宽因此相等
        if (includeEdge) {
            // With spacing 12 and 3 columns, column 0 gets left 12 and right 4, column 1 gets 8
            // and 8, and column 2 gets 4 and 12. Each column's pair sums to 16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Without edges, the same 12 and 3 columns give column 0 left 0 and right 8, column 1
            // gets 4 and 4, and column 2 gets 8 and 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
