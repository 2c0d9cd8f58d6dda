/*
 * Shows a consent dialog whose body text holds two tappable links, and reports the user's answer
 * through OnDialogEventListener. onCreate inflates the layout and builds the linked text with
 * generateSp. It then wires the confirm and cancel buttons and sizes the window. Each link opens
 * WebViewActivity with a "title" and a "url" extra. The listener is read only when a button is
 * clicked, so setListener works whether it is called before or after show().
 */
package com.renbevo.wula.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renbevo.wula.R;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.utils.SpanUtils;

public class ApplyPermissionDialog extends AlertDialog {
    /**
     * Optional callback target; it may stay null, and both button handlers check it before calling
     * it.
     */
    private OnDialogEventListener mListener;

    public ApplyPermissionDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_permission);
        TextView dialog_info = findViewById(R.id.dialog_info);
        generateSp(dialog_info);

        Button btn_ok = findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback, so the dialog closes even when no
                // listener was set.
                dismiss();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        // The back key and outside taps are disabled. The two buttons are then the only way to
        // close the dialog, so a set listener always gets onSure or onCancel.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Padding of 32 raw pixels on each side; the width is MATCH_PARENT, so this is what keeps
        // the card off the screen edges.
        window.getDecorView().setPadding(32, 0, 32, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.PopupBottomStyle;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Each setClickSpan applies to the text appended just before it, so only the two bracketed
     * titles become links. create() writes the finished text into the given view.
     */
    private void generateSp(TextView view) {
        SpanUtils.with(view).append("在您使用屋拉产品或服务前,请您认真阅读并充分理解")
                .append("《屋拉用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the app's blue colour and turns off the default underline.
                ds.setColor(getContext().getResources().getColor(R.color.color_text_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The URL opens inside the app through WebViewActivity, started from the dialog's
                // context with the same extra keys that BannerDialog uses.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://m.company.example/user-agreement.html");
                getContext().startActivity(intent);
            }
        }).append("和").append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.color_text_blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.company.example/wlgs_privacy.htm");
                getContext().startActivity(intent);
            }
        }).append("，如您点击同意按钮，并开始使用产品或服务时，即标识您已理解并同意该条款。").create();
    }

    public interface OnDialogEventListener {
        void onSure();

        void onCancel();
    }

    /**
     * Returns this so the listener can be set in a chain, as in new
     * ApplyPermissionDialog(ctx).setListener(l).show().
     */
    public ApplyPermissionDialog setListener(OnDialogEventListener listener) {
        this.mListener = listener;
        return this;
    }
}
