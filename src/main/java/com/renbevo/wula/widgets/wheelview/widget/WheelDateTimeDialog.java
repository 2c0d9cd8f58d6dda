/*
 * Confirming the dialog reports the chosen date and time to the listener set through
 * setBirthdayListener. The values come as five strings in year, month, day, hour, minute order. If
 * no listener is set, confirming reports nothing.
 */
package com.renbevo.wula.widgets.wheelview.widget;

import android.app.Activity;

/**
 * 年月日时分选择框：初始值取自传入文字中的数字，取不到时为当前时间
 */
public class WheelDateTimeDialog extends WheelDateDialog {

    private OnBirthListener mListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String min);
    }

    public WheelDateTimeDialog(Activity activity, String dateTime) {
        // The start text and the flag true both go to WheelDateDialog, so the parent builds the
        // wheels and sets their first values.
        super(activity, dateTime, true);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSure() {
        if (mListener != null) {
            // The month and day wheels go through format with 1, and the hour and minute wheels
            // with 0.
            mListener.onClick(getYear(), format(mMonthWheel, 1), format(mDayWheel, 1),
                    format(mHourWheel, 0), format(mMinuteWheel, 0));
        }
    }
}
