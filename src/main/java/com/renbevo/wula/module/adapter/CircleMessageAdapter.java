/*
 * Renders circle message entries with BaseQuickAdapter, which creates holders and calls convert
 * for each item. Each row gets a round avatar through ImageManager, the sender name and a date
 * formatted by CommonUtil.formatCircleDate. Messages of type 3 show the image view and hide the
 * text; every other type shows the text content and hides the image.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.CircleMessageEntity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;

public class CircleMessageAdapter extends BaseQuickAdapter<CircleMessageEntity, BaseViewHolder> {
    public CircleMessageAdapter() {
        super(R.layout.adapter_circle_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleMessageEntity item) {
        // 头像
        ImageManager.load(mContext, item.getCmiUaImgFace())
                .circle()
                .placeholder(R.drawable.def_header)
                .into((ImageView) helper.getView(R.id.img_header));
        helper.setText(R.id.tv_userName, item.getCmiName())
                .setText(R.id.tv_date, CommonUtil.formatCircleDate(item.getCmiCrDate()));
        // Both branches set the visibility of both views, so a reused row never keeps the previous
        // message's state.
        if (item.getCmiType() == 3) {
            helper.setVisible(R.id.iv_content, true)
                    .setVisible(R.id.tv_content, false);
        } else {
            helper.setVisible(R.id.iv_content, false)
                    .setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, item.getCmiContext());
        }
    }
}
