/*
 * Shows a strip of search-tag chips built from string keys, with at most one selected. The
 * selection is held in selectPosition, where -1 means none. setSelectPosition toggles a chip, or
 * moves the selection from another chip and refreshes both. convert styles the background, text
 * colour, icon and Chinese label by whether the row is selected. getSearchTag turns the selected
 * key into a numeric code for searching.
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;

public class GardenTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index into getData() of the selected chip, or -1.
     */
    private int selectPosition = -1;

    public GardenTagAdapter() {
        super(R.layout.adapter_garden_searchtag);
    }

    /**
     * Examples: with 2 selected, setSelectPosition(2) clears the selection and refreshes item 2.
     * With 2 selected, setSelectPosition(0) refreshes item 2, selects 0 and refreshes item 0.
     */
    public void setSelectPosition(int select) {
        if (selectPosition == select) {
            selectPosition = -1;
        } else {
            if (selectPosition != -1) {
                int old = selectPosition;
                selectPosition = -1;
                notifyItemChanged(old);
            }
            selectPosition = select;
        }
        notifyItemChanged(select);
    }

    public boolean hasSelectPosition() {
        return selectPosition != -1;
    }

    /**
     * Gives SoonOpen 4, OnNew 3, HighCommission 2 and RedPacket 1. No selection or any other key
     * gives -1. The selected index must still be inside the data list.
     */
    public int getSearchTag() {
        if (selectPosition == -1) {
            return -1;
        }
        String tag = getData().get(selectPosition);
        if (tag.equals("SoonOpen")) {
            return 4;
        } else if (tag.equals("OnNew")) {
            return 3;
        } else if (tag.equals("HighCommission")) {
            return 2;
        } else if (tag.equals("RedPacket")) {
            return 1;
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The selected chip gets the filled background with white text; every other chip gets the
        // plain background with the dark colour.
        if (selectPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.item_root, R.mipmap.ic_house_tag_sel)
                    .setTextColor(R.id.item_txt, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.item_root, R.mipmap.ic_house_tag_un)
                    .setTextColor(R.id.item_txt,
                            ContextCompat.getColor(mContext, R.color.dark));
        }
        // Each known key picks a white icon when selected and the normal icon otherwise, plus a
        // fixed label. A key outside these four sets neither, so a recycled view keeps its old
        // icon and text.
        switch (item) {
            case "RedPacket"://红包
                if (selectPosition == helper.getLayoutPosition()) {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_luck_white);
                } else {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_luck);
                }
                helper.setText(R.id.item_txt, "红包盘");
                break;
            case "HighCommission"://高佣
                if (selectPosition == helper.getAdapterPosition()) {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_commission_white);
                } else {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_commission);
                }
                helper.setText(R.id.item_txt, "高佣盘");
                break;
            case "OnNew"://最新上架
                if (selectPosition == helper.getLayoutPosition()) {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_group_white);
                } else {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_group);
                }
                helper.setText(R.id.item_txt, "最新上架");
                break;
            case "SoonOpen": //即将开盘
                if (selectPosition == helper.getLayoutPosition()) {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_open_white);
                } else {
                    helper.setImageResource(R.id.item_img, R.mipmap.ic_house_tag_open);
                }
                helper.setText(R.id.item_txt, "即将开盘");
                break;
        }
    }
}
