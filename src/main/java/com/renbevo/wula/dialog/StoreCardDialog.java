/*
 * Bottom-anchored card dialog that displays a store owner's name, mobile number and face image,
 * plus a second image loaded from the given url, with buttons to save the card or share to WeChat
 * chat or moments. The constructor stores the StoreDetail and url, and onCreate binds and fills
 * the views when the dialog is first shown. Button clicks are forwarded to an OnCardListener. A
 * private helper can instead render a QR code bitmap for a url on a background thread and put it
 * into the same image view.
 */
package com.renbevo.wula.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StoreCardDialog extends Dialog implements View.OnClickListener {

    private StoreDetail mStoreDetail;
    private String url;

    private TextView tvCircle;
    private TextView tvWechat;
    private TextView tvSave;

    private ImageView ivHeader;
    private ImageView ivQrcode;
    private TextView tvName;
    private TextView tvMobile;

    private LinearLayout shadowLayout;

    /**
     * onSave receives the card layout view; onWechat receives the share platform and the store's
     * face image path.
     */
    public interface OnCardListener {
        void onSave(View view);

        void onWechat(SHARE_MEDIA type, String imgPath);
    }

    private OnCardListener mOnCardListener;

    /**
     * item must be non-null because onCreate reads its fields without a check.
     */
    public StoreCardDialog(Context context, StoreDetail item, String url) {
        super(context, R.style.MyDialogStyle);
        this.mStoreDetail = item;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_card);
        shadowLayout = findViewById(R.id.shadowlayout);

        ivHeader = findViewById(R.id.iv_header);
        ivQrcode = findViewById(R.id.iv_qrcode);
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);

        tvCircle = findViewById(R.id.tv_wechat_circle);
        tvWechat = findViewById(R.id.tv_wechat);
        tvSave = findViewById(R.id.tv_save);

        tvCircle.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        tvName.setText(mStoreDetail.getUserAName() + "的屋店");
        tvMobile.setText(mStoreDetail.getMobile());
        ImageManager.load(getContext(), mStoreDetail.getImgFace())// 设置图片路径
                .placeholder(R.drawable.def_normal_load)
                .into(ivHeader);
        // The url is loaded as an image into the QR code view, the same view that setQrCodeView
        // fills with a generated bitmap.
        ImageManager.load(getContext(), url)// 设置图片路径
                .placeholder(R.drawable.def_normal_load)
                .into(ivQrcode);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog slides in with the PopupBottomStyle animation and spans the full width at
        // content height along the bottom edge.
        lp.windowAnimations = R.style.PopupBottomStyle;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setOnCardListener(OnCardListener listener) {
        this.mOnCardListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every button does nothing; none of these clicks dismisses the
        // dialog.
        if (mOnCardListener == null) return;

        if (view.getId() == R.id.tv_save) {
            // The card container view itself is passed, not an image of it.
            mOnCardListener.onSave(shadowLayout);
        } else if (view.getId() == R.id.tv_wechat_circle) {
            mOnCardListener.onWechat(SHARE_MEDIA.WEIXIN_CIRCLE, mStoreDetail.getImgFace());
        } else if (view.getId() == R.id.tv_wechat) {
            mOnCardListener.onWechat(SHARE_MEDIA.WEIXIN, mStoreDetail.getImgFace());
        }
    }

    // 根据链接生成带logo的二维码并显示
    private void setQrCodeView(String url) {
        // TextUtils.isEmpty treats null and empty strings alike, so neither starts a QR job.
        if (TextUtils.isEmpty(url)) return;
        Observable.just(url)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {
                        // The size is 68 dp converted to pixels by DensityUtils, used for both
                        // width and height.
                        int qrSize = DensityUtils.dip2px(getContext(), 68);
                        return QRCodeUtil.createImage(url, qrSize, qrSize, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.app_logo));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmap != null) {
                            ivQrcode.setImageBitmap(bitmap);
                        }

                    }
                });
    }
}
