/*
 * Static factories that inflate a layout into an AppCompat AlertDialog, wire its buttons and
 * return it. Back presses and outside taps cannot cancel these dialogs. Every action button
 * dismisses the dialog first and then runs the caller's callback if one was given, so a null
 * callback just closes it. Only publishAuthDialog shows its dialog; callers of the other factories
 * must call show() on the returned dialog. showMobileDialog alone checks input before it closes.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevo.wula.R;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class DialogHelper {


    /**
     * Offers two choices plus a close icon: btn_store runs authRemarkAction, btn_auth runs
     * authAction, and iv_cancel only closes. The dialog is already showing when it is returned.
     */
    public static Dialog publishAuthDialog(Context context, final Action0 authRemarkAction, final Action0 authAction) {
        View view = View.inflate(context, R.layout.dialog_publish_auth, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != authRemarkAction) {
                    authRemarkAction.call();
                }
            }
        });
        view.findViewById(R.id.btn_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != authAction) {
                    authAction.call();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The title keeps the layout's default text unless housePub is non-empty, in which case
     * housePub replaces tv_title. btn_ok runs relayAction and btn_see runs seeAction, and the
     * dialog is returned unshown.
     */
    public static Dialog publishSuccessDialog(Context context, String housePub, final Action0 relayAction, final Action0 seeAction) {
        View view = View.inflate(context, R.layout.dialog_publish_success, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        if (!TextUtils.isEmpty(housePub)) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(housePub);
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != relayAction) {
                    relayAction.call();
                }
            }
        });
        view.findViewById(R.id.btn_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != seeAction) {
                    seeAction.call();
                }
            }
        });
        return dialog;
    }

    /**
     * Here btn_ok only closes the dialog, and btn_see is the button that runs relayAction; the
     * dialog is returned unshown.
     */
    public static Dialog publishCircleRelayDialog(Context context, final Action0 relayAction) {
        View view = View.inflate(context, R.layout.dialog_publish_relay, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != relayAction) {
                    relayAction.call();
                }
            }
        });
        return dialog;
    }

    /**
     * message is a string resource id, so setText(int) loads that resource; an int that is not a
     * resource id throws Resources.NotFoundException.
     */
    public static Dialog handRemarkDialog(Context context, int message, final Action0 sureAction) {
        View view = View.inflate(context, R.layout.dialog_hand_remark, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(message);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != sureAction) {
                    sureAction.call();
                }
            }
        });
        return dialog;
    }

    /**
     * Collects a phone number and passes it to sureAction only when it is non-empty and passes
     * CommonUtil.isMobileNO; the dialog is returned unshown.
     */
    public static Dialog showMobileDialog(Context context, final Action1<String> sureAction) {
        View view = View.inflate(context, R.layout.dialog_submit_mobile, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        final EditText etMobile = view.findViewById(R.id.et_mobile);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and is not trimmed, so leading or trailing spaces
                // reach both checks as typed.
                String mobile = etMobile.getText().toString();
                // For an empty or rejected number, a toast is shown and the method returns before
                // dismiss, so the dialog stays open for another try.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入您的联系方式");
                    return;
                }
                if (!CommonUtil.isMobileNO(mobile)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                dialog.dismiss();
                if(null != sureAction){
                    sureAction.call(mobile);
                }
            }
        });
        return dialog;
    }


    public static class DialogHelperBuilder {

    }
}
