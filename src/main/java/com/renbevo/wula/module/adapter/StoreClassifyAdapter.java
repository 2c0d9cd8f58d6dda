/*
 * Shows a store's category modules as named items with a delete control, followed by an add slot
 * when there is room. updateData filters the input and may append a nameless NewClassify entry.
 * getDefItemViewType maps that entry to view type 1, and onCreateDefViewHolder inflates it with a
 * holder carrying the NoDragViewHolder marker.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.widgets.recyclerview.NoDragViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreClassifyAdapter extends BaseQuickAdapter<NewClassify, BaseViewHolder> {

    public StoreClassifyAdapter() {
        super(R.layout.adapter_store_classify);
    }

    public StoreClassifyAdapter(List<NewClassify> data) {
        super(R.layout.adapter_store_classify, data);
    }

    /**
     * Keeps only entries with a non-empty ncName and an ncType above 0. If fewer than 7 remain,
     * one nameless placeholder is appended as the add slot. So 4 valid entries become 5 items,
     * while 7 valid entries get no add slot. A null input yields an empty list with no add slot.
     */
    public void updateData(List<NewClassify> data) {
        List<NewClassify> list = new ArrayList<>();
        if (data != null) {
            //过滤掉空模块
            for (NewClassify temp : data) {
                if (!TextUtils.isEmpty(temp.ncName) && temp.ncType > 0) {
                    list.add(temp);
                }
            }
            if (list.size() < 7) {
                list.add(new NewClassify(0, null, 0, 0));
            }
        }
        super.replaceData(list);
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewClassify item = getItem(position);
        // After updateData, only the appended placeholder has an empty name, so it alone becomes
        // type 1. Every other item keeps the base type.
        if (TextUtils.isEmpty(item.ncName)) {
            return 1;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View empty = getItemView(R.layout.adapter_store_classify_empty, parent);
                return new ClassifyNoDragViewHolder(empty);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewClassify item) {
        // Normal rows come back as type 0, RecyclerView's default view type, and show their name
        // with a delete control. The placeholder only exposes the add control.
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tv_name, item.ncName);
            helper.addOnClickListener(R.id.iv_delete);
        } else if (helper.getItemViewType() == 1) {
            helper.addOnClickListener(R.id.iv_add);
        }
    }

    /**
     * Exists only to put the NoDragViewHolder marker interface on the add slot's holder. It adds
     * no behaviour of its own.
     */
    class ClassifyNoDragViewHolder extends BaseViewHolder implements NoDragViewHolder {
        public ClassifyNoDragViewHolder(View view) {
            super(view);
        }
    }
}
