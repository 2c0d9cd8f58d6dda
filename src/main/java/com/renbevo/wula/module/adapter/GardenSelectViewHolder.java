/*
 * Draws one garden row with a check icon whose state comes from the map given to setSelectList: a
 * row is checked when the map's values contain its garden id. setViewData hides the base row's
 * option controls, sets the icon and attaches one listener to both the house layout and the icon.
 * A click flips the icon against the map's state at that moment. For item type 3 it also unchecks
 * the icons of every other row attached to the parent. It then reports to selectAction and
 * mClickListener. The map and the action are read when a click happens, so they can be set or
 * replaced after binding.
 */
package com.renbevo.wula.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.GardenList;

import java.util.Map;

import rx.functions.Action3;

/**
 * 带选择操作的库盘列表
 *
 */
public class GardenSelectViewHolder extends GardenBaseViewHolder {
    private ImageView ivSelect;
    /**
     * Only the values are consulted, never the keys; null means no row is shown as checked.
     */
    private Map<Integer, String> mSelectMap;
    /**
     * Called on each click with (itemType, gardenId, position).
     */
    private Action3<Integer, String, Integer> selectAction;
    private int itemType;
    /**
     * Icon of the row last clicked in single-choice mode; it outlives rebinding, so it can point
     * at a recycled row's view.
     */
    private ImageView oldSelectView;


    public GardenSelectViewHolder(Context mContext, View mConvertView) {
        super(mContext, mConvertView);

        // May be null if the inflated layout has no iv_select; setViewData then binds no click
        // handling at all.
        ivSelect = mConvertView.findViewById(R.id.iv_select);
    }

    public GardenSelectViewHolder setSelectList(Map<Integer, String> selectMap) {
        mSelectMap = selectMap;
        return this;
    }

    /**
     * Both values are stored together because the click handler reports itemType as the first
     * callback argument.
     */
    public GardenSelectViewHolder setSelectAction(int itemType, Action3<Integer, String, Integer> selectAction) {
        this.itemType = itemType;
        this.selectAction = selectAction;
        return this;
    }

    @Override
    public void setViewData(GardenList item) {
        super.setViewData(item);
        mImgOption.setVisibility(View.GONE);
        mOptionLayout.setVisibility(View.GONE);
        if (ivSelect == null) {
            return;
        }
        if (mSelectMap != null && mSelectMap.containsValue(item.getGardenId())) {
            ivSelect.setImageResource(R.mipmap.ic_check_ed);
        } else {
            ivSelect.setImageResource(R.mipmap.ic_check_un);
        }
        // The position is captured at bind time, so the listener reports where the row was when it
        // was last bound.
        mHouseLayout.setOnClickListener(new MyClickListener(ivSelect, item, getAdapterPosition()));
        ivSelect.setOnClickListener(new MyClickListener(ivSelect, item, getAdapterPosition()));
    }

    class MyClickListener implements View.OnClickListener {
        private ImageView ivSelect;
        private GardenList item;
        private int position;

        public MyClickListener(ImageView ivSelect, GardenList item, int pos) {
            this.item = item;
            this.position = pos;
            this.ivSelect = ivSelect;
        }

        @Override
        public void onClick(View v) {
            // The map itself is not changed here, so two clicks without an outside update set the
            // same image both times.
            if (mSelectMap != null && mSelectMap.containsValue(item.getGardenId())) {
                ivSelect.setImageResource(R.mipmap.ic_check_un);
            } else {
                ivSelect.setImageResource(R.mipmap.ic_check_ed);
            }
            // item type 3 allows only one checked item at a time
            if (itemType == 3) {
                if (oldSelectView != null && oldSelectView != ivSelect) {
                    oldSelectView.setImageResource(R.mipmap.ic_check_un);
                }
                oldSelectView = ivSelect;
                // Only children currently attached to the parent are reached; rows bound later get
                // their icon from the map in setViewData.
                if (itemView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) itemView.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View other = parent.getChildAt(i).findViewById(R.id.iv_select);
                        if (other instanceof ImageView && other != ivSelect) {
                            ((ImageView) other).setImageResource(R.mipmap.ic_check_un);
                        }
                    }
                }
            }
            // Both callbacks run after the icon has been redrawn.
            if (selectAction != null) {
                selectAction.call(itemType, item.getGardenId(), position);
            }
            if (mClickListener != null) {
                mClickListener.onSelect(item.getGardenId(), position);
            }
        }
    }
}
