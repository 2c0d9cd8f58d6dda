/*
 * Shows one card per visited item: an icon chosen by type, the item name, a colored summary of
 * visit count and total stay in seconds, and a list of single visits with one visit per line.
 * Clicks on the share button are registered with BaseQuickAdapter, whose item-child click listener
 * receives them.
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.VisitorDetailList;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SpanUtils;

/**
 * 文件功能描述： 访问记录
 *
 */
public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorUserListData.VisitShareArrBean, BaseViewHolder> {

    public VisitorRecordAdapter() {
        super(R.layout.adapter_visitor_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorUserListData.VisitShareArrBean item) {
        // Types 1 and 6 get the garden icon and types 2 and 3 the action icon; any other type sets
        // no image in this method.
        ImageView imageView = helper.getView(R.id.iv_header);
        // 1楼盘 ; 2 动态; 3 屋店
        if (item.getType() == 1 || item.getType() == 6) {
            imageView.setImageResource(R.drawable.ic_record_garden);
        } else if (item.getType() == 2 || item.getType() == 3) {
            imageView.setImageResource(R.drawable.ic_record_action);
        }
        helper.setText(R.id.tv_name, item.getRelationName());
        SpanUtils spanUtils = new SpanUtils()
                .append("总访问")
                .append(item.getGroupNum() + "")
                .setForegroundColor(Color.parseColor("#F29930"))
                .append("次，总停留")
                .append(item.getGroupSecLen() + "秒")
                .setForegroundColor(Color.parseColor("#548AF7"));
        helper.setText(R.id.tv_statistics, spanUtils.create());
        if (item.getVisitDetailArr() != null && !item.getVisitDetailArr().isEmpty()) {
            // A fresh builder is used so the visit list does not include the summary text.
            spanUtils = new SpanUtils();
            for (int i = 0; i < item.getVisitDetailArr().size(); i++) {
                VisitorDetailList vd = item.getVisitDetailArr().get(i);
                // A line break goes before each entry after the first, so two visits give the
                // first timestamp, 16 spaces and "停留30秒", a line break, then the second entry,
                // with no break at the end.
                if (i > 0) {
                    spanUtils.appendLine();
                }
                if (!TextUtils.isEmpty(vd.getStartTime())) {
                    spanUtils.append(DateUtils.StringToString(vd.getStartTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS))
                            .appendSpace(16);
                }
                spanUtils.append("停留" + vd.getSecondLen() + "秒");
            }
            helper.setText(R.id.tv_visitor_list, spanUtils.create());
        } else {
            helper.setText(R.id.tv_visitor_list, "");
        }
        helper.addOnClickListener(R.id.tv_share);

    }
}
