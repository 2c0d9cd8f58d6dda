/*
 * Builds a poster for one property from two server responses and lets the user save it to the
 * gallery as a JPEG. initTitleBar() wires the save button and starts handlerPostDetail() with the
 * "ptId" and "gId" extras. The property request runs only after the template response succeeds,
 * and only when both parse does setupView() inflate one of two poster stubs, chosen by the "type"
 * extra. It fills the stub with the template background, property data, user name, mobile and a QR
 * code, and savePosterToAlbum() later captures that layout.
 */
package com.renbevo.wula.module.poster;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.TemplateDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PosterPreviewActivity extends BaseActivity {

    /**
     * Holds the detail-loading and save subscriptions so onDestroy() can cancel them.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_preview;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("制作海报")
                .setRightTxtAndListener("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //申请存储卡写入权限
                        if (templateDetail != null && null != mGardenDetails) {
                            PermissionUtils.doForPermission(PosterPreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.ShowPermissionCallBack() {
                                @Override
                                public void onShowPermission(List<String> rejectPermission) {
                                    PermissionUtils.showPermissionExplainDialog(PosterPreviewActivity.this, rejectPermission);
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                    PermissionUtils.hidePermissionExplainDialog();
                                    savePosterToAlbum();
                                }
                            });
                        }
                    }
                }).build();
        // Both ids come from the launching intent: ptId selects the template and gId selects the
        // property.
        handlerPostDetail(getIntent().getStringExtra("ptId"), getIntent().getStringExtra("gId"));
    }

    /**
     * These views exist only after setupPoster() inflates a ViewStub, so they stay null until both
     * detail requests succeed.
     */
    ConstraintLayout posterLayout;
    ImageView ivPoster;
    ImageView iv_garden;
    TextView tv_gardenName;
    TextView tv_garden_district;
    TextView tv_garden_price;
    TextView tv_garden_area;
    TextView tv_garden_housetype;
    TextView tv_userName;
    TextView tv_userMobile;
    ImageView iv_qrcode;

    /**
     * 获取楼盘信息和海报信息
     */
    private void handlerPostDetail(final String id, final String gardenId) {
        // The progress indicator is hidden in onNext or onError, whichever ends the chain;
        // onCompleted does not touch it.
        showProgress();
        // The garden request is made only when the template response has status 200. Any other
        // status, or JSON that cannot be parsed, ends the chain with an error.
        mSubscriptions.add(IHttpRequest.getInstance().getPosterTemplateDetail(id)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                // Gson receives the whole response object, so TemplateDetail is
                                // mapped from the top level of the JSON.
                                templateDetail = GsonConvert.fromJson(json.toString(), new TypeToken<TemplateDetail>() {
                                }.getType());
                                // Returning the property request makes its response the value that
                                // reaches onNext; the template reaches the UI only through the
                                // templateDetail field.
                                return IHttpRequest.getInstance().getGardenDetail(gardenId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return Observable.error(new IllegalStateException("template unavailable"));
                    }
                })
                .unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortToast("请求失败，请稍后再试...");
                    }

                    @Override
                    public void onNext(String s) {
                        hideProgress();
                        try {
                            JSONObject json = new JSONObject(s);
                            // Any status other than 200 counts as failure. Only a 200 response
                            // is parsed as garden details.
                            if (json.getInt("status") != 200) {
                                ToastUtils.showShortToast("请求失败，请稍后再试...");
                            } else {
                                // As with the template, Gson maps the full response; if the result
                                // is null, the toast below is shown instead of the poster.
                                mGardenDetails = GsonConvert.fromJson(json.toString(), HouseDetails.class);
                                if (mGardenDetails != null && templateDetail != null) {
                                    setupView();
                                }else{
                                    ToastUtils.showShortToast("请求失败，请稍后再试...");
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShortToast("请求失败，请稍后再试...");
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 初始化页面
     */
    private void setupView() {
        setupGarden();
        setupPoster();
    }

    private void setupGarden() {
    }


    /**
     * Parsed property details, assigned in the request's onNext and read by setupPoster() and by
     * the save-button check.
     */
    private HouseDetails mGardenDetails;
    /**
     * Parsed template, assigned in the flatMap step before the property request is made, and read
     * once the property response arrives.
     */
    private TemplateDetail templateDetail;

    /**
     * 初始化海报
     */
    private void setupPoster() {
        if (templateDetail == null) {
            return;
        }

        ViewStub viewStub;
        // "1" selects viewstb_poster_down; any other value, including a missing extra, selects
        // viewstb_poster_up, e.g. type "2" inflates viewstb_poster_up.
        if (TextUtils.equals("1", getIntent().getStringExtra("type")))
            viewStub = findViewById(R.id.viewstb_poster_down);
        else
            viewStub = findViewById(R.id.viewstb_poster_up);
        // A ViewStub is removed from the hierarchy when it inflates, so a repeat call finds null
        // here and keeps the view references from the first inflation.
        if (viewStub != null) {
            viewStub.inflate();
            posterLayout = findViewById(R.id.poster_layout);
            ivPoster = findViewById(R.id.iv_poster);
            iv_garden = findViewById(R.id.iv_garden);
            tv_gardenName = findViewById(R.id.tv_gardenName);
            tv_garden_district = findViewById(R.id.tv_garden_district);
            tv_garden_price = findViewById(R.id.tv_garden_price);
            tv_garden_area = findViewById(R.id.tv_garden_area);
            tv_garden_housetype = findViewById(R.id.tv_garden_housetype);
            tv_userName = findViewById(R.id.tv_userName);
            tv_userMobile = findViewById(R.id.tv_userMobile);
            iv_qrcode = findViewById(R.id.iv_qrcode);
        }
        // Glide loads the background asynchronously, while the text views below are filled
        // immediately.
        Glide.with(this).load(templateDetail.ptBgImg).into(ivPoster);
        tv_userName.setText(UserLiveData.getInstance().getUserRealName());
        tv_userMobile.setText(UserLiveData.getInstance().getUserMobile());
        ImageManager.load(this, mGardenDetails.gImgByFace).round(4, RoundedCornersTransformation.CornerType.ALL).into(iv_garden);
        tv_gardenName.setText(mGardenDetails.gName);
        tv_garden_district.setText(mGardenDetails.gDistrict);
        // The price is shown only when it is present and not "0": "12000" displays as "12000元 /
        // 平", while "0" or an empty value leaves the view unchanged.
        if (!TextUtils.isEmpty(mGardenDetails.gRefPrice) && !"0".equals(mGardenDetails.gRefPrice))
            tv_garden_price.setText(mGardenDetails.gRefPrice + "元 / 平");
        // The area range gets a square-metre suffix, e.g. "80-120" becomes "80-120㎡"; an empty
        // value leaves the view unchanged.
        if (!TextUtils.isEmpty(mGardenDetails.gAreaRange))
            tv_garden_area.setText(mGardenDetails.gAreaRange + "㎡");
        tv_garden_housetype.setText(mGardenDetails.getGardenHouseType());
        // The QR step runs last because it writes to iv_qrcode, which is looked up above.
        setCodeView();
    }

    private void setCodeView() {
        // Handler() uses the current thread's looper; setupPoster() runs from onNext on the main
        // thread, so the QR is rendered on the main thread after the current message finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 72 dp converted to pixels is used as both sides of the square code.
                int size = DensityUtils.dip2px(Utils.context, 72f);
                final Bitmap bitmap = QRCodeUtil.createImage(UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId()), size, size, null);
                iv_qrcode.setImageBitmap(bitmap);
            }
        });

    }


    /**
     * 保存图片到相册
     */
    public void savePosterToAlbum() {
        showProgress();
        // The capture happens on the main thread before the io work starts, so it shows
        // posterLayout as it is at that moment, with or without the Glide background depending on
        // whether it has loaded yet.
        Bitmap bitmap = ImageUtils.view2Bitmap(posterLayout);
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File appDir = new File(AppConstants.PATH_IMAGE);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }

                String fileName = CommonUtil.generateFileName() + ".jpg";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // The inner finally closes the stream even if compress or flush throws; that
                    // IOException is then caught below.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // insertImage stores a copy in the MediaStore gallery, and the broadcast asks
                    // the scanner to index the written file.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    PosterPreviewActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    // onNext comes before onCompleted, so PosterSuccessActivity starts and this
                    // activity finishes before hideProgress() runs.
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // The caught exception is passed on as it is; onError only hides progress and
                    // shows a toast.
                    subscriber.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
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
                        ToastUtils.showShortToast("保存失败，请稍后再试...");
                    }

                    @Override
                    public void onNext(File file) {
                        Intent intent = new Intent(PosterPreviewActivity.this, PosterSuccessActivity.class);
                        intent.putExtra("filePath", file.getPath());
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes pending loads and saves but keeps the composite usable, so their
        // callbacks no longer touch this activity's views.
        if (null != mSubscriptions) {
            mSubscriptions.clear();
        }
    }
}
