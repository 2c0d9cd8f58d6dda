/*
 * Binds each GardenOnline item into one row of the adapter_garden_online layout inside
 * BaseQuickAdapter's convert callback. The row shows the welcome image, name, district, target
 * customer, price and area, then a commission label whose text depends on the cooperative flag,
 * LocalStorage's city check and UserLiveData's auth state. Tags are filtered by VRight and handed
 * to a TagFlowLayout through a new SpecialTagAdapter. Three child views are registered so that
 * taps on them reach the host's child-click listener.
 */
package com.renbevo.wula.adapter;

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
import com.renbevo.wula.module.adapter.SpecialTagAdapter;
import com.renbevo.wula.provide.img.ImageManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GardenOnlineAdapter extends BaseQuickAdapter <GardenOnline, BaseViewHolder> {

    public GardenOnlineAdapter() {
        // Every row inflates this one layout, and convert fills it in.
        super(R.layout.adapter_garden_online);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenOnline item) {
        ImageManager.load(mContext, item.getWelcomeImg())
                .into((ImageView) helper.getView(R.id.img_garden));
        helper.setText(R.id.tv_garden_name, item.getGardenName())
                .setText(R.id.tv_garden_district, item.getDistrict() + "")
                .setText(R.id.tv_title, item.getTargetCust());

        // 均价
        if(TextUtils.isEmpty(item.getAvgPrice()) || "0".equals(item.getAvgPrice())){
            // An empty or "0" price still sets empty text instead of skipping the call, because a
            // recycled holder would otherwise keep the previous row's price; "8500" shows as
            // "8500元/㎡".
            helper.setText(R.id.tv_garden_price, "");
        } else {
            helper.setText(R.id.tv_garden_price, item.getAvgPrice() + "元/㎡");
        }
        // 在售面积
        if(TextUtils.isEmpty(item.getgAreaRange()) || item.getgAreaRange().equals("0")){
            // TextUtils.isEmpty also covers null, so equals("0") only runs on a non-null string;
            // "90-120" shows as "90-120㎡".
            helper.setText(R.id.tv_garden_area, "");
        }else {
            helper.setText(R.id.tv_garden_area, item.getgAreaRange() + "㎡");
        }

        // 佣金
        if(item.getGIsCooperative() == 1){
            helper.setVisible(R.id.tv_garden_comm, true);
            // 镇江佣金规则 不需判断用户申报
            if(LocalStorage.getInstance().isZhenJiangCity()){
                if(!TextUtils.isEmpty(item.getExpAmount())){
                    helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                }else {
                    helper.setText(R.id.tv_garden_comm, "待定");
                }
            }else {
                // 其它城市: 已提交申报且未实名认证，提示：完成实名认证，方可查看佣金信息
                if(UserLiveData.getInstance().isUserAuth()){
                    if(!TextUtils.isEmpty(item.getExpAmount())){
                        helper.setText(R.id.tv_garden_comm, item.getExpAmount());
                    }else {
                        helper.setText(R.id.tv_garden_comm, "待定");
                    }
                }else {
                    // Unauthorised users outside Zhenjiang see this text in place of the amount.
                    helper.setText(R.id.tv_garden_comm, "暂无权限查看");
                }
            }
        }else {
            // Any value other than 1, including 0, hides the label; setting it here also undoes a
            // visible state left over in a recycled row.
            helper.setVisible(R.id.tv_garden_comm, false);
        }

        // 标签
        TagFlowLayout mTagFlowLayout = helper.getView(R.id.tgl_garden_tag);
        if(item.getTagList() != null){
            // Only tags with VRight equal to 1 are kept, and a new list and adapter are built on
            // every bind.
            List<TagList> list = new ArrayList<>();
            for (TagList tag : item.getTagList()){
                if(tag.VRight == 1){
                    list.add(tag);
                }
            }
            if(list.size() > 0){
                mTagFlowLayout.setVisibility(View.VISIBLE);
                SpecialTagAdapter gardenTagAdapter = new SpecialTagAdapter(mContext, list);
                mTagFlowLayout.setAdapter(gardenTagAdapter);
            }else {
                // A list with no visible tags hides the layout, just as a null list does.
                mTagFlowLayout.setVisibility(View.GONE);
            }
        }else {
            mTagFlowLayout.setVisibility(View.GONE);
        }
        // Taps on these three views go to the host's item-child click listener with the view id,
        // so that handler tells share, detail and report apart by id.
        helper.addOnClickListener(R.id.img_garden_share)
                .addOnClickListener(R.id.tv_garden_detail)
                .addOnClickListener(R.id.tv_garden_report);
    }
}
