/*
 * A RecyclerView adapter that owns its item list. addDatas appends and refreshes, and
 * onCreateViewHolder delegates to the subclass's onCreate. onBindViewHolder looks up the item,
 * wires a row click to the listener when one is set, then calls onBind.
 */
package com.renbevo.wula.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：子类实现onCreate/onBind，点击整行回调OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. getDatas returns this same list, so changes made through it show only
     * after the caller notifies.
     */
    private final ArrayList<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> mListener;

    public void setOnItemClickListener(OnItemClickListener<T> li) {
        mListener = li;
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void clear() {
        // Empties the list without notifying; a following addDatas, e.g. during a refresh, does
        // the notify.
        mDatas.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The click handler captures the position and item as they were at binding; row 2 reports
        // 2 together with the item bound then.
        final T data = mDatas.get(position);
        // 先设置整行点击，子类在onBind中可以覆盖
        if (mListener != null) {
            // Set only when a listener exists, so without one a recycled row keeps whatever click
            // handler it already had.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, data);
                }
            });
        }
        onBind(viewHolder, position, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
