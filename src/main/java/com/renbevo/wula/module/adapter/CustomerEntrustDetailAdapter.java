/*
 * Fills a follow-up record row: the title comes from content, and the second line joins the actual
 * time, the source type text and the description, separated by four spaces each.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomerFollowEntity;
import com.renbevo.wula.utils.DateUtils;

public class CustomerEntrustDetailAdapter extends BaseQuickAdapter<CustomerFollowEntity, BaseViewHolder> {

    public CustomerEntrustDetailAdapter() {
        super(R.layout.adapter_customer_entrust_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollowEntity item) {
        StringBuffer sb = new StringBuffer();
        // The time is converted from the YYYY_MM_DD_HH_MM style to MM_DD_HH_MM, and it and its
        // spacer are added only when actualTime is non-empty. The source type text and its spacer
        // are always added. With no time and no description, the result is the source type text
        // followed by four spaces.
        if (!TextUtils.isEmpty(item.actualTime)) {
            sb.append(DateUtils.StringToString(item.actualTime,
                    DateUtils.DateStyle.YYYY_MM_DD_HH_MM, DateUtils.DateStyle.MM_DD_HH_MM));
            sb.append("    ");
        }
        sb.append(item.srcTypeText);
        sb.append("    ");
        if (!TextUtils.isEmpty(item.describe)) {
            sb.append(item.describe);
        }

        helper.setText(R.id.tv_title, item.content)
                .setText(R.id.tv_time, sb.toString());
    }

}
