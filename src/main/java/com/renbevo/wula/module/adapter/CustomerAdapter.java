/*
 * Registers three row layouts for a multi-type list, keyed by the type constants. Each item's
 * getItemType picks the layout, and convert sends every registered type to convertCustomerView.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renbevo.wula.R;

public class CustomerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what the items' getItemType returns, or no registered layout is
     * found for them.
     */
    public static final int TYPE_CUSTOMER = 0;
    public static final int TYPE_ENTRUST = 1;
    public static final int TYPE_VISITOR = 2;

    public CustomerAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        addItemType(TYPE_CUSTOMER, R.layout.item_customer);
        addItemType(TYPE_ENTRUST, R.layout.item_customer_entrust);
        addItemType(TYPE_VISITOR, R.layout.item_customer_visitor);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == TYPE_CUSTOMER) {
            convertCustomerView(helper, item);
        } else if (helper.getItemViewType() == TYPE_ENTRUST) {
            convertCustomerView(helper, item);

        } else if (helper.getItemViewType() == TYPE_VISITOR) {
            convertCustomerView(helper, item);
        }
    }

    private void convertCustomerView(BaseViewHolder helper, MultiItemEntity item) {

    }
}
