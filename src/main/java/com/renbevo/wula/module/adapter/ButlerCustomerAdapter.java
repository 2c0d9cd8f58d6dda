/*
 * Lists customers with their name and an action text.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomerEntity;

public class ButlerCustomerAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {

    public ButlerCustomerAdapter() {
        super(R.layout.adapter_butler_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity item) {
        // Both values are set as given, with no handling for empty fields.
        helper.setText(R.id.tv_name, item.czName)
                .setText(R.id.tv_resource, item.action);
    }
}
