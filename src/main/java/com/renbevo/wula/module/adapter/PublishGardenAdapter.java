/*
 * Binds GardenList items into BaseQuickAdapter rows showing the target customer as the title, the
 * garden name, and an image loaded through ImageManager with a placeholder. The no-argument
 * constructor uses the menu layout with the menu on; the boolean constructor uses the plain layout
 * with the given flag.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.provide.img.ImageManager;

public class PublishGardenAdapter extends BaseQuickAdapter<GardenList, BaseViewHolder> {

    private boolean enableMenu;

    public PublishGardenAdapter() {
        super(R.layout.adapter_menu_publish_garden);
        enableMenu = true;
    }

    public PublishGardenAdapter(boolean enableMenu) {
        super(R.layout.adapter_publish_garden);
        this.enableMenu = enableMenu;
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenList item) {
        helper.setText(R.id.tv_title, item.getTargetCust())
                .setText(R.id.tv_garden_name, item.getGardenName());
        ImageManager.load(mContext, item.getImgUrl())
                .placeholder(R.drawable.def_normal_load)
                .into((ImageView) helper.getView(R.id.img_garden));

        // R.id.right is registered for the adapter's child-click callback only when the menu is
        // enabled and the inflated layout contains that view.
        if (enableMenu && helper.getView(R.id.right) != null) {
            helper.addOnClickListener(R.id.right);
        }
    }
}
