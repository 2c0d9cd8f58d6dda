/*
 * Platform AlertDialog that shows a score string with two buttons. Both buttons dismiss the dialog
 * and then notify an optional close listener. Back presses and outside taps cannot cancel it, so
 * for the user those buttons are the only way out.
 */
package com.renbevo.wula.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;

public class GardenScoreDialog extends AlertDialog {

    private String score;

    private OnCloseListener mListener;

    public GardenScoreDialog(Context context, String score) {
        super(context);
        this.score = score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_garden_score);

        TextView textView = findViewById(R.id.tc_score);
        // The score is shown exactly as passed in; a null score leaves the text empty.
        textView.setText(score);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onClose();
                }
            }
        });
        // Save takes the same path as close, dismiss and then onClose, so the listener cannot tell
        // the two apart.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onClose();
                }
            }
        });

        // Both flags are set in onCreate, so they take effect from the first show.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so the call can be chained after the constructor and before show().
     */
    public GardenScoreDialog setOnCloseListener(OnCloseListener l) {
        mListener = l;
        return this;
    }

    public interface OnCloseListener {
        void onClose();
    }

}
