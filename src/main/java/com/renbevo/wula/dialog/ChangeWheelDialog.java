/*
 * Lets the user choose a year on a wheel and passes the chosen year string to TimeWheelListener
 * when the confirm button is tapped. The constructor fills yearList from the current year downward
 * and presets selectTime to the year at index choseYeas. onCreate binds TimeTextAdapter and starts
 * the wheel at that index. The wheel's change and scroll callbacks update selectTime and resize
 * the visible item texts, so the selected year is drawn at maxTextSize and the others at
 * minTextSize.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.wheelview.adapters.AbstractWheelTextAdapter;
import com.renbevo.wula.widgets.wheelview.views.OnWheelChangedListener;
import com.renbevo.wula.widgets.wheelview.views.OnWheelScrollListener;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 修改编辑生日年份
 */
public class ChangeWheelDialog extends Dialog implements OnWheelChangedListener, OnWheelScrollListener {
    WheelView mWheelView;
    TimeTextAdapter mAdapter;
    private TextView btnSure;
    private TextView btnCancel;
    TimeWheelListener mListener;

    /**
     * 选中项字体的大小
     **/
    private int maxTextSize = 24;
    /**
     * 字体缩小后的大小
     **/
    private int minTextSize = 14;

    /**
     * 默认已选择的下标
     **/
    private int choseYeas;

    /**
     * Index 0 holds the current year, and each later index is one year earlier.
     */
    List<String> yearList = new ArrayList<>();
    String selectTime; //选中的时间

    public ChangeWheelDialog(Context context, int choseyears) {
        super(context, R.style.MyDialogStyle);
        this.choseYeas = choseyears;
        initYears();

        // Entries fall by one per index, so the first year minus choseYeas equals the entry at
        // index choseYeas; for example, first entry Y with index 3 gives Y-3, which is entry 3.
        // This relies on initYears having run just above.
        selectTime = String.valueOf(Integer.parseInt(yearList.get(0)) - choseYeas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_dialog_changeyear);
        btnSure = this.findViewById(R.id.btn_myinfo_sure);
        btnCancel = this.findViewById(R.id.btn_myinfo_cancel);
        mWheelView = this.findViewById(R.id.wv_change_year);

        mAdapter = new TimeTextAdapter(getContext(), yearList, choseYeas, maxTextSize, minTextSize);

        // Seven rows are visible, and the wheel starts on the same index that selectTime was
        // preset from.
        mWheelView.setVisibleItems(7);
        mWheelView.setViewAdapter(mAdapter);
        mWheelView.setCurrentItem(choseYeas);
        mWheelView.addChangingListener(this);
        mWheelView.addScrollingListener(this);


        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectTime is preset by the constructor and refreshed by onChanged. The toast
                // covers only the case where it is null.
                if (selectTime == null) {
                    Toast.makeText(getContext(), "请选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    mListener.onTimeListener(selectTime);
                }
            }
        });
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // When scrolling stops, the text sizes are set again for the year the wheel rests on.
        String currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
        setTextviewSize(currentText, mAdapter);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Keeps selectTime in step with the centred item, so confirm reports what the user sees.
        String currentText = (String) mAdapter.getItemText(wheel.getCurrentItem());
        setTextviewSize(currentText, mAdapter);
        selectTime = currentText;

    }

    /**
     * Matches the selected item by its text, not by its index. Every item view the adapter has
     * created is compared, and only the one showing the same string gets the large size.
     */
    public void setTextviewSize(String curriteItemText, TimeTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }


    public void setTimeWheelListener(TimeWheelListener l) {
        this.mListener = l;
    }

    public interface TimeWheelListener {
        void onTimeListener(String time);
    }


    private class TimeTextAdapter extends AbstractWheelTextAdapter {

        List<String> yearList;

        protected TimeTextAdapter(Context context, List<String> list, int currentItem, int maxSize,
                                  int minSize) {
            // The base adapter inflates the year row layout, and each year's text goes into
            // R.id.tempValue.
            super(context, R.layout.wheel_birth_year, 0, currentItem, maxSize, minSize);
            this.yearList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return yearList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return yearList.get(index);
        }

    }

    /**
     * 初始化 年份
     **/
    private void initYears() {
        // Fills the years in descending order, stopping at the loop's lower bound.
        for (int i = getYear(); i > 1970; i--) {
            yearList.add("" + i);
        }
    }

    private int getYear() {
        // Reads the year from the device calendar at construction time, so the list's top entry is
        // the current year.
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }
}
