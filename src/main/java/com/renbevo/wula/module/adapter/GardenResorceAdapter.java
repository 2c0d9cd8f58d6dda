/*
 * Lists houses for sale with an image, price, building address, a type/area line and a status
 * icon. When built with isLimit set, the adapter reports at most two items, so only the first two
 * rows are shown.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.provide.img.ImageManager;

import java.text.DecimalFormat;

/**
 * 楼盘详情可售房源列表适配器
 */

public class GardenResorceAdapter extends BaseQuickAdapter<SaleResource, BaseViewHolder> {
    private boolean isLimit;

    public GardenResorceAdapter(boolean isLimit) {
        super(R.layout.adapter_garden_resource);
        this.isLimit = isLimit;
    }

    @Override
    public int getItemCount() {
        // The cap applies to the count the base adapter reports, which the list binds from. Five
        // houses report 2 when limited and 5 otherwise.
        if (isLimit && super.getItemCount() > 2) {
            return 2;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleResource item) {
        ImageView img = helper.getView(R.id.item_image);
        ImageManager.load(mContext, item.getHouseImg())
                .placeholder(R.drawable.def_normal_load)
                .into(img);
        //价格
        helper.setText(R.id.item_price, item.getPrice() + "万");
        //楼栋-单元-楼层-房号
        helper.setText(R.id.item_title, item.getBuildNo() + "-" + item.getUnitNo() + "单元" +
                "-" + item.getFloorNo() + "-" + item.getRoomNo());
        //户型/面积
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getHouseTypeName())) {
            stringBuffer.append(item.getHouseTypeName());
        }
        if (!TextUtils.isEmpty(item.getBuildArea())) {      //100平米
            // The separator is added only when a house-type name came first. "3室2厅" with area
            // "100" gives "3室2厅 / 100平米", and an area alone gives "100平米".
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(" / ");
            }
            stringBuffer.append(item.getBuildArea());
            stringBuffer.append("平米");
        }
        helper.setText(R.id.item_info, stringBuffer.toString());
        //房源状态 SaleStatus 1 代表售罄 2 代表待售 3 代表在售
        if (item.getSaleStatus() == 1) {
            helper.setImageResource(R.id.item_status, R.drawable.ic_status_sold_out);
        } else if (item.getSaleStatus() == 2) {
            helper.setImageResource(R.id.item_status, R.drawable.ic_status_wait);
        } else if (item.getSaleStatus() == 3) {
            helper.setImageResource(R.id.item_status, R.drawable.ic_status_sale);
        }
    }

    //格式化成价格
    private String formatPrice(String price) {
        // Parses the price, divides by 10000, then formats it with thousands grouping, two
        // decimals and a 万 suffix, so "12345678" gives "1,234.57万". If parsing fails, the input is
        // returned unchanged.
        try {
            Double dPrice = Double.parseDouble(price);
            DecimalFormat df = new DecimalFormat("#,###,##0.00");   //每3位加逗号
            price = df.format(dPrice / 10000d) + "万";
        } catch (Exception e) {
        }
        return price;
    }
}
