/*
 * Lists customer follow-up records with the content as a title and a one-line summary beneath it.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomerFollowEntity;
import com.renbevo.wula.utils.DateUtils;

public class ButlerCustomerFollowAdapter extends BaseQuickAdapter<CustomerFollowEntity, BaseViewHolder> {

    public ButlerCustomerFollowAdapter() {
        super(R.layout.adapter_butler_customer_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollowEntity item) {
        // The summary joins an optional reformatted time, srcTypeText and an optional description,
        // separated by four spaces. For example: "<MM-DD HH:MM time>    <type>    <describe>". The
        // time is converted from the YYYY_MM_DD_HH_MM style to the MM_DD_HH_MM style.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.actualTime)) {
            sb.append(DateUtils.StringToString(item.actualTime, DateUtils.DateStyle.YYYY_MM_DD_HH_MM, DateUtils.DateStyle.MM_DD_HH_MM))
                    .append("    ");
        }
        sb.append(item.srcTypeText)
                .append("    ");
        if (!TextUtils.isEmpty(item.describe)) {
            sb.append(item.describe);
        }
        helper.setText(R.id.tv_title, item.content)
                .setText(R.id.tv_info, sb.toString());
    }
}
