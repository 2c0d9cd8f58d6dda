/*
 * Shows a full-screen dialog with a QR code for the current user's invitation URL. The dialog also
 * offers sharing to the WEIXIN and WEIXIN_CIRCLE targets, or saving the rendered save_layout view
 * as an image. onCreate finds the views, starts QR generation, wires four buttons and stretches
 * the window. Sharing goes through the weakly held activity. Saving runs SaveImageAsyncTask, which
 * writes a JPEG in the background. On the main thread it then registers the image with the media
 * store, shows a toast and closes the dialog.
 */
package com.renbevo.wula.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class MyCodeDialog extends AlertDialog {


    private ImageView imageView;
    private RelativeLayout saveLayout;
    /**
     * Held weakly so the dialog does not keep the activity reachable; toShare does nothing once
     * the reference has been cleared.
     */
    private WeakReference<Activity> activityRef;
    public MyCodeDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_code);

        imageView = findViewById(R.id.m_iv_mc_code);
        saveLayout = findViewById(R.id.save_layout);
        // Must run after imageView is looked up, because both the synchronous path and the Glide
        // callbacks write the QR bitmap into it.
        generQRImg();
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_share_saveImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task snapshots saveLayout and dismisses this dialog when it finishes,
                // whether or not the save worked.
                new SaveImageAsyncTask().execute(saveLayout);
            }
        });

        findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first is fine because toShare uses the stored activity, not the dialog.
                dismiss();
                toShare(SHARE_MEDIA.WEIXIN);
            }
        });

        findViewById(R.id.tv_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
               toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        setCancelable(true);
        // The back key cancels the dialog, but touches outside its content do not.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Clearing the decor padding and setting MATCH_PARENT on both axes makes the content fill
        // the whole window instead of the default inset dialog frame.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
    }

    /**
     * Builds a one-target share with a fixed title and description. The user's face image is the
     * thumbnail, and the link is the invitation URL built from the user's mobile number.
     */
    private void toShare(SHARE_MEDIA media){
        if(activityRef.get() != null) {
            new UmengOneKeyShare.UMBuilder()
                    .setOneMedia(media)
                    .setTitle("快来加入屋拉，我只想任性的邀你一起赚钱")
                    .setDesc("好东西只给好友分享、高佣金好盘、畅销热盘任你挑，快来加入吧")
                    .setImg(UserLiveData.getInstance().getUserFaceImg())
                    .setUrl(WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile()))
                    .share(activityRef.get());
        }
    }

    /**
     * Encodes the invitation URL into a square bitmap 220dp on a side; at a density of 3 that is
     * 660 by 660 px. The user's face image is passed to QRCodeUtil.createImage when it has a URL,
     * otherwise the bundled app_logo. The Glide path is asynchronous, so imageView stays empty
     * until the load finishes or fails.
     */
    private void generQRImg() {
        int imageWidth = DensityUtils.dip2px(Utils.context, 220.0F);
        if (!TextUtils.isEmpty(UserLiveData.getInstance().getUserFaceImg())) {
            Glide.with(Utils.context).asBitmap()
                    .load(UserLiveData.getInstance().getUserFaceImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap mBitmap = QRCodeUtil.createImage(WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile())
                                    , imageWidth, imageWidth, resource);
                            imageView.setImageBitmap(mBitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed avatar load still produces a code, using the app logo as in
                            // the empty-URL branch.
                            Bitmap logoChat = BitmapFactory.decodeResource(Utils.getResources(), R.mipmap.app_logo);
                            Bitmap mBitmap = QRCodeUtil.createImage(WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile())
                                    , imageWidth, imageWidth, logoChat);
                            imageView.setImageBitmap(mBitmap);
                        }
                    });
        } else {
            Bitmap logoChat = BitmapFactory.decodeResource(Utils.getResources(), R.mipmap.app_logo);
            Bitmap mBitmap = QRCodeUtil.createImage(WebConstants.Url.invitation(UserLiveData.getInstance().getUserMobile())
                    , imageWidth, imageWidth, logoChat);
            imageView.setImageBitmap(mBitmap);
        }
    }


    /**
     * The background step draws the view into a bitmap and writes it as a JPEG into the app's
     * private files directory under a generated name. It returns the file, or null on failure.
     * onPostExecute decides the toast from that result and closes the dialog in every branch.
     */
    public class SaveImageAsyncTask extends AsyncTask<View, Object, File> {
        @Override
        protected File doInBackground(View... params) {
            File file = null;
            if (params != null && params.length > 0) {
                View view = params[0];
                Bitmap cachebmp = ImageUtils.view2Bitmap(view);
                File dir = getContext().getFilesDir();
                String filename = CommonUtil.generateFileName() + ".jpg";
                file = new File(dir, filename);
                FileOutputStream os;
                try {
                    os = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting, so the file favours fidelity over
                    // size.
                    cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nulling the file sends onPostExecute down the failure branch instead of
                    // registering a partly written file.
                    file = null;
                }
            }
            // Null when no view was passed in or the image could not be written.
            return file;
        }

        @Override
        protected void onPostExecute(File file) {

            if (isCancelled()) {
                dismiss();
                return;
            }

            if (file == null) {
                ToastUtils.showShortToast("图片保存失败，请稍后重试！");
                dismiss();
            } else {
                try {
                    // Copies the file into the shared image collection using its name as the
                    // title. A FileNotFoundException here skips the broadcast and the success
                    // toast, but dismiss below still runs.
                    MediaStore.Images.Media.insertImage(Utils.getContext().getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);

                    // Asks the media scanner to index the private file path as well.
                    Utils.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                    ToastUtils.showShortToast("图片保存成功！");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        }
    }

    public interface ShareClickListener{
        void onItemClick(SHARE_MEDIA share_media);
    }
}
