/*
 * Form dialog for entering a customer's name and mobile number, prefilled from the constructor
 * arguments. Confirm checks that both fields are non-blank and that the number passes
 * CommonUtil.isMobileNO. On the first failed check it shows a toast and stays open. On success it
 * passes the trimmed values to the listener, if one is set, and dismisses. Cancel only dismisses.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevo.wula.R;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;

public class CustomerAddDialog extends Dialog {

    private EditText etUserName;
    private EditText etMobile;

    /**
     * Initial values, copied into the inputs only in onCreate; later edits do not update them.
     */
    private String userName;
    private String mobile;

    private OnCustomerAddListener mListener;


    public CustomerAddDialog(Context context,String userName,String mobile) {
        super(context, R.style.MyDialogStyle);
        this.userName = userName;
        this.mobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_customer_add);

        etUserName = findViewById(R.id.et_username);
        etMobile = findViewById(R.id.et_mobile);
        etUserName.setText(userName);
        etMobile.setText(mobile);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local hides the field, so the field keeps the constructor value.
                String userName = etUserName.getText().toString().trim();
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.showShortToast("请输入用户姓名");
                    return;
                }
                String mobile = etMobile.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if(!CommonUtil.isMobileNO(mobile)){
                    ToastUtils.showShortToast("请输入正确的手机号码");
                    return;
                }
                if(mListener != null){
                    mListener.onAdd(userName,mobile);
                }
                // The dialog is dismissed even when no listener is set.
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained, for example before show().
     */
    public CustomerAddDialog setListener(OnCustomerAddListener listener){
        this.mListener = listener;
        return this;
    }

    public interface OnCustomerAddListener{
        void onAdd(String name,String mobile);
    }
}
