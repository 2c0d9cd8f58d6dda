/*
 * Bottom-sheet dialog that collects a six-character withdrawal password in a GridPasswordView and
 * hands it to an InputCaseListener. onCreate pins the window to the bottom at full width and wires
 * three controls: the close icon dismisses, the forget-password text opens CasePwdForgetActivity
 * and dismisses, and reaching six characters reports the input and dismisses. The listener should
 * be set before input completes; without one the entered password is not passed anywhere.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.R;
import com.renbevo.wula.module.withdraw.CasePwdForgetActivity;
import com.renbevo.wula.utils.ToastUtils;

public class InputCasePwdDialog extends Dialog {
    ImageView mImgClose;
    GridPasswordView gridPasswordView;
    TextView mTvForget;
    private InputCaseListener mListener;

    public InputCasePwdDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_case_pwd);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window win = getWindow();
        // Zero decor padding plus a MATCH_PARENT width and WRAP_CONTENT height lets the sheet span
        // the full screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        mImgClose = findViewById(R.id.dialog_close);
        gridPasswordView = findViewById(R.id.cp_gswView);
        mTvForget = findViewById(R.id.dialog_forget_pwd);

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from the dialog's own context, and the dialog closes
                // right after.
                Intent intent = new Intent(getContext(), CasePwdForgetActivity.class);
                getContext().startActivity(intent);
                dismiss();
            }
        });

        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // The result is taken here when the length reaches exactly 6, not from
                // onInputFinish, which does nothing; a toast is shown, the listener receives the
                // string, then the dialog closes.
                if (s.length() == 6) {
                    ToastUtils.showShortToast("完成输入");
                    if (mListener != null) {
                        mListener.inputSuccess(s);
                    }
                    dismiss();
                }
            }

            @Override
            public void onInputFinish(String s) {

            }
        });

        // ADJUST_RESIZE lets the window resize when the soft keyboard opens, so the
        // bottom-anchored grid can stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setInputCaseListener(InputCaseListener listener) {
        mListener = listener;
    }

    public interface InputCaseListener {
        void inputSuccess(String pwd);
    }
}
