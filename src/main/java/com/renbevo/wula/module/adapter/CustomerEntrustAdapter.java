/*
 * Binds each CustomerEntity to a row. The row shows a circular avatar with a default header image
 * as placeholder, a line joining name and mobile, and a line with the formatted creation time and
 * the receiving butler's name.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DateUtils;

public class CustomerEntrustAdapter extends BaseQuickAdapter<CustomerEntity, BaseViewHolder> {

    public CustomerEntrustAdapter() {
        super(R.layout.adapter_customer_entrust);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEntity item) {
        ImageManager
                .load(mContext, item.imgface)
                .placeholder(R.drawable.def_header)
                .circle()
                .into(helper.getView(R.id.iv_header));

        // A full-width space separates the joined fields. The creation time is reformatted with
        // the YYYY_MM_DD_HH_MM style before the butler label is appended.
        helper.setText(R.id.tv_name_mobile, item.czName + "　" + item.czMobile)
                .setText(R.id.tv_date_butler, DateUtils.StringToString(item.createTime, DateUtils.DateStyle.YYYY_MM_DD_HH_MM)
                        + "　接收管家：" + item.uzName);
    }


}
