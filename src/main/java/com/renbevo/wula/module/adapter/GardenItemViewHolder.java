/*
 * List row holder for plain items, built on the base holder with its option image hidden.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.View;

public class GardenItemViewHolder extends GardenBaseViewHolder {

    public GardenItemViewHolder(Context mContext, View itemView) {
        super(mContext, itemView);
        mImgOption.setVisibility(View.GONE);
    }
}
