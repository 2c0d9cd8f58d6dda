/*
 * Shows a title-and-message banner dialog pinned to the top of the screen, normally built through
 * Build. The text and cancel flags are cached in fields, because setters can run before onCreate
 * has found the views. onCreate then pushes the cached values into the views and the window. The
 * window is full width, top-centred, pushed down by the status bar height and animated with
 * PopupBottomStyle.
 */
package com.renbevo.wula.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevo.wula.R;
import com.renbevo.wula.utils.StatusBarUtil;

public class PermissionExplainDialog extends AlertDialog {

    public TextView tvMessage;
    public TextView tvTitle;

    public CharSequence message;
    public CharSequence title;

    /**
     * These defaults matter only when the dialog is built directly; Build.create overwrites both
     * with its own values.
     */
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = true;

    public PermissionExplainDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snack_bar_layout);
        tvTitle = findViewById(R.id.snacl_bar_title);
        tvMessage = findViewById(R.id.snacl_bar_tip);
        // Applies text given before creation, when tvMessage and tvTitle were still null and the
        // setters could only store it.
        setMessage(message);
        setTitle(title);
        // These run at first show and reapply the values from any earlier setCancelable or
        // setCanceledOnTouchOutside call, such as the ones made by Build.create.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity =  Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Offsets the banner by the status bar height. For example, a 72px status bar makes the
        // content start 72px down.
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setLayoutParams(params);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.windowAnimations = R.style.PopupBottomStyle;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        if(tvMessage != null){
            tvMessage.setText(message);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if(tvTitle != null){
            if(!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }else {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collects text and flags, then create builds a new dialog and applies the text first, then
     * the flags. Each call to create or show returns a separate dialog.
     */
    public static class Build{
        private final Context mContext;
        private CharSequence mMessage;
        private CharSequence mTitle;

        private boolean isCancelable;
        private boolean isCanceledOnTouchOutside;

        public Build(Context context) {
            this.mContext = context;
            // These builder defaults, cancelable and not closed by outside touches, differ from
            // the dialog's own field defaults.
            this.isCancelable = true;
            this.isCanceledOnTouchOutside = false;
        }

        public Build setMessage(CharSequence charSequence){
            this.mMessage = charSequence;
            return this;
        }

        public Build setTitle(CharSequence charSequence){
            this.mTitle = charSequence;
            return this;
        }

        public Build setCanceledOnTouchOutside(boolean touchOutside){
            this.isCanceledOnTouchOutside = touchOutside;
            return this;
        }

        public Build setCancelable(boolean cancelable){
            this.isCancelable = cancelable;
            return this;
        }

        private  void apply(PermissionExplainDialog dialog) {
            dialog.setMessage(mMessage);
            dialog.setTitle(mTitle);
        }

        public PermissionExplainDialog create(){
            PermissionExplainDialog dialog = new PermissionExplainDialog(mContext);
            apply(dialog);
            // These calls go through the dialog's overrides, so the values are cached and survive
            // into onCreate.
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            return dialog;
        }

        public PermissionExplainDialog show(){
            PermissionExplainDialog alertDialog = create();
            alertDialog.show();
            return alertDialog;
        }
    }
}
