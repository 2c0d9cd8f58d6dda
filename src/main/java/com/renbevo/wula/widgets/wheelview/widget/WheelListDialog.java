/*
 * Shows one wheel built from a list of Notice items, and on confirm reports the text of the item
 * the wheel has stopped on. The constructor keeps the same list that the adapter is built from, so
 * a wheel position maps straight to a list index.
 */
package com.renbevo.wula.widgets.wheelview.widget;

import android.content.Context;

import com.renbevo.wula.entity.Notice;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.List;

/**
 * 单列文字选择框：回传所选 Notice 的文字
 */
public class WheelListDialog extends WheelBaseDialog {

    private List<Notice> mList;
    private WheelView mWheel;
    private WheelListListener mListener;

    public interface WheelListListener {
        void onSelect(String result);
    }

    public WheelListDialog(Context context, List<Notice> list) {
        super(context);
        mList = list;
        mWheel = addWheel(new ListTextAdapter(context, list), 0);
    }

    public void setWheelListListener(WheelListListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSure() {
        // The size check skips the callback when the wheel position is past the end of the list,
        // for example an empty list with the wheel at 0.
        if (mListener != null && mWheel.getCurrentItem() < mList.size()) {
            mListener.onSelect(mList.get(mWheel.getCurrentItem()).toString());
        }
    }
}
