/*
 * Adds a delete button (view id right) to the selectable garden row. Tapping it passes the garden
 * id and position to mClickListener.onDelete.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;

/**
 * 带选择操作的库盘列表
 *
 */
public class GardenWithSwipeViewHolder extends GardenSelectViewHolder {
    private TextView tvDelete;//删除

    public GardenWithSwipeViewHolder(Context mContext, View convertView) {
        super(mContext, convertView);
        tvDelete = convertView.findViewById(R.id.right);
    }

    @Override
    public void setViewData(final GardenList item) {
        super.setViewData(item);
        mOptionLayout.setVisibility(View.GONE);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, unlike the select listener, which
                // uses the position captured at bind time.
                if (mClickListener != null) {
                    mClickListener.onDelete(item.getGardenId(), getAdapterPosition());
                }
            }
        });
    }
}
