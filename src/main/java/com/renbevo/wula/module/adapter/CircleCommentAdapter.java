/*
 * Binds one circle comment per row with BaseQuickAdapter: avatar, name, company, formatted date
 * and comment text. When a quoted name is present, the text is built with SpanUtils as 回复, a gap,
 * the coloured name with a colon, another gap and then the details. The colour and gap width are
 * kept in static fields that are set each time an adapter is constructed.
 */
package com.renbevo.wula.module.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CircleCommentEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.Utils;

public class CircleCommentAdapter extends BaseQuickAdapter<CircleCommentEntity, BaseViewHolder> {

    private static int sColorName;
    private static int sSpanSize;

    public CircleCommentAdapter() {
        super(R.layout.adapter_circle_comment);
        // Shared by every instance and recomputed on each construction. The gap is 3dp converted
        // to pixels.
        sColorName = Color.parseColor("#548AF7");
        sSpanSize = DensityUtils.dip2px(Utils.context, 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommentEntity item) {
        ImageManager.load(mContext, item.getCicMainImgFace())
                .circle()
                .placeholder(R.drawable.def_header)
                .into((ImageView) helper.getView(R.id.img_header));
        helper.setText(R.id.tv_userName, item.getCicMainName())
                .setText(R.id.tv_userCompany, item.getCicMainCompany())
                .setText(R.id.tv_date, CommonUtil.formatCircleDate(item.getCicDate()));

        // A null or empty quote name shows the plain detail text without any span.
        if (TextUtils.isEmpty(item.getCicQuoteName())) {
            helper.setText(R.id.tv_comment, item.getCicDetails());
        } else {
            SpanUtils.with((TextView) helper.getView(R.id.tv_comment))
                    .append("回复").appendSpace(sSpanSize)
                    .append(item.getCicQuoteName() + ":").setForegroundColor(sColorName)
                    .appendSpace(sSpanSize)
                    .append(item.getCicDetails())
                    .create();
        }
    }
}
