/*
 * Inflates item_customer_transaction rows for a list of strings; convert sets no views, so each
 * row shows the layout as defined.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;

public class CustomerTransactionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CustomerTransactionAdapter() {
        super(R.layout.item_customer_transaction);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
