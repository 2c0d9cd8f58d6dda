/*
 * Builds three wheels in room, hall, bathroom order, each from its own AttributeBean list. Each
 * list is kept beside its wheel so that confirming can map each wheel's position back to an item.
 * The listener gets one item per column, and each column is resolved on its own.
 */
package com.renbevo.wula.widgets.wheelview.widget;

import android.app.Activity;

import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.List;

/**
 * 室、厅、卫三列选择框：回传三列所选项，某列为空时回传 null
 */
public class WheelRoomDialog extends WheelBaseDialog {

    private List<AttributeBean> mRoomList;
    private List<AttributeBean> mHallList;
    private List<AttributeBean> mBathroomList;
    private WheelView mRoomWheel;
    private WheelView mHallWheel;
    private WheelView mBathroomWheel;
    private WheelRoomListener mListener;

    public interface WheelRoomListener {
        void onSelect(AttributeBean room, AttributeBean hall, AttributeBean bathroom);
    }

    /**
     * The wheels are added in the order of the arguments, so each list pairs with the wheel stored
     * next to it.
     */
    public WheelRoomDialog(Activity activity, List<AttributeBean> roomList, List<AttributeBean> hallList,
                           List<AttributeBean> bathroomList) {
        super(activity);
        mRoomList = roomList;
        mHallList = hallList;
        mBathroomList = bathroomList;
        mRoomWheel = addWheel(new ListTextAdapter(activity, roomList), 0);
        mHallWheel = addWheel(new ListTextAdapter(activity, hallList), 0);
        mBathroomWheel = addWheel(new ListTextAdapter(activity, bathroomList), 0);
    }

    /**
     * The name matches WheelListDialog's setter, but this one takes a WheelRoomListener.
     */
    public void setWheelListListener(WheelRoomListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns null when the list is null or the wheel position is at or past its size. An empty
     * hall list at position 0 gives null, and a three-item list at position 1 gives its second
     * item.
     */
    private AttributeBean getSelected(List<AttributeBean> list, WheelView wheel) {
        return list == null || wheel.getCurrentItem() >= list.size() ? null : list.get(wheel.getCurrentItem());
    }

    @Override
    protected void onSure() {
        // Nothing is reported until a listener has been set.
        if (mListener != null) {
            // If one column is empty, only its argument is null; the other two still carry their
            // selected items.
            mListener.onSelect(getSelected(mRoomList, mRoomWheel), getSelected(mHallList, mHallWheel),
                    getSelected(mBathroomList, mBathroomWheel));
        }
    }
}
