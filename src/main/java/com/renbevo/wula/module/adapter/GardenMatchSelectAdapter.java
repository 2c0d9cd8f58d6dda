/*
 * Lists gardens with a single-choice radio button tracked by selectPosition, which holds the
 * layout position of the chosen row or -1 for none. setSelectPosition stores the new position and
 * asks both the old and new rows to rebind. convert then checks a row's button only when its
 * layout position equals selectPosition. Each row also shows right-side tags, a smart-match icon,
 * a price/area line and commission text.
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
import java.util.Collections;
import java.util.List;

/**
 * 楼盘匹配页面楼盘选择列表适配器
 */

public class GardenMatchSelectAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {
    private int selectPosition = -1;

    public GardenMatchSelectAdapter() {
        super(R.layout.item_garden_match_select);
    }

    public void replaceData() {
        // The selection is reset together with the data, so an old index does not carry over to
        // the next list.
        selectPosition = -1;
        replaceData(Collections.<GardenList>emptyList());
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Setting the same position again does nothing, so repeated taps cause no refresh.
        if (this.selectPosition != selectPosition) {
            int last = this.selectPosition;
            this.selectPosition = selectPosition;
            // Rebinding the previous row unchecks it and rebinding the new one checks it. Moving
            // from 2 to 5 refreshes rows 2 and 5 only.
            notifyItemChanged(last);
            notifyItemChanged(this.selectPosition);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenList item) {
        TagView tagView = helper.getView(R.id.tagview);
        if (item.getTagList() != null) {
            List<String> tagList = new ArrayList<>();
            for (TagList labelItem : item.getTagList()) {
                if (labelItem.VRight == 1) {
                    tagList.add(labelItem.VName);
                }
            }
            tagView.setTagData(tagList);
        } else {
            // An empty list replaces the tags, so a recycled row does not keep another garden's
            // tags.
            tagView.setTagData(new ArrayList<String>());
        }

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("均价 ").append(item.getAvgPrice()).append("元 /㎡");

        //楼盘面积
        if (!TextUtils.isEmpty(item.getgAreaRange())) {
            stringBuilder.append(" | ").append(item.getgAreaRange()).append("㎡");
        }

        helper.setText(R.id.tv_name, item.getGardenName())
                .setGone(R.id.iv_match, item.isSmartMatchGarden())
                .setText(R.id.tv_info, stringBuilder.toString())
                .setText(R.id.tv_commission, TextUtils.isEmpty(item.getExpAmount()) ? "佣金：待定" :
                        "佣金：" + item.getExpAmount())
                .setChecked(R.id.rb_check, selectPosition == helper.getLayoutPosition());
    }
}
