/*
 * Shows an update prompt with the Version's remark text and reports button taps to an optional
 * listener. Index 0 means update-now and index 1 means dismiss. Back and outside touches never
 * close it. Update-now leaves closing to the listener, while the dismiss button closes the dialog
 * itself after notifying.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.Version;

public class NewVersionDialog extends Dialog {

    /**
     * 执行onCreate时使用
     */
    private TextView mTvDismiss,mTvUpdateNow,mTvUpdateText;
    Version mVersion;
    private OnUndateClickListener mListener;
    private Context context;
    /**
     * version must be non-null because onCreate reads Remark and UpdateType from it.
     */
    public NewVersionDialog(Context context, Version version) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.mVersion = version;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);

        mTvUpdateNow = findViewById(R.id.m_tv_update_now);
        mTvDismiss = findViewById(R.id.m_tv_dismiss);
        mTvUpdateText = findViewById(R.id.m_tv_update_text);
        mTvUpdateText.setText(mVersion.Remark);
        // UpdateType 0 hides the dismiss button, leaving update-now as the only control on screen.
        if(mVersion.UpdateType == 0){
            mTvDismiss.setVisibility(View.GONE);
        }
        mTvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onUndateButtonClick(mVersion,v,0);
            }
        });
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) mListener.onUndateButtonClick(mVersion,v,1);
                dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * With no listener set, taps are ignored, though the dismiss button still closes the dialog.
     */
    public void setOnUndateClickListener(OnUndateClickListener listener){
        this.mListener = listener;
    }

    public interface OnUndateClickListener{
        void onUndateButtonClick(Version version, View view, int index);
    }

}
