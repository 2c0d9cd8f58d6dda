/*
 * Informational dialog that shows a fixed wallet question layout and closes when tv_know is
 * tapped; nothing is reported back to the caller.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renbevo.wula.R;

public class WalletDialog extends Dialog{

    public WalletDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_question);

        // This is the only click handler set, and it only dismisses.
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
