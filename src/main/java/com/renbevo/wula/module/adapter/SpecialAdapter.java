/*
 * Binds GardenList entries into adapter_special rows: image, name, district, target customer,
 * price and area. It also sets a commission label whose text depends on the city and on user
 * authorization, and passes the right-side tags to a flow layout. Clicks on the detail and report
 * buttons are not handled here. They go through BaseQuickAdapter's child-click listener.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    public SpecialAdapter() {
        super(R.layout.adapter_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GardenList item) {
        ImageManager.load(mContext, item.getImgUrl()).placeholder(R.drawable.def_normal_load).into((ImageView) helper.getView(R.id.img_garden));
        helper.setText(R.id.tv_garden_name, item.getGardenName()).setText(R.id.tv_garden_district, item.getDistrict() + "")
                .setText(R.id.tv_title, item.getTargetCust());
        // A missing price or "0" blanks the field. Otherwise the price gets a
        // yuan-per-square-metre suffix, so "12000" shows as "12000元/㎡".
        if (!TextUtils.isEmpty(item.getAvgPrice()) && !"0".equals(item.getAvgPrice())) {
            helper.setText(R.id.tv_garden_price, item.getAvgPrice() + "元/㎡");
        } else {
            helper.setText(R.id.tv_garden_price, "");
        }
        // The same rule applies to the area range: empty or "0" blanks it, and "90-120" shows as
        // "90-120㎡".
        if (!TextUtils.isEmpty(item.getgAreaRange()) && !item.getgAreaRange().equals("0")) {
            helper.setText(R.id.tv_garden_area, item.getgAreaRange() + "㎡");
        } else {
            helper.setText(R.id.tv_garden_area, "");
        }

        // The commission view shows only when GIsCooperative is 1. When isZhenJiangCity is true,
        // the amount shows whatever the login state. Otherwise isUserAuth must be true, or a
        // no-permission text replaces it. An empty amount falls back to the 待定 text in both
        // visible cases.
        if (item.getGIsCooperative() == 1) {
            helper.setVisible(R.id.tv_garden_comm, true);
            if (LocalStorage.getInstance().isZhenJiangCity()) {
                if (!TextUtils.isEmpty(item.getExpAmount())) {
                    helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                } else {
                    helper.setText(R.id.tv_garden_comm, "待定");
                }
            } else {
                if (UserLiveData.getInstance().isUserAuth()) {
                    if (!TextUtils.isEmpty(item.getExpAmount())) {
                        helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                    } else {
                        helper.setText(R.id.tv_garden_comm, "待定");
                    }
                } else {
                    helper.setText(R.id.tv_garden_comm, "暂无权限查看");
                }
            }
        } else {
            helper.setVisible(R.id.tv_garden_comm, false);
        }

        TagFlowLayout tfl = helper.getView(R.id.tgl_garden_tag);
        if (item.getTagList() != null) {
            List<TagList> listTags = new ArrayList<>();
            for (TagList tagList : item.getTagList()) {
                // Only tags whose VRight is 1 are kept. SpecialTagAdapter then limits the chips
                // drawn to the first three of these.
                if (tagList.VRight == 1)
                    listTags.add(tagList);
            }
            // The flow layout is hidden when the tag list is null or no tag qualifies, so recycled
            // rows never show stale tags.
            if (listTags.size() > 0) {
                tfl.setVisibility(View.VISIBLE);
                tfl.setAdapter(new SpecialTagAdapter(mContext, listTags));
            } else {
                tfl.setVisibility(View.GONE);
            }
        } else {
            tfl.setVisibility(View.GONE);
        }
        // Registers both buttons for the adapter's child-click callback. Whatever listener is set
        // on the adapter decides what each one does.
        helper.addOnClickListener(R.id.tv_garden_detail).addOnClickListener(R.id.tv_garden_report);
    }
}
