/*
 * Backs a grid of up to maxCount picked images, where an empty-string item stands for the add
 * tile. addImageData puts new images in front. The delete button removes an image and brings the
 * add tile back when the grid was full of images. Every cell is square, sized in the constructor
 * to fit three per row.
 */
package com.renbevo.wula.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.Utils;

import java.util.List;

public class NineImageAdapter extends BaseQuickAdapter<String, NineImageAdapter.NineViewHolder> {

    private int size = 0;
    private int maxCount = 9;

    public NineImageAdapter() {
        super(R.layout.adapter_nine_image);
        int centerPadding = DensityUtils.dip2px(Utils.context, 8);
        int startPadding = DensityUtils.dip2px(Utils.context, 24);
        // Screen width less 24dp on each side and two 8dp gaps, split three ways. Example: 1080px
        // at density 3 gives (1080-144-48)/3 = 296px.
        size = (DensityUtils.getDisplayWidth(Utils.context) - startPadding * 2 - centerPadding * 2) / 3;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void addImageData(List<String> data) {
        // When the new total would pass maxCount, the last item is removed first, which is the add
        // tile when it sits at the end. Example with max 9: five images plus the tile, with four
        // new ones, makes 10, so the tile goes and nine images remain.
        if ((getData().size() + data.size()) > maxCount) {
            remove(getData().size() - 1);
        }
        addData(0, data);
    }

    @Override
    protected void convert(final NineViewHolder holder, String item) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        holder.itemView.setLayoutParams(layoutParams);
        // An empty item is the add tile: it has no delete button and shows the add icon in place
        // of a loaded image.
        if (TextUtils.isEmpty(item)) {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPublish.setImageResource(R.mipmap.publish_add);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
            ImageManager.load(mContext,item).placeholder(R.drawable.def_normal_load).into(holder.imgPublish);
        }

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the position is current after earlier insertions or
                // removals.
                int clickId = holder.getAdapterPosition();
                // A full grid whose last slot holds an image has no add tile, so one is appended
                // before the removal to bring it back.
                if (getData().size() == maxCount && !TextUtils.isEmpty(getData().get(maxCount - 1))) {
                    addData(getData().size(), "");
                }
                remove(clickId);
            }
        });
    }

    static class NineViewHolder extends BaseViewHolder {
        ImageView imgDelete;
        ImageView imgPublish;

        public NineViewHolder(View itemView) {
            super(itemView);
            imgDelete = itemView.findViewById(R.id.img_delete);
            imgPublish = itemView.findViewById(R.id.img_publish);
        }
    }
}
