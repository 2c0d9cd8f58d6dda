/*
 * Builds the price pop-up filter from filter_menu_money: one radio group picks the price type
 * (unit or total) and another picks the sort direction. Choosing a direction combines it with the
 * checked price type into one string code. That code goes to the listener set through
 * setSelectListener, and then the view hides itself and runs the dismiss action. Changing the
 * price type reports nothing by itself, and both setters return the view so they can be chained
 * after construction.
 */
package com.renbevo.wula.widgets.filter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevo.wula.R;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * @Description: 筛选器：价格 弹框布局
 */

public class FilterMoneyView extends LinearLayout {

    /**
     * Runs from dismiss after the view is already hidden; may stay null.
     */
    private Action0 dismissAction;
    private Action1<String> selectListener;

    private RadioButton tvUnlimited;         //无限制
    private RadioGroup mGroupPrice;         //价格
    private RadioButton mRadioUnitPrice;
    private RadioButton mRadioTotalPrice;
    private RadioGroup mGroupSort;          //排序
    private RadioButton mRadioDesc;
    private RadioButton mRadioAsc;

    public FilterMoneyView(Context context) {
        super(context);
        inflate(context,R.layout.filter_menu_money,this);

        tvUnlimited = findViewById(R.id.radio_unlimited);
        mGroupPrice = findViewById(R.id.group_price);
        mRadioUnitPrice = findViewById(R.id.radio_unitprice);
        mRadioTotalPrice = findViewById(R.id.radio_totalprice);

        mGroupSort = findViewById(R.id.group_sort);
        mRadioDesc = findViewById(R.id.radio_desc);
        mRadioAsc = findViewById(R.id.radio_asc);
        //价格类型变化时选中无限制
        mGroupPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvUnlimited.setChecked(true);
            }
        });
        //根据价格类型与排序方向回调筛选项
        mGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Descending sends 1 for total price and 3 for unit price, and ascending sends 2
                // and 4; e.g. ascending with unit price checked sends "4". With neither price type
                // checked nothing is sent and the view stays open.
                if (checkedId == R.id.radio_desc){
                    if (mRadioTotalPrice.isChecked()){
                        callSelectFilter("1");
                    }else if (mRadioUnitPrice.isChecked()){
                        callSelectFilter("3");
                    }
                }else if (checkedId == R.id.radio_asc){
                    if (mRadioTotalPrice.isChecked()){
                        callSelectFilter("2");
                    }else if (mRadioUnitPrice.isChecked()){
                        callSelectFilter("4");
                    }
                }
            }
        });
    }


    public FilterMoneyView setDismissAction(Action0 dismissAction){
        this.dismissAction = dismissAction;
        return this;
    }

    public FilterMoneyView setSelectListener(Action1<String> selectListener) {
        this.selectListener = selectListener;
        return this;
    }
    private void callSelectFilter(String filterItem){
        if (selectListener != null){
            selectListener.call(filterItem);
        }
        // Hiding follows the callback even when no listener is set.
        dismiss();
    }

    public void dismiss(){
        // Hides first, so the dismiss action runs with the view already GONE.
        setVisibility(GONE);
        if (dismissAction != null){
            dismissAction.call();
        }
    }


}
