/*
 * Shows customers on a garden match page using three row types: matched customers, a header
 * counting unmatched ones, and unmatched customers. Items are MultiItemEntity objects. The library
 * picks each row's layout from getItemType through the addItemType registrations, and convert
 * routes each row by view type to the matching binder. HeaderBean is the header item and carries
 * only the count.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renbevo.wula.R;
import com.renbevo.wula.common.CustomerGrade;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.utils.Utils;

/**
 * 客户匹配页面推荐客户适配器
 */

public class GardenMatchCustomerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //正常推荐客户类型
    public final static int ITEM_CUSTOMER = 0;
    //未推荐客户头
    public final static int ITEM_UNMATCHED_HEADER = 1;
    //未推荐客户
    public final static int ITEM_UNMATCHED = 2;

    public GardenMatchCustomerAdapter() {
        // Starts with no data; the list is supplied later through the base adapter's data methods.
        super(null);
        addItemType(ITEM_CUSTOMER, R.layout.item_garden_match_customer);
        addItemType(ITEM_UNMATCHED_HEADER, R.layout.item_garden_customer_unmatch_header);
        addItemType(ITEM_UNMATCHED, R.layout.item_garden_customer_unmatch);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each branch also checks the item's class. An item whose type code does not match its
        // class leaves the row unbound rather than throwing ClassCastException.
        switch (helper.getItemViewType()) {
            case ITEM_CUSTOMER:
                if (item instanceof CustList)
                    convertCustomerView(helper, (CustList) item);
                break;
            case ITEM_UNMATCHED_HEADER:
                // The count is the single argument to garden_unmatched_format; e.g. number 3 is
                // passed as 3.
                if (item instanceof HeaderBean)
                    helper.setText(R.id.tv_info,
                            String.format(Utils.getResources().getString(R.string.garden_unmatched_format),
                                    ((HeaderBean) item).number));
                break;
            case ITEM_UNMATCHED:
                if (item instanceof CustList)
                    convertUnmatchedView(helper, (CustList) item);
                break;
            default:
                break;
        }
    }

    private void convertCustomerView(BaseViewHolder helper, CustList item) {
        // Match-button clicks go to the adapter's child-click listener. tv_surname takes the first
        // character of CustName, so the name must be non-empty. The grade code is turned into text
        // by CustomerGrade.valueOf.
        helper.addOnClickListener(R.id.btn_match);
        helper.setText(R.id.tv_surname, item.CustName.substring(0, 1))
                .setText(R.id.tv_level, CustomerGrade.valueOf(item.CustGrade))
                .setText(R.id.tv_name, item.CustName + "  " + item.CustMobile)
                .setText(R.id.tv_info, item.getBuyDemand());
    }

    private void convertUnmatchedView(BaseViewHolder helper, CustList item) {
        helper.setText(R.id.tv_surname, item.CustName.substring(0, 1))
                .setText(R.id.tv_level, CustomerGrade.valueOf(item.CustGrade))
                .setText(R.id.tv_name, item.CustName + "  " + item.CustMobile);
        // Unlike matched rows, the whole content area is the click target, and no demand text is
        // set.
        helper.addOnClickListener(R.id.cl_content);
    }

    public static class HeaderBean implements MultiItemEntity {
        public int number;


        public HeaderBean(int number) {
            this.number = number;
        }

        @Override
        public int getItemType() {
            // Always the header type, so the adapter inflates item_garden_customer_unmatch_header
            // for it.
            return ITEM_UNMATCHED_HEADER;
        }
    }
}
