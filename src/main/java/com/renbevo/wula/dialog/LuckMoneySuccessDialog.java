/*
 * Dialog that shows a money text passed in at construction, with two buttons: one only closes it,
 * the other opens NewWalletActivity and then closes it. ButterKnife binds the two text views and
 * the click handler in onCreate, after setContentView, because binding looks the views up in that
 * layout.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.module.withdraw.NewWalletActivity;
import com.renbevo.wula.utils.DateUtils;

import java.util.Date;

public class LuckMoneySuccessDialog extends Dialog {
    @BindView(R.id.dialog_tv_red_packet_money)
    TextView mTvMoney;
    private String msg;
    @BindView(R.id.tv_money_accurate)
    TextView tvAccurate;

    public LuckMoneySuccessDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_share_success);
        ButterKnife.bind(this);

        mTvMoney.setText(msg);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // tvAccurate is made visible only when today's date compares as -1 against a fixed cutoff
        // written in yyyy-MM-dd form; otherwise it keeps the visibility set in the layout.
        if (DateUtils.compareDate(DateUtils.getDate(new Date()), "2018-02-21", "yyyy-MM-dd") == -1) {
            tvAccurate.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dialog_btn_red_packet_konw, R.id.dialog_btn_red_packet_see})
    public void onClick(View view) {
        // Both ids share this one handler; each branch closes the dialog, and the second also
        // opens the wallet screen first.
        switch (view.getId()) {
            case R.id.dialog_btn_red_packet_konw:
                dismiss();
                break;
            case R.id.dialog_btn_red_packet_see:
                Intent intent = new Intent(getContext(), NewWalletActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
        }
    }
}
