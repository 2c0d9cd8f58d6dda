/*
 * Shows a garden's material files as rows with a file-type icon and a title. FileTypeUtils picks
 * the icon from the file URL, and the title is the name as returned by
 * FileUtils.getFileNameNoExtension.
 */
package com.renbevo.wula.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.utils.FileTypeUtils;
import com.renbevo.wula.utils.FileUtils;

/**
 * 楼盘详情页文件列表适配器
 */

public class GardenMaterialAdapter extends BaseQuickAdapter<HouseDetails.MaterialBean, BaseViewHolder> {

    public GardenMaterialAdapter() {
        super(R.layout.item_garden_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDetails.MaterialBean item) {
        ((ImageView) helper.getView(R.id.iv_material)).setImageResource(FileTypeUtils.getFileTypeRes(item.mtUrl));
        helper.setText(R.id.tv_title, FileUtils.getFileNameNoExtension(item.mtName));
    }
}
