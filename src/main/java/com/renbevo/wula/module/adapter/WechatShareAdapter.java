/*
 * Binds one share-list entry into a BaseQuickAdapter row built from adapter_wechat_share. The row
 * gets a type icon, the relation name as its title, and one styled info line. The info line is
 * built piece by piece with SpanUtils: an optional new-visitor notice, an optional share date,
 * then the visit count. Each piece is followed by a colour call and appendSpace(8).
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SpanUtils;

public class WechatShareAdapter extends BaseQuickAdapter<WechatShareEntity.ShareListBean, BaseViewHolder> {
    public WechatShareAdapter() {
        // Only the layout id is passed; no data list is given here.
        super(R.layout.adapter_wechat_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatShareEntity.ShareListBean item) {
        ImageView imageView = helper.getView(R.id.iv_type);
        // Types 1, 6 and 7 share the garden icon. Codes not listed here show no icon.
        if (item.getSrType() == 1 || item.getSrType() == 6 || item.getSrType() == 7) {
            imageView.setImageResource(R.drawable.ic_store_type_garden);
        } else if (item.getSrType() == 2) {
            imageView.setImageResource(R.drawable.ic_store_type_action);
        } else if (item.getSrType() == 3) {
            imageView.setImageResource(R.drawable.ic_store_type_store);
        } else if (item.getSrType() == 8) {
            imageView.setImageResource(R.drawable.ic_store_type_score);
        } else {
            // Cleared so that a reused row does not keep the previous item's icon.
            imageView.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.getSrRelationName());
        TextView textView = helper.getView(R.id.tv_info);
        SpanUtils spanUtils = new SpanUtils();

        // The visitor notice is added only when getSrIsNew() is exactly 1, and it comes first on
        // the line.
        if (item.getSrIsNew() == 1) {
            spanUtils.append("【有新的访客】");
            spanUtils.setForegroundColor(Color.parseColor("#FF2320"));
            spanUtils.appendSpace(8);
        }

        if (!TextUtils.isEmpty(item.getSrLastShareDate())) {
            spanUtils.append("分享于" + DateUtils.StringToString(item.getSrLastShareDate(), DateUtils.DateStyle.YYYY_MM_DD));
            spanUtils.setForegroundColor(Color.parseColor("#999999"));
            spanUtils.appendSpace(8);
        }
        // Always added. For example, a visit count of 3 puts 3 between the two fixed text pieces.
        spanUtils.append("访问" + item.getSrVisitNum() + "次");
        spanUtils.setForegroundColor(Color.parseColor("#F29930"));
        spanUtils.appendSpace(8);
        // Each row builds a new SpanUtils, so no styled text carries over between rows.
        textView.setText(spanUtils.create());
    }
}
