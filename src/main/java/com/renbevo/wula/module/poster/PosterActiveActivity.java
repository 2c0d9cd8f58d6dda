/*
 * Shows an endorsement poster for a garden passed in the intent. It fills in the garden name, the
 * visible tags, the cover image, the user's name and mobile, and a logo-marked QR code built from
 * the share URL for that garden and the current shop. Saving first needs storage write permission.
 * It then draws the root layout into a bitmap on the main thread, writes it as a JPEG on the io
 * scheduler and registers it with the media store and the scanner. On success it opens
 * PosterSuccessActivity and closes; a progress indicator covers the whole save.
 */
package com.renbevo.wula.module.poster;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 代言海报
 */
public class PosterActiveActivity extends BaseActivity {


    /**
     * The saved poster is a snapshot of this layout, so only what is inside it appears in the
     * image.
     */
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.rl_top)
    RelativeLayout topLayout;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Read once in initParams; a later change to the user is not shown on this poster.
     */
    private UserEntity mUserEntity;
    private HouseDetails mGardenDetails;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void initParams() {
        super.initParams();
        // Without a "garden" extra this stays null, and the garden views and the QR code are left
        // as the layout defines them.
        mGardenDetails = (HouseDetails) getIntent().getSerializableExtra("garden");
        mUserEntity = UserLiveData.getInstance().getUserInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_active;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("代言项目海报").setRightTxtAndListener("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.doForPermission(PosterActiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , new PermissionUtils.ShowPermissionCallBack() {
                            @Override
                            public void onShowPermission(List<String> deniedList) {
                                PermissionUtils.showPermissionExplainDialog(PosterActiveActivity.this, deniedList);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                PermissionUtils.hidePermissionExplainDialog();
                                savePosterToAlbum();
                            }
                        });
            }
        }).build();
        if (mGardenDetails != null) {
            tvHouseName.setText(mGardenDetails.gName);
            if (mGardenDetails.tagList != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (HouseDetails.TagListBean tagListBean : mGardenDetails.tagList) {
                    // Only tags with vRight equal to 1 are shown, each followed by a space; tags
                    // A(1), B(0) and C(1) give "A C ".
                    if (tagListBean.vRight == 1) {
                        stringBuffer.append(tagListBean.vName).append(" ");
                    }
                }
                tvInfo.setText(stringBuffer);
            }

            ImageManager.load(this, mGardenDetails.gImgByFace).placeholder(R.drawable.def_normal_load).into(ivCover);

            // The Handler is created on the main thread, so QR generation still runs there, only
            // deferred to a later message.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The QR code is 72 dp square in pixels; at a density of 3 that is 216 by 216.
                    int width = 72;
                    width = DensityUtils.dip2px(getApplicationContext(), width);
                    Bitmap bitmap = QRCodeUtil.createImage(UmengOneKeyShare.getUrlGarden(mGardenDetails.gId, UserLiveData.getInstance().getShopId()), width, width, null);
                    Bitmap logoBitmap = QRCodeUtil.addLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), 0.2f);
                    ivQrcode.setImageBitmap(logoBitmap);
                    if (bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            });
        }
        if (mUserEntity != null) {
            tvName.setText(mUserEntity.realName);
            tvMobile.setText(mUserEntity.mobile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }


    /**
     * The view is drawn into a bitmap here, on the calling main thread, before the Observable
     * starts; only file and media work moves to io.
     */
    public void savePosterToAlbum() {
        showProgress();
        Bitmap bitmap = ImageUtils.view2Bitmap(rootLayout);
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // The result of mkdirs is not checked, so a directory that cannot be created shows
                // up as an exception from FileOutputStream and then reaches onError.
                File appDir = new File(AppConstants.PATH_IMAGE);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                String fileName = CommonUtil.generateFileName() + ".jpg";
                File file = new File(appDir, fileName);

                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // The finally block closes the stream even if compress or flush throws.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // The file is entered into the gallery through MediaStore, and the scan
                    // broadcast then asks the media scanner to index the file at its own path.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    sendBroadcast(intent);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable("Throw error"));
                }
            }
        }).unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    // Progress is hidden on both completion and error. An error also shows a toast.
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortToast("保存失败，请稍后再试...");
                    }

                    @Override
                    public void onNext(File file) {
                        // onNext runs before onCompleted, so the success screen is started and
                        // this activity finishes before progress is hidden. PosterSuccessActivity
                        // gets "filePath", "from" set to "active", and "gId" only when a garden is
                        // known.
                        Intent intent = new Intent(PosterActiveActivity.this, PosterSuccessActivity.class);
                        intent.putExtra("filePath", file.getPath());
                        intent.putExtra("from", "active");
                        if (mGardenDetails != null) {
                            intent.putExtra("gId", mGardenDetails.gId);
                        }
                        startActivity(intent);
                        finish();
                    }
                }));
    }

}
