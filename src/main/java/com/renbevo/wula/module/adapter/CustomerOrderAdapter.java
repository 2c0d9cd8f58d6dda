/*
 * Binds an entrust order row: the garden name, the status text alone, and the status joined with
 * the last update date. The order progress is also passed to OrderStateView.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.EntrustOrderEntity;

public class CustomerOrderAdapter extends BaseQuickAdapter<EntrustOrderEntity, BaseViewHolder> {

    public CustomerOrderAdapter() {
        super(R.layout.adapter_customer_entrust_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustOrderEntity item) {
        helper.setText(R.id.tv_garden, item.gName)
                .setText(R.id.tv_state_show, item.statusText)
                .setText(R.id.tv_state, item.statusText + " " + item.lastUpdateDate);
        OrderStateView stateView = helper.getView(R.id.orderStateView);
        // The progress widget is driven by getOrderProcess(), not by statusText.
        stateView.setState(item.getOrderProcess());
    }

}
