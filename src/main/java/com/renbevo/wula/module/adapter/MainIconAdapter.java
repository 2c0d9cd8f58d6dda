/*
 * Binds icon settings to logo-and-title cells, loading each logo with a placeholder, and can cap
 * the number of cells shown at four.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.IconSetting;
import com.renbevo.wula.provide.img.ImageManager;

public class MainIconAdapter extends BaseQuickAdapter<IconSetting, BaseViewHolder> {

    /**
     * When true, getItemCount reports at most four items even if more data is held.
     */
    private boolean isQingdao = false;

    public MainIconAdapter() {
        super(R.layout.adapter_main_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconSetting item) {
        ImageView view = helper.getView(R.id.item_iv_logo);
        ImageManager.load(mContext, item.getSiImg()).placeholder(R.mipmap.ic_normal_logo).into(view);
        helper.setText(R.id.item_tv_title, item.getSiName());
    }

    //青岛区分最多4个
    public void setQingDaoMax(boolean isQingdao) {
        this.isQingdao = isQingdao;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 7 icons with the flag on show 4, 3 icons show 3, and with the flag off all 7
        // show. Items past the fourth stay in the data and are only left out of the count.
        if (isQingdao && super.getItemCount() > 4) {
            return 4;
        }
        return super.getItemCount();
    }

}
