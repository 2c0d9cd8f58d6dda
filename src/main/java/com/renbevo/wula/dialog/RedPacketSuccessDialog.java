/*
 * Shows the credited red-packet amount and offers either closing or opening the wallet screen; the
 * amount string passed to the constructor is read once in onCreate to build the message.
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

public class RedPacketSuccessDialog extends Dialog {
    @BindView(R.id.dialog_tv_red_packet_money)
    TextView mTvMoney;

    @BindView(R.id.tv_money_accurate)
    TextView tvAccurate;
    private String redReward;

    public RedPacketSuccessDialog(Context context, String redReward) {
        super(context, R.style.MyDialogStyle);
        this.redReward = redReward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_share_success);
        ButterKnife.bind(this);
        // The amount is concatenated as given, so "8.8" appears as 8.8 inside the sentence and a
        // null amount shows as the text null.
        mTvMoney.setText("获得楼盘分享金额红包" + redReward + "元，请到我的钱包查看并提现哦！");
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Both buttons dismiss the dialog; the see button first starts the wallet activity from the
     * dialog's context.
     */
    @OnClick({R.id.dialog_btn_red_packet_konw, R.id.dialog_btn_red_packet_see})
    public void onClick(View view) {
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
