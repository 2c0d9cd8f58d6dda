/*
 * Year, month and day picker, with hour and minute wheels added when withTime is set. Initial
 * values come from the first five runs of up to four digits in the text; missing values fall back
 * to the current time. The year wheel spans ten years either side of the initial year, and the day
 * wheel is rebuilt when year or month changes. Confirm reports the year plus a two-digit month and
 * day.
 */
package com.renbevo.wula.widgets.wheelview.widget;

import android.app.Activity;

import com.renbevo.wula.widgets.wheelview.adapters.NumericWheelAdapter;
import com.renbevo.wula.widgets.wheelview.views.OnWheelChangedListener;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 年月日选择框：初始值取自传入文字中的数字（年、月、日），取不到时为今天
 */
public class WheelDateDialog extends WheelBaseDialog {

    private static final int YEAR_RANGE = 10;

    protected WheelView mYearWheel;
    protected WheelView mMonthWheel;
    protected WheelView mDayWheel;
    protected WheelView mHourWheel;
    protected WheelView mMinuteWheel;
    private int mMinYear;
    private OnBirthListener mListener;

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    public WheelDateDialog(Activity activity, String date) {
        this(activity, date, false);
    }

    WheelDateDialog(Activity activity, String date, boolean withTime) {
        super(activity);
        Calendar c = Calendar.getInstance();
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        // Example: "2021-03-07" gives 2021, 3 and 7; hour and minute keep the current time.
        Matcher matcher = Pattern.compile("\\d{1,4}").matcher(date == null ? "" : date);
        for (int i = 0; i < values.length && matcher.find(); i++) {
            values[i] = Integer.parseInt(matcher.group());
        }
        mMinYear = values[0] - YEAR_RANGE;
        // Example: 2021 gives 2011 to 2031, and index 10 is 2021.
        mYearWheel = addWheel(new NumericWheelAdapter(activity, mMinYear, values[0] + YEAR_RANGE), YEAR_RANGE);
        mMonthWheel = addWheel(new NumericWheelAdapter(activity, 1, 12), values[1] - 1);
        // Must follow the year and month wheels, because getMaxDay reads them.
        mDayWheel = addWheel(new NumericWheelAdapter(activity, 1, getMaxDay()), values[2] - 1);
        // 年或月变化时，日的范围随当月天数变化
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int day = mDayWheel.getCurrentItem();
                int maxDay = getMaxDay();
                mDayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, maxDay));
                // The wheel keeps its index, so it is clamped to the new month's last day. 31
                // January (index 30) moving to February 2023 becomes index 27, the 28th.
                mDayWheel.setCurrentItem(Math.min(day, maxDay - 1));
            }
        };
        // Attached after the initial setCurrentItem calls, so setup does not trigger it.
        mYearWheel.addChangingListener(dayUpdater);
        mMonthWheel.addChangingListener(dayUpdater);
        if (withTime) {
            mHourWheel = addWheel(new NumericWheelAdapter(activity, 0, 23), values[3]);
            mMinuteWheel = addWheel(new NumericWheelAdapter(activity, 0, 59), values[4]);
        }
    }

    private int getMaxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, so the month wheel's index is used directly. clear()
        // drops time fields, and getActualMaximum accounts for leap years.
        c.set(mMinYear + mYearWheel.getCurrentItem(), mMonthWheel.getCurrentItem(), 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.mListener = listener;
    }

    protected String getYear() {
        return String.valueOf(mMinYear + mYearWheel.getCurrentItem());
    }

    /** 两位数字，如 03 */
    protected String format(WheelView wheel, int minValue) {
        // Example: index 2 with minValue 1 gives "03".
        return String.format(Locale.getDefault(), "%02d", minValue + wheel.getCurrentItem());
    }

    @Override
    protected void onSure() {
        if (mListener != null) {
            mListener.onClick(getYear(), format(mMonthWheel, 1), format(mDayWheel, 1));
        }
    }
}
