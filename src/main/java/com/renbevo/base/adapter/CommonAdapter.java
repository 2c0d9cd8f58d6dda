/*
 * Backs a ListView or GridView whose rows all use one layout. getView gets a recycled or newly
 * inflated CommonViewHolder for mLayoutId and passes it, with the row's item, to the subclass's
 * convert. The data methods change mDatas in place and then notify, so a list given to the
 * constructor stays shared with the caller.
 */
package com.renbevo.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView通用适配器：传入的列表按引用保存，调用方修改列表后notifyDataSetChanged即可刷新
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // A null list becomes an empty one, so mDatas is never null and getCount returns 0 instead
        // of throwing.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(CommonViewHolder holder, T item);

    public void replaceDatas(List<T> datas) {
        // When the caller passes mDatas itself, clearing it first would empty the source before
        // addAll; the identity check skips both steps and only notifies.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow positions rather than items when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
