/*
 * Shows order timeline entries, each with a description and a date. The item marked isTop is drawn
 * in the dark text color and all others in the hint color.
 */
package com.renbevo.wula.module.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.ButlerOrderTimeline;
import com.renbevo.wula.utils.Utils;

public class ButlerCustomerOrderAdapter extends BaseQuickAdapter<ButlerOrderTimeline, BaseViewHolder> {

    public ButlerCustomerOrderAdapter() {
        super(R.layout.adapter_butler_customer_order_timeline);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButlerOrderTimeline item) {
        // Both branches set the colors because a recycled holder would otherwise keep the previous
        // item's color.
        if (item.isTop) {
            helper.setTextColor(R.id.tv_info, ContextCompat.getColor(Utils.getContext(), R.color.textDark))
                    .setTextColor(R.id.tv_date, ContextCompat.getColor(Utils.getContext(), R.color.textDark));
        } else {
            helper.setTextColor(R.id.tv_info, ContextCompat.getColor(Utils.getContext(), R.color.textHint))
                    .setTextColor(R.id.tv_date, ContextCompat.getColor(Utils.getContext(), R.color.textHint));
        }
        helper.setText(R.id.tv_info, item.desc)
                .setText(R.id.tv_date, item.date);
    }
}
