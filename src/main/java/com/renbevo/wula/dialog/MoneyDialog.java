/*
 * Dialog showing a money text given at construction, closed by its button, the back key or an
 * outside touch. ButterKnife binds mTvMoney and btnRight in onCreate, after setContentView, since
 * binding looks the views up in that layout.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbevo.wula.R;

public class MoneyDialog extends Dialog {
    @BindView(R.id.dialog_tv_red_packet_money)
    TextView mTvMoney;
    @BindView(R.id.dialog_btn_red_packet_see)
    Button btnRight;

    private String msg;

    public MoneyDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_money);
        ButterKnife.bind(this);

        mTvMoney.setText(msg);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // btnRight's listener is set by hand here; it only closes the dialog.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
