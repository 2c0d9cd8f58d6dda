/*
 * Holds the image, title and name views of one garden card, found once in the inflated row, and
 * tags the row view with the holder itself.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevo.wula.R;

public class CircleGardenHolder extends RecyclerView.ViewHolder {
    TextView tvGardenTitle;
    TextView tvGardenName;
    ImageView img;

    public CircleGardenHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img_garden);
        tvGardenTitle = itemView.findViewById(R.id.tv_title);
        tvGardenName = itemView.findViewById(R.id.tv_garden_name);

        itemView.setTag(this);
    }
}
