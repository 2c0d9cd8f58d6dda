/*
 * ItemTouchHelper callback that lets rows of a BaseQuickAdapter list be dragged to reorder them,
 * with no swiping. getMovementFlags grants vertical drag, plus horizontal drag for grids, and
 * refuses any holder marked NoDragViewHolder. canDropOver keeps such holders from being drop
 * targets. onMove shifts the item through the adapter's data list and notifies the move.
 */
package com.renbevo.wula.widgets.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

/**
 * 长按拖动排序：交换 BaseQuickAdapter 的数据并刷新，NoDragViewHolder 不参与
 */
public class DragItemTouchHelper extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NoDragViewHolder) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // The swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return !(target instanceof NoDragViewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The cast requires the RecyclerView's adapter to be a BaseQuickAdapter.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Positions can be -1 while a layout is pending. Those and any out-of-range positions are
        // refused without changing the data.
        if (from < 0 || to < 0 || from >= adapter.getData().size() || to >= adapter.getData().size()) {
            return false;
        }
        // Adjacent swaps move the item one step at a time and keep the other items in order.
        // Moving from 1 to 4 swaps (1,2), then (2,3), then (3,4).
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        // notifyItemMoved lets RecyclerView animate the single moved row.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
