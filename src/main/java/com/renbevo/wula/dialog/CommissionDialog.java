/*
 * Dialog that lists commission entries (ExpList) through a CommonAdapter, with a close icon and a
 * window height of two thirds of the screen. Each row shows the entry's name and its amount,
 * labelled according to cTotalSign. It also shows the start and end dates reformatted to
 * year-month-day when present.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.entity.ExpList;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;

import java.util.ArrayList;

public class CommissionDialog extends Dialog{

    private CommonAdapter mAdapter;
    private ArrayList<ExpList> mDataList;
    ImageView mImgCancel;
    ListView mListView;

    public CommissionDialog(Context context, ArrayList<ExpList> dataList) {
        super(context, R.style.MyDialogStyle);
        this.mDataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_commission_dialog);
        mImgCancel = findViewById(R.id.dialog_comm_cancel);
        mListView = findViewById(R.id.dialog_listview);
        mImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Must run after the findViewById calls because setAdapter uses mListView.
        setAdapter();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int height = DensityUtils.getDisplayHeight(getContext());
        // Only the height changes. For a 2400 px display, 2400 / 3 = 800, doubled to 1600 px.
        // Width and gravity are left untouched.
        attributes.height = 2 * (height / 3);
        window.setAttributes(attributes);
    }

    private void setAdapter(){
        mAdapter = new CommonAdapter(getContext(),R.layout.adapter_house_comm,mDataList){
            @Override
            public void convert(CommonViewHolder holder, Object item) {
                ExpList expList = (ExpList) item;
                holder.setText(R.id.item_comm_title,expList.cName);
                String money = expList.cTotalMoney;
                // A cTotalSign of 1 labels the amount as a percentage of the house price per unit;
                // any other value labels it as a fixed yuan amount per unit.
                if(expList.cTotalSign == 1){//1房价；否则单套
                    holder.setText(R.id.item_comm_money,"房价" + money + "%/套");
                }else{
                    holder.setText(R.id.item_comm_money,"单套" + money + "元");
                }
                // A null or empty date skips the conversion and leaves that view as it was.
                if(!TextUtils.isEmpty(expList.cStartDate)){
                    String time = DateUtils.StringToString(expList.cStartDate, DateUtils.DateStyle.YYYY_MM_DD);
                    holder.setText(R.id.item_comm_date,time);
                }
                if(!TextUtils.isEmpty(expList.cEndDate)){
                    String endTime = DateUtils.StringToString(expList.cEndDate, DateUtils.DateStyle.YYYY_MM_DD);
                    holder.setText(R.id.item_comm_finish,endTime);
                }
            }
        };
        mListView.setAdapter(mAdapter);
    }
}
