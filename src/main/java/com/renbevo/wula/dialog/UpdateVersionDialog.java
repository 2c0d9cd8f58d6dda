/*
 * Wraps a plain Dialog that shows update download progress. It is built completely in the
 * constructor, so setProgress works even before show. The caller drives it with show, repeated
 * setProgress calls and dismiss.
 */
package com.renbevo.wula.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevo.wula.R;

/**
 * Description: 版本更新下载进度的dialog
 */

public class UpdateVersionDialog {

    private Context context;
    private Activity activity;
    private Dialog dialog;
    private final TextView mTvUpdateNum;
    private final ProgressBar mPbUpdate;
    private String shareUrl;

    public UpdateVersionDialog(Context context) {
        this.context = context;
        // context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        dialog = new Dialog(this.context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_update_version);
        // Neither back nor an outside touch closes it, so only dismiss() does.
        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        mTvUpdateNum = dialog.findViewById(R.id.m_tv_update_num);
        mPbUpdate = dialog.findViewById(R.id.m_pb_update);
    }

    public void setProgress(int number){
        // The same number feeds both the text and the bar; for example, 45 shows "45%" and sets
        // progress to 45.
        mTvUpdateNum.setText(number + "%");
        mPbUpdate.setProgress(number);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

}
