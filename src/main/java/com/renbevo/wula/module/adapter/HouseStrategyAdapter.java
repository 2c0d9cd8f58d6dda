/*
 * Binds each guide entry's introduction to item_house_info and its title to item_house_button. The
 * constructor passes no data list.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.HouseDetails;

public class HouseStrategyAdapter extends BaseQuickAdapter<HouseDetails.GuideListBena, BaseViewHolder> {

    public HouseStrategyAdapter() {
        super(R.layout.adapter_house_strategy);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetails.GuideListBena item) {
        helper.setText(R.id.item_house_info,item.guIntroduce)
                .setText(R.id.item_house_button,item.guTitle);
    }
}
