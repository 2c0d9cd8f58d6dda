/*
 * Binds browsed gardens into single-layout rows showing the name, a price/area line, commission
 * text and the tags flagged for the right side. The base adapter supplies the data and calls
 * convert for each row.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.widgets.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户匹配页面历史浏览楼盘列表适配器
 */

public class GardenMatchHistoryAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    public GardenMatchHistoryAdapter() {
        super(R.layout.item_garden_match_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenList item) {
        TagView tagView = helper.getView(R.id.tagview);
        // With a null tag list, setTagData is not called, so the view keeps what it was last
        // given.
        if (item.getTagList() != null) {
            List<String> tagList = new ArrayList<>();
            for (TagList labelItem : item.getTagList()) {
                if (labelItem.VRight == 1) {
                    tagList.add(labelItem.VName);
                }
            }
            tagView.setTagData(tagList);
        }

        final StringBuilder stringBuilder = new StringBuilder();
        // The average price is appended as is, even when empty or "0". For example, "9800" with
        // range "90-140" gives "均价 9800元 /㎡ | 90-140㎡".
        stringBuilder.append("均价 ").append(item.getAvgPrice()).append("元 /㎡");

        //楼盘面积
        if (!TextUtils.isEmpty(item.getgAreaRange())) {
            stringBuilder.append(" | ").append(item.getgAreaRange()).append("㎡");
        }

        // An empty commission shows 佣金：待定; otherwise it shows 佣金： followed by the amount.
        helper.setText(R.id.tv_name, item.getGardenName())
                .setText(R.id.tv_info, stringBuilder.toString())
                .setText(R.id.tv_commission, TextUtils.isEmpty(item.getExpAmount()) ? "佣金：待定" :
                        "佣金：" + item.getExpAmount());
    }
}
