/*
 * Lists gardens with their target customer and price-with-area text, drawing both lines of the
 * selected row in a highlight colour and all other rows in gray.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;

public class MainHotItemAdapter extends CommonAdapter<GardenList> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int selectPosition = 0;
    private int selectRedColor;

    public MainHotItemAdapter(Context context) {
        super(context, R.layout.adapter_main_hot_item);
        selectRedColor = ContextCompat.getColor(context, R.color.colorWalletFree);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommonViewHolder holder, GardenList entity) {
        // Unselected rows use #333333 for the name and #666666 for the info; the selected row uses
        // the colour read from resources in the constructor for both.
        holder.setText(R.id.tv_name, entity.getTargetCust())
                .setTextColor(R.id.tv_name, selectPosition == holder.getViewPosition()
                        ? selectRedColor : Color.parseColor("#333333"))
                .setText(R.id.tv_info, entity.getPriceWithArea())
                .setTextColor(R.id.tv_info, selectPosition == holder.getViewPosition()
                        ? selectRedColor : Color.parseColor("#666666"));

    }
}
