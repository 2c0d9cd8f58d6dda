/*
 * Shows a property poster with the user's name, mobile number and a QR code for the user's shop
 * link, and lets the user save the whole composed layout to the gallery as a JPEG. The poster
 * entry arrives as the serializable "poster" intent extra. initTitleBar() wires the save button,
 * loads the poster image, fills the user fields and starts QR rendering. QR rendering and file
 * writing run on RxJava io threads, with results delivered on the main thread, and their
 * subscriptions are kept in mSubscriptions so onDestroy() can cancel them.
 */
package com.renbevo.wula.module.poster;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.PosterList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.Utils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 楼盘专属界面
 */
public class PosterExclusiveActivity extends BaseActivity {


    /**
     * Holds the QR and save subscriptions; cleared in onDestroy() so late results do not reach a
     * destroyed activity's views.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.prl_rootview)
    PercentRelativeLayout rootLayout;
    @BindView(R.id.m_iv_up_code)
    ImageView mImgCode;
    @BindView(R.id.m_tv_user_name)
    TextView mTvUpName;
    @BindView(R.id.m_tv_user_mobile)
    TextView mTvUpMobile;
    private PosterList mPosterList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_exclusive;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // This is null if the extra is missing; initTitleBar() then skips loading the poster
        // image.
        mPosterList = (PosterList) getIntent().getSerializableExtra("poster");
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("楼盘专属海报")
                .setRightTxtAndListener("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //申请存储卡写入权限
                        PermissionUtils.doForPermission(PosterExclusiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.ShowPermissionCallBack() {
                            @Override
                            public void onShowPermission(List<String> rejectPermission) {
                                PermissionUtils.showPermissionExplainDialog(PosterExclusiveActivity.this, rejectPermission);
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                PermissionUtils.hidePermissionExplainDialog();
                                savePosterToAlbum();
                            }
                        });
                    }
                });
        if(null != mPosterList){
           ImageManager.load(this,mPosterList.getPosterImg()).placeholder(R.drawable.def_normal_load).into(ivPoster);
        }
        mTvUpName.setText(UserLiveData.getInstance().getUserRealName());
        mTvUpMobile.setText(UserLiveData.getInstance().getUserMobile());
        setCodeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mSubscriptions) {
            // clear() unsubscribes all pending work but leaves the composite usable, so in-flight
            // QR or save callbacks stop reaching this activity.
            mSubscriptions.clear();
        }
    }

    private void setCodeView() {
        // The QR encodes the store URL built from the current user's shop id.
        final String url = UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId());
         // subscribeOn applies to the whole chain, so the map step renders the bitmap on an io
         // thread; observeOn moves onNext to the main thread, where the ImageView may be updated.
         mSubscriptions.add(Observable.just(url)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        // 64 dp converted to pixels, e.g. 128 px at a density of 2.0, is used as
                        // both the width and the height.
                        int size = DensityUtils.dip2px(Utils.context, 64f);
                        return QRCodeUtil.createImage(s, size, size, null);
                    }
                }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (null != bitmap) {
                            mImgCode.setImageBitmap(bitmap);
                        }
                    }
                }));
    }

    /**
     * 保存图片到相册
     */
    public void savePosterToAlbum() {
        showProgress();
        // The bitmap is drawn from rootLayout on the main thread before the io work starts, so it
        // captures the layout exactly as it is rendered at that moment.
        Bitmap bitmap = ImageUtils.view2Bitmap(rootLayout);
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // The directory is created on demand; if it cannot be made, opening the stream
                // below fails with FileNotFoundException.
                File appDir = new File(AppConstants.PATH_IMAGE);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                String fileName = CommonUtil.generateFileName() + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // JPEG is written at quality 100, the highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // insertImage adds a copy to the MediaStore gallery, and the scan broadcast
                    // asks the media scanner to index the written file as well.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    PosterExclusiveActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // onNext is emitted before onCompleted, so the success screen is launched
                    // before hideProgress() runs.
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Both catch branches emit a new Throwable, so the caught exception appears
                    // only in the log, and the subscriber shows the same toast for either branch.
                    subscriber.onError(new Throwable("Throw error"));
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable("Throw error"));
                }
            }
        }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        Toast.makeText(PosterExclusiveActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Passes the saved path as "filePath" and then finishes, so leaving the
                        // success screen does not return here.
                        Intent intent = new Intent(PosterExclusiveActivity.this, PosterSuccessActivity.class);
                        intent.putExtra("filePath", file.getPath());
                        startActivity(intent);
                        finish();
                    }
                }));
    }


    public void onViewClicked(View view) {
        view.getId();
    }

}
