/*
 * Binds ranking rows for RankEntity items: a rank number taken from the position, a circular
 * avatar, the name, a count line, and either an amount or a week-over-week trend icon. The type
 * field, set by the constructor or by updateData, picks the count label and which right-hand
 * column appears.
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.RankEntity;
import com.renbevo.wula.provide.img.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class RankItemAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {
    private int type;

    public RankItemAdapter(int type) {
        super(R.layout.adapter_rank_item);
        this.type = type;
    }

    public void updateData(int type, List<RankEntity> list) {
        this.type = type;
        // A null list is replaced with an empty one so replaceData always receives a list. Because
        // the type changes first, the rebound rows use the new labels.
        replaceData(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankEntity item) {
        TextView number = helper.getView(R.id.item_tv_number);
        // Positions 0 to 2 get bold 24sp numbers and the rest normal 20sp. The shown rank is
        // position plus one, so position 0 shows 1.
        if (helper.getAdapterPosition() < 3) {
            number.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            number.setTextSize(24);
        } else {
            number.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            number.setTextSize(20);
        }
        number.setText(String.valueOf(helper.getAdapterPosition() + 1));

        ImageView header = helper.getView(R.id.item_iv_header);
        ImageManager.load(mContext, item.getImgface())
                .circle()
                .placeholder(R.drawable.def_header)
                .into(header);

        helper.setText(R.id.item_tv_name, item.getRealName());

        ImageView status = helper.getView(R.id.item_iv_status);

        // Types 1, 2, 3 and 5 each put their own label before the count; other types set no count
        // text.
        if (type == 1) {
            helper.setText(R.id.item_tv_deal, "报备" + item.getNums() + "组");
        } else if (type == 2) {
            helper.setText(R.id.item_tv_deal, "到访" + item.getNums() + "组");
        } else if (type == 3) {
            helper.setText(R.id.item_tv_deal, "下定" + item.getNums() + "组");
        } else if (type == 5) {
            helper.setText(R.id.item_tv_deal, "成交" + item.getNums() + "组");
        }

        // Type 5 shows the amount and hides the trend icon. Other types show the comparison text
        // with an icon for result 1, 2 or 3; any other result sets no image.
        if (type == 5) {
            helper.setText(R.id.item_tv_money, "￥" + item.getAmount() + "元");
            status.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.item_tv_money, "同比上周");
            status.setVisibility(View.VISIBLE);
            if (item.getResult() == 1) {
                status.setImageResource(R.mipmap.ic_rank_up);
            } else if (item.getResult() == 2) {
                status.setImageResource(R.mipmap.ic_rank_balance);
            } else if (item.getResult() == 3) {
                status.setImageResource(R.mipmap.ic_rank_down);
            }
        }

    }
}
