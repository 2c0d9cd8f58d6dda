/*
 * Binds a keeper card: a circular face image, the name, the district text, and a line with the
 * total visit and deal counts.
 */
package com.renbevo.wula.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.KeeperEntity;
import com.renbevo.wula.provide.img.ImageManager;

public class EntrustKeeperAdapter extends BaseQuickAdapter<KeeperEntity, BaseViewHolder> {

    public EntrustKeeperAdapter() {
        super(R.layout.adapter_entrust_keeper);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeeperEntity item) {

        ImageManager
                .load(mContext, item.imgface)
                .circle()
                .into(helper.getView(R.id.iv_face));

        helper.setText(R.id.tv_name, item.uzName)
                .setText(R.id.tv_district, item.districtArr)
                .setText(R.id.tv_statistic, "总带看" + item.visitNum + "次 | 总成交" + item.dealNum + "套");

        // Registers iv_call as a child click target, so taps go to the item-child click listener
        // set on this adapter; the adapter does not dial by itself.
        helper.addOnClickListener(R.id.iv_call);

    }

}
