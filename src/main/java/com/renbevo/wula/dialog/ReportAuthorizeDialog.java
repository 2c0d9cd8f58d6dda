/*
 * Lets the user pick a yes/no authorization and a date on three wheels, then reports the choice
 * through OnSureListener. The constructor computes the current year, month and day and the year
 * and month ranges before any view exists. onCreate builds the wheels in year, month, day order,
 * and each wheel's change listener updates the select fields and rebuilds the wheel below it. The
 * confirm button turns the selected indexes into a date string, reformats it and passes it on with
 * a day count measured against now.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.renbevo.wula.R;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.widgets.wheelview.adapters.NumericWheelAdapter;
import com.renbevo.wula.widgets.wheelview.views.OnWheelChangedListener;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.Date;

/**
 * 看房授权Dialog
 */
public class ReportAuthorizeDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    private WheelView yearWheelView;
    private WheelView monthWheelView;
    private WheelView dayWheelView;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;

    private RadioButton mCheckBoxSee;   //明确授权
    private RadioButton mCheckBoxNotSee;//拒绝授权
    /**
     * The current values are fixed at construction; the select values track the wheels, with month
     * and day held as zero-based wheel indexes.
     */
    private int currentYear, currentMonth, currentDay;
    private int selectYear, selectMonth, selectDay;
    /**
     * Holds the selectable years, indexes 0 to 2 being last year, this year and next year; year
     * wheel positions index into this array.
     */
    private int[] yearArray = new int[3];
    private int[] monthArray = new int[2];
    private int[] dayArray = new int[2];

    public ReportAuthorizeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        generateYear();
        generateMonth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_authorize);
        mCheckBoxSee = findViewById(R.id.cb_see);
        mCheckBoxNotSee = findViewById(R.id.cb_not_see);
        mCheckBoxSee.setOnCheckedChangeListener(this);
        mCheckBoxNotSee.setOnCheckedChangeListener(this);

        yearWheelView = findViewById(R.id.wv_change_year);
        monthWheelView = findViewById(R.id.wv_change_month);
        dayWheelView = findViewById(R.id.wv_change_day);

        //设置显示条目
        yearWheelView.setVisibleItems(3);
        yearWheelView.setViewAdapter(new NumericWheelAdapter(getContext(), yearArray[0], yearArray[2]));
        yearWheelView.setCyclic(false);
        yearWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A year change rebuilds the month wheel and returns it to the current month only
                // when the current year is chosen, otherwise to the first month.
                selectYear = yearArray[newValue];
                monthAdapter = new NumericWheelAdapter(getContext(), monthArray[0], monthArray[1]);
                monthWheelView.setViewAdapter(monthAdapter);
                if (selectYear == currentYear) {
                    monthWheelView.setCurrentItem(currentMonth);
                } else {
                    monthWheelView.setCurrentItem(0);
                }

            }
        });

        // Position 1 is the current year in yearArray.
        yearWheelView.setCurrentItem(1);

        monthWheelView.setVisibleItems(3);
        monthWheelView.setCyclic(false);
        monthAdapter = new NumericWheelAdapter(getContext(), monthArray[0], monthArray[1]);
        monthWheelView.setViewAdapter(monthAdapter);
        monthWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectMonth = newValue;
                generateMonthDay();
                dayAdapter = new NumericWheelAdapter(getContext(), dayArray[0], dayArray[1]);
                dayWheelView.setViewAdapter(dayAdapter);
                if (selectYear == currentYear && currentMonth == selectMonth) {
                    dayWheelView.setCurrentItem(currentDay);
                } else {
                    dayWheelView.setCurrentItem(0);
                }
            }
        });
        // Set after the month listener is added, so if the position changes, that listener also
        // rebuilds the day wheel.
        monthWheelView.setCurrentItem(currentMonth);

        // Computes the day range for the initial selection before the day adapter is created from
        // it.
        generateMonthDay();
        dayWheelView.setVisibleItems(3);
        dayWheelView.setCyclic(false);
        dayAdapter = new NumericWheelAdapter(getContext(), dayArray[0], dayArray[1]);
        dayWheelView.setViewAdapter(dayAdapter);
        dayWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectDay = newValue;
            }
        });
        dayWheelView.setCurrentItem(currentDay);

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSureListener != null) {
                    // Indexes become one-based here: year Y with month index 2 and day index 4
                    // gives "Y-3-5", which is parsed and then reformatted in YYYY_MM_DD style.
                    String dataStr =  selectYear + "-" + (selectMonth+1) + "-" + (selectDay+1);
                    Date date = DateUtils.StringToDate(dataStr);
                    String selectDateStr = DateUtils.DateToString(date,DateUtils.DateStyle.YYYY_MM_DD);
                    int intervalDays = DateUtils.getIntervalHouseDays(date, new Date());
                    // The flag is 1 only when the see button is checked, so with neither button
                    // checked it is 0; the dialog closes whether or not a listener was set.
                    mOnSureListener.onSure(mCheckBoxSee.isChecked() ? 1 : 0,selectDateStr,intervalDays);
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);

    }

    private void generateYear() {
        currentYear = selectYear = DateUtils.getYear(new Date());
        yearArray[0] = currentYear - 1;
        yearArray[1] = currentYear;
        yearArray[2] = currentYear + 1;
    }

    private void generateMonth() {
        currentMonth = selectMonth = DateUtils.getMonth(new Date());
        // Subtracting 1 turns the calendar day into a wheel index, so day 15 becomes index 14, and
        // the +1 on confirm adds it back.
        currentDay = selectDay = DateUtils.getDay(new Date()) - 1;
        monthArray[0] = 1;
        monthArray[1] = 12;
    }

    private void generateMonthDay() {
        dayArray[0] = 1;
        // The upper bound comes from the selected year and month, so the day wheel's last item
        // follows that month's length.
        dayArray[1] = DateUtils.getMonthMaxDay(selectYear, selectMonth);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a check acts, clearing the other button; the uncheck this causes arrives with b
        // false and is ignored, so the two callbacks do not loop.
        if (b) {
            if (compoundButton.getId() == R.id.cb_see) {
                mCheckBoxNotSee.setChecked(false);
            } else if (compoundButton.getId() == R.id.cb_not_see) {
                mCheckBoxSee.setChecked(false);
            }
        }
    }

    private OnSureListener mOnSureListener;

    /**
     * Returns this so the call can be chained after construction and before the dialog is shown.
     */
    public ReportAuthorizeDialog setOnSureListener(OnSureListener mOnSureListener) {
        this.mOnSureListener = mOnSureListener;
        return this;
    }

    public interface OnSureListener {
        void onSure(int authorizeFlag, String date,int days);
    }
}
