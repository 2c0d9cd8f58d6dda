/*
 * List row holder built on the base holder with its option image shown.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.View;

public class GardenOptionViewHolder extends GardenBaseViewHolder {

    public GardenOptionViewHolder(Context c, View itemView) {
        super(c, itemView);
        mImgOption.setVisibility(View.VISIBLE);
    }
}
