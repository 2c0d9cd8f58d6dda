/*
 * Binds a customer's name, mobile number and demand into the row. item_recomm is registered as a
 * child click target, so its taps go to the adapter's item-child click listener rather than a
 * handler here.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.HouseCustomerEntity;

import java.util.List;

public class HouseCustomerAdapter extends BaseQuickAdapter<HouseCustomerEntity, BaseViewHolder> {

    public HouseCustomerAdapter(List<HouseCustomerEntity> data) {
        super(R.layout.adapter_house_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseCustomerEntity item) {
        helper.setText(R.id.item_name,item.getCustName())
                .setText(R.id.item_mobile,item.getCustMobile())
                .setText(R.id.item_info,item.getCustomerDemand())
                .addOnClickListener(R.id.item_recomm);


    }
}
