/*
 * Binds online gardens into rows with a welcome image, name, district, target customers, price,
 * area, commission, right-side tags and three clickable controls. Commission visibility and text
 * depend on the cooperation flag, the city flag from LocalStorage and the user's authentication
 * from UserLiveData. These are read at bind time, so a row reflects a change only when it is bound
 * again.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.GardenOnline;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘线上化列表适配器
 */

public class GardenOnlineAdapter extends BaseQuickAdapter<GardenOnline, BaseViewHolder> {

    public GardenOnlineAdapter() {
        super(R.layout.adapter_garden_online);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenOnline item) {
        ImageManager.load(mContext, item.getWelcomeImg()).into(helper.<ImageView>getView(R.id.img_garden));
        //楼盘名称
        helper.setText(R.id.tv_garden_name, item.getGardenName())
                //楼盘区域
                .setText(R.id.tv_garden_district, item.getDistrict() + "")
                //目标客户
                .setText(R.id.tv_title, item.getTargetCust());
        //楼盘均价
        if (TextUtils.isEmpty(item.getAvgPrice()) || "0".equals(item.getAvgPrice())) {
            // An empty or "0" price is blanked; otherwise, e.g., "15000" shows as 15000元/㎡.
            helper.setText(R.id.tv_garden_price, "");
        } else {
            helper.setText(R.id.tv_garden_price, item.getAvgPrice() + "元/㎡");
        }
        //楼盘面积
        if (TextUtils.isEmpty(item.getgAreaRange()) || item.getgAreaRange().equals("0")) {
            // The area follows the same rule: "0" or empty gives a blank, and "90-140" gives
            // 90-140㎡.
            helper.setText(R.id.tv_garden_area, "");
        } else {
            helper.setText(R.id.tv_garden_area, item.getgAreaRange() + "㎡");
        }
        //佣金(权限控制)
        if (item.getGIsCooperative() == 1) {
            // Only a cooperation flag of 1 shows the commission view. Under the city flag,
            // expAmount is shown to everyone (待定 when empty). Elsewhere only authenticated users
            // see it, and others get 暂无权限查看.
            helper.setVisible(R.id.tv_garden_comm, true);
            if (LocalStorage.getInstance().isZhenJiangCity()) {      //镇江特殊权限控制
                if (!TextUtils.isEmpty(item.getExpAmount())) {
                    helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                } else {
                    helper.setText(R.id.tv_garden_comm, "待定");
                }
            } else {
                if (UserLiveData.getInstance().isUserAuth()) {  //已认证用户
                    if (!TextUtils.isEmpty(item.getExpAmount())) {
                        helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                    } else {
                        helper.setText(R.id.tv_garden_comm, "待定");
                    }
                } else {    //未认证用户
                    helper.setText(R.id.tv_garden_comm, "暂无权限查看");
                }
            }
        } else {
            helper.setVisible(R.id.tv_garden_comm, false);
        }
        //标签
        TagFlowLayout tflTag = helper.getView(R.id.tgl_garden_tag);
        // Only tags with VRight == 1 are kept. The flow layout is hidden when none remain or the
        // list is null; otherwise it gets a new SpecialTagAdapter on each bind.
        if (item.getTagList() != null) {
            List<TagList> tagsList = new ArrayList<>();
            for (TagList labelItem : item.getTagList()) {
                if (labelItem.VRight == 1) {
                    tagsList.add(labelItem);
                }
            }
            if (tagsList.size() > 0) {
                tflTag.setVisibility(View.VISIBLE);
                tflTag.setAdapter(new SpecialTagAdapter(mContext, tagsList));
            } else {
                tflTag.setVisibility(View.GONE);
            }
        } else {
            tflTag.setVisibility(View.GONE);
        }
        //事件
        helper.addOnClickListener(R.id.img_garden_share)
                .addOnClickListener(R.id.tv_garden_detail)
                .addOnClickListener(R.id.tv_garden_report);
    }
}
