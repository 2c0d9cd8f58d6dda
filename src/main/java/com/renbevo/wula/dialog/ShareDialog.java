/*
 * Bottom sheet dialog that offers three share targets and a cancel button, and reports the chosen
 * target to a callback as one of the int constants. The Builder collects an Activity, a listener
 * and the save-image flag; create() then constructs the dialog and applies them before show()
 * triggers onCreate. Because onCreate runs only on first show, the save-image choice is kept in a
 * field and applied there. Each item click reports its constant and then dismisses, while cancel
 * only dismisses.
 */
package com.renbevo.wula.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevo.wula.R;

public class ShareDialog extends AlertDialog {

    /**
     * These three codes are what onItemClick receives as its position argument; they are not
     * indexes of the views.
     */
    public static final int WECHAT = 0;
    public static final int WECHAT_CIRCLE = 1;
    public static final int SAVE_IMAGE = 2;
    private TextView shareWechat;
    private TextView shareWechatCircle;
    private TextView shareSaveImage;

    private ShareItemClickListener listener;

    public interface ShareItemClickListener{
        void onItemClick(int position);
    }

    //是否显示shareSaveImage
    private boolean showSaveImage;


    public static ShareDialog.Builder build(Activity activity){
        return new ShareDialog.Builder(activity);
    }

    protected ShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        shareWechat = findViewById(R.id.tv_share_wechat);
        shareWechatCircle = findViewById(R.id.tv_share_wechat_circle);
        shareSaveImage = findViewById(R.id.tv_share_saveImage);

        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                executeListener(WECHAT);
                dismiss();
            }
        });

        shareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                executeListener(WECHAT_CIRCLE);
                dismiss();
            }
        });

        // The option is only ever made visible here, never hidden, so its state when the flag is
        // off comes from the layout.
        if(showSaveImage)
            shareSaveImage.setVisibility(View.VISIBLE);

        shareSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeListener(SAVE_IMAGE);
                dismiss();
            }
        });

        // Cancel closes the dialog without notifying the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together pin the dialog flush
        // along the bottom edge of the screen.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    /**
     * 保存图片按钮显示
     */
    public void showSaveImage() {
        // When the Builder calls this, show() has not run yet and the view is still null, so the
        // flag is stored for onCreate to apply; after onCreate the view is updated directly.
        showSaveImage = true;
        if(shareSaveImage != null)
            shareSaveImage.setVisibility(View.VISIBLE);
    }

    /**
     * The null check lets a dialog without a listener still dismiss normally on item clicks.
     */
    private void executeListener(int label){
        if(listener != null){
            listener.onItemClick(label);
        }
    }

    public void setListener(ShareItemClickListener listener) {
        this.listener = listener;
    }


    public static class Builder{

        private Activity activity;
        private ShareItemClickListener listener;
        private boolean showSaveImage;

        public Builder(Activity activity){
            this.showSaveImage = false;
            this.activity = activity;
        }

        public Builder showSaveImage(){
            this.showSaveImage = true;
            return this;
        }

        public Builder setListener(ShareItemClickListener listener){
            this.listener = listener;
            return this;
        }

        /**
         * The listener and flag are applied before show(), so they are in place when onCreate
         * runs.
         */
        public ShareDialog create(){
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setListener(listener);
            if(showSaveImage)
                dialog.showSaveImage();
            return dialog;
        }

        public void show(){
            create().show();
        }
    }
}
