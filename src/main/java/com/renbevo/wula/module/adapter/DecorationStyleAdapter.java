/*
 * Binds a decoration style card: a cover image with corner radius 8, the style name, a price range
 * in units of ten thousand, and an area range in square metres.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.provide.img.ImageManager;

public class DecorationStyleAdapter extends BaseQuickAdapter<DecorationStyleEntity, BaseViewHolder> {

    public DecorationStyleAdapter() {
        super(R.layout.adapter_decoration_style);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationStyleEntity item) {

        ImageView ivStyle = helper.getView(R.id.iv_style);
        ImageManager.load(mContext, item.shFaceImg).round(8).into(ivStyle);

        // With shPriceMin 10, shPriceMax 20, shAreaMin 80 and shAreaMax 120, the rows read
        // "10-20万" and "| 80-120㎡".
        helper.setText(R.id.tv_name, item.shStyle)
                .setText(R.id.tv_desc, item.shPriceMin + "-" + item.shPriceMax + "万")
                .setText(R.id.tv_area, "| " + item.shAreaMin + "-" + item.shAreaMax + "㎡");
    }

}
