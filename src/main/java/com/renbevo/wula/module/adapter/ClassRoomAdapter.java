/*
 * Fills each classroom row with its image and its title; the image gets radius-8 rounding on the
 * bottom corners only, through ImageManager. The row layout is given to BaseQuickAdapter, which
 * calls convert for each item.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.ClassRoomEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;

public class ClassRoomAdapter extends BaseQuickAdapter<ClassRoomEntity, BaseViewHolder> {
    public ClassRoomAdapter() {
        super(R.layout.adapter_classroom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomEntity item) {
        ImageManager.load(mContext, item.getfImg())
                .placeholder(R.drawable.def_normal_load)
                .round(8, RoundedCornersTransformation.CornerType.BOTTOM)
                .into(helper.getView(R.id.item_img));

        helper.setText(R.id.item_title, item.getfTitle());
    }
}
