/*
 * Lists entrusted orders, showing the customer name, the status text, the garden name and the last
 * update date for each row.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.EntrustOrderEntity;

public class ButlerOrderAdapter extends BaseQuickAdapter<EntrustOrderEntity, BaseViewHolder> {

    public ButlerOrderAdapter() {
        super(R.layout.adapter_butler_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustOrderEntity item) {
        // The fields are shown as given. The date string is not reformatted.
        helper.setText(R.id.tv_name, item.custName)
                .setText(R.id.tv_state, item.statusText)
                .setText(R.id.tv_order_garden, item.gName)
                .setText(R.id.tv_order_date, item.lastUpdateDate);
    }

}
