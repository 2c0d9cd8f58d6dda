/*
 * ListView that reorders a bound data list while the user drags a row. The protected startDrag
 * begins a drag at a row position. From then on, dispatchTouchEvent moves the dragged item to
 * whichever row the finger is over, refreshes a BaseAdapter and reports each move. On release or
 * cancel it ends the drag and reports the final position. The list and listener must be set
 * through setOnDragListener first, since startDrag refuses to begin without them.
 */
package com.renbevo.wula.widgets.slideanddraglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 可拖动排序的 ListView：长按某项后拖动，经过的位置即时与数据列表同步
 */
public class DragListView<T> extends ListView {

    /**
     * While false, startDrag refuses to begin a drag.
     */
    protected boolean mDragEnabled = true;
    private OnDragListener mOnDragListener;
    private List<T> mDataList;
    /**
     * Current data index of the dragged item, or INVALID_POSITION when no drag is in progress.
     */
    private int mDragPosition = INVALID_POSITION;

    public interface OnDragListener {
        void onDragViewStart(int beginPosition);

        void onDragViewMoving(int position);

        void onDragViewDown(int endPosition);
    }

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param dataList 适配器所用的数据列表，拖动时直接调整其顺序
     */
    public void setOnDragListener(OnDragListener onDragListener, List<T> dataList) {
        this.mOnDragListener = onDragListener;
        this.mDataList = dataList;
    }

    protected boolean isDragging() {
        return mDragPosition != INVALID_POSITION;
    }

    /**
     * 长按后开始拖动
     */
    protected boolean startDrag(int position) {
        // Refused unless dragging is enabled, a listener and list are set, and the position
        // indexes the list.
        if (!mDragEnabled || mOnDragListener == null || mDataList == null || position < 0 || position >= mDataList.size()) {
            return false;
        }
        mDragPosition = position;
        mOnDragListener.onDragViewStart(position);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Outside a drag, touches go to ListView as usual. During a drag, every event is consumed
        // here.
        if (!isDragging()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The row under the finger, or INVALID_POSITION when nothing is under it.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position < mDataList.size() && position != mDragPosition) {
                    // Removing and then inserting moves the item and shifts the items between.
                    // Dragging from 1 to 3 turns A,B,C,D into A,C,D,B.
                    mDataList.add(position, mDataList.remove(mDragPosition));
                    mDragPosition = position;
                    if (getAdapter() instanceof BaseAdapter) {
                        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                    mOnDragListener.onDragViewMoving(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int endPosition = mDragPosition;
                mDragPosition = INVALID_POSITION;
                // 结束 ListView 自身的按下状态，松手不再触发点击
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                // Reports the index where the item ended up. The drag state is already reset, so a
                // new drag can start.
                mOnDragListener.onDragViewDown(endPosition);
                break;
        }
        return true;
    }
}
