/*
 * Binds a hand-house row: the image with 8-unit rounded corners and a placeholder, the village
 * name, the district, and the average price followed by the per-square-metre unit. The constructor
 * passes no data list.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.HandHouseEntity;
import com.renbevo.wula.provide.img.ImageManager;

public class HandGardenAdapter extends BaseQuickAdapter<HandHouseEntity, BaseViewHolder> {

    public HandGardenAdapter() {
        super(R.layout.adapter_hand_garden);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandHouseEntity item) {
        ImageView imgView = helper.getView(R.id.iv_garden);
        ImageManager.load(mContext, item.imgUrl).round(8).placeholder(R.drawable.def_normal_load).into(imgView);
        helper.setText(R.id.tv_title, item.villageName)
                .setText(R.id.tv_district, item.district)
                .setText(R.id.tv_avgprice, item.avePrice + "元/㎡");
    }
}
