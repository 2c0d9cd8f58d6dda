/*
 * Binds a hot-garden card from a GardenList item. It shows a top-rounded cover image, the target
 * customer, a corner tag and an optional two-line caption. It also shows the garden name, two
 * reward badges, a combined price and area line, and the commission text. The commission depends
 * on cooperation status, the current city in LocalStorage and the user's auth state in
 * UserLiveData. These are read at bind time, so a change in them shows only after a rebind.
 * Tapping the card opens HouseDetailsActivity with the garden id.
 */
package com.renbevo.wula.module.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.common.GardenCornerType;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;

public class HouseHotAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    public HouseHotAdapter() {
        super(R.layout.adapter_house_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GardenList item) {

        ImageView imgView = helper.getView(R.id.item_iv_hot);
        ImageManager.load(mContext, item.getImgUrl())
                .placeholder(R.drawable.def_normal_load)
                .round(4, RoundedCornersTransformation.CornerType.TOP).into(imgView);
        helper.setText(R.id.item_hot_name, item.getTargetCust());
        TextView tag=helper.getView(R.id.item_img_tag);
        // A value of 0 hides the tag; any other value is turned into text by
        // GardenCornerType.valueOf.
        if(item.gTagByCorner==0){
            tag.setVisibility(View.GONE);
        } else {
            tag.setText(GardenCornerType.valueOf(item.gTagByCorner));
            tag.setVisibility(View.VISIBLE);
        }

        // The caption block is shown when either line has text; the other line may then be empty.
        if(!TextUtils.isEmpty(item.gImgExplainUp) || !TextUtils.isEmpty(item.gImgExplainDown)){
            helper.setVisible(R.id.item_explain,true);
            helper.setText(R.id.tv_explain_up,item.gImgExplainUp);
            helper.setText(R.id.tv_explain_down,item.gImgExplainDown);
        } else{
            helper.setVisible(R.id.item_explain,false);
        }


        helper.setText(R.id.item_hot_label, item.getGardenName());
        // Each badge is shown only when its reward flag equals 1.
        if (item.getIsVisitReward() == 1) {
            helper.setVisible(R.id.item_hot_tag1, true);
        } else {
            helper.setVisible(R.id.item_hot_tag1, false);
        }
        if (item.getIsExtraReward() == 1) {
            helper.setVisible(R.id.item_hot_tag2, true);
        } else {
            helper.setVisible(R.id.item_hot_tag2, false);
        }
        // Example: price "12000" and area "89-120" give "12000元/㎡ | 89-120㎡". Area alone gives
        // "89-120㎡". Both empty gives "待定".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getAvgPrice())) {
            buffer.append(item.getAvgPrice());
            buffer.append("元/㎡");
        }
        if (!TextUtils.isEmpty(item.getgAreaRange())) {
            // The separator is added only when a price was already appended.
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(" | ");
            }
            buffer.append(item.getgAreaRange());
            buffer.append("㎡");
        }
        if (!TextUtils.isEmpty(buffer)) {
            helper.setText(R.id.item_hot_price_area, buffer.toString());
        } else {
            helper.setText(R.id.item_hot_price_area, "待定");
        }
        // The commission shows only for gardens flagged 1 as cooperative; otherwise the text is
        // blanked so a recycled card drops the old value.
        if (item.getGIsCooperative() == 1) {
            // In this city the amount is shown to everyone. Elsewhere it needs an authorised user,
            // or the no-permission text appears. A missing amount shows "佣：待定".
            if(LocalStorage.getInstance().isZhenJiangCity()){
                if (TextUtils.isEmpty(item.getExpAmount())) {
                    helper.setText(R.id.item_hot_yongjin, "佣：待定");
                } else {
                    helper.setText(R.id.item_hot_yongjin, "佣：" + item.getExpAmount());
                }
            }  else{
                if(UserLiveData.getInstance().isUserAuth()) {
                    if (TextUtils.isEmpty(item.getExpAmount())) {
                        helper.setText(R.id.item_hot_yongjin, "佣：待定");
                    } else {
                        helper.setText(R.id.item_hot_yongjin, "佣：" + item.getExpAmount());
                    }
                }else{
                    helper.setText(R.id.item_hot_yongjin, "暂无权限查看");
                }

            }
        } else {
            helper.setText(R.id.item_hot_yongjin, "");
        }
        // A new listener is made on each bind, capturing this item so the tap opens the garden
        // currently shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HouseDetailsActivity.class);
                // The details screen gets the garden id under "gid" and the fixed string "4" under
                // "from".
                intent.putExtra("gid", item.getGardenId());
                intent.putExtra("from", "4");
                mContext.startActivity(intent);
            }
        });
    }
}
