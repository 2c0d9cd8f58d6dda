/*
 * Shows store category tabs as checkable labels, with one selected index kept in selectPosition.
 * setSelect moves the index and redraws all rows, and onChange resets it to the first tab before
 * replacing the data.
 */
package com.renbevo.wula.module.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.NewClassify;

import java.util.List;

/**
 * 文件功能描述： 店圈tab列表
 */
public class StoreTabAdapter extends BaseQuickAdapter<NewClassify, BaseViewHolder> {
    private int selectPosition = 0;

    public StoreTabAdapter() {
        super(R.layout.adapter_store_tag);
    }

    public void setSelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public void onChange(List<NewClassify> mCategorys){
        selectPosition = 0;
        replaceData(mCategorys);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewClassify item) {
        if (holder.itemView instanceof CheckedTextView) {
            ((CheckedTextView) holder.itemView).setText(item.ncName);
            // Selection is matched against the holder's layout position, so the index names a
            // row's place in the list and not an item. Rows whose view is not a CheckedTextView
            // are skipped.
            if (selectPosition == holder.getLayoutPosition()) {
                ((CheckedTextView) holder.itemView).setChecked(true);
            } else {
                ((CheckedTextView) holder.itemView).setChecked(false);
            }
        }
    }
}
