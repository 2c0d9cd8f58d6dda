/*
 * Shows a styled dialog with two phone contacts and a close button. The constructor stores a house
 * phone number, and onCreate inflates the layout and sends clicks from all three views to this
 * class's onClick. Each call button opens the dialer with a number already filled in rather than
 * placing the call, and the close button only dismisses the dialog.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;

public class CustomerServiceDialog extends Dialog implements View.OnClickListener {

    private ImageView ivMngCall;
    private ImageView ivServiceCall;
    private TextView tvKnow;
    /**
     * Number for the first call button; when it is null or empty, that button does nothing and the
     * dialog stays open.
     */
    private String houseMobile;

    public CustomerServiceDialog(Context context, String houseMobile) {
        super(context, R.style.MyDialogStyle);
        this.houseMobile = houseMobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_service);

        ivMngCall = findViewById(R.id.iv_mng_call);
        ivServiceCall = findViewById(R.id.iv_service_call);
        tvKnow = findViewById(R.id.tv_know);

        ivMngCall.setOnClickListener(this);
        ivServiceCall.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mng_call:
                //管家
                if (TextUtils.isEmpty(houseMobile)) {
                    return;
                }
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; for
                // example, "123" becomes the URI tel:123.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + houseMobile));
                // NEW_TASK is set because startActivity runs from the dialog's Context, which may
                // not be an Activity.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(phoneIntent);
                break;
            case R.id.iv_service_call:
                //客服
                Intent intent = new Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:" + CacheStorage.getServicePhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            case R.id.tv_know:
                //我知道了
                dismiss();
                break;
        }
    }
}
