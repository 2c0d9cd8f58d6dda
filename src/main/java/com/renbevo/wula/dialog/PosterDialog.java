/*
 * Shows a full-screen dialog with a cancel image and two poster choices. The dialog is its own
 * click listener: iv_common reports type 0 and iv_custom reports type 1 to an optional listener.
 * All three buttons then close the dialog.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renbevo.wula.R;

public class PosterDialog extends Dialog implements View.OnClickListener {
    ImageView ivCancel,ivCommon,ivCustom;
    private OnPosterClickListener mListener;
    public PosterDialog(Context context) {
        super(context, R.style.AnimDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster);
        ivCancel = findViewById(R.id.iv_cancel);
        ivCommon = findViewById(R.id.iv_common);
        ivCustom = findViewById(R.id.iv_custom);
        ivCancel.setOnClickListener(this);
        ivCommon.setOnClickListener(this);
        ivCustom.setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        switch (v.getId()){
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_common:
                if(mListener!=null){
                    mListener.onClick(0);
                }
                dismiss();
                break;
            case R.id.iv_custom:
                if(mListener!=null){
                    mListener.onClick(1);
                }
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained, e.g. new
     * PosterDialog(ctx).setOnPosterClickListener(l).show().
     */
    public PosterDialog setOnPosterClickListener(OnPosterClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnPosterClickListener{
        void onClick(int type);
    }
}
