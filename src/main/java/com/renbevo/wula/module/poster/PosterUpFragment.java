/*
 * Builds an editable property poster from a template and a property, renders it to an image, saves
 * it and opens the share screen. getInstance puts both objects into the arguments and onAttach
 * reads them back. initView applies the template's background, title, length limits, colours and
 * text sizes, then setGardenView fills in the property data and setCodeView queues the QR code
 * drawing. savePosterToAlbum snapshots rootLayout, writes a JPEG on an io thread, registers it
 * with the media store and starts PosterSuccessActivity with its path.
 */
package com.renbevo.wula.module.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.TemplateDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.ImageUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PosterUpFragment extends BaseFragment {

    @BindView(R.id.m_tv_up_txt)
    EditText mTvTxt;
    @BindView(R.id.m_tv_up_event1)
    EditText mTvTitle;
    @BindView(R.id.m_tv_up_time)
    EditText mTvDate;
    @BindView(R.id.m_tv_house_name)
    EditText mTvHouseName;
    @BindView(R.id.m_tv_up_house_location)
    EditText mTvHouseLocation;
    @BindView(R.id.m_tv_house_price)
    EditText mTvHousePrice;
    @BindView(R.id.m_tv_house_area)
    EditText mTvHouseArea;
    @BindView(R.id.m_tv_up_house_tags)
    EditText mTvHouseTags;
    @BindView(R.id.m_tv_user_name)
    TextView mTvUpName;
    @BindView(R.id.m_tv_user_mobile)
    TextView mTvUpMobile;
    @BindView(R.id.iv_poster_header)
    ImageView ivPosterHeader;
    @BindView(R.id.iv_poster_bg)
    ImageView ivPosterBg;
    @BindView(R.id.m_iv_up_code)
    ImageView mImgCode;
    @BindView(R.id.rl_poster_up)
    PercentRelativeLayout rootLayout;

    /**
     * Template colours, length limits, sizes and background. It is set in onAttach and read only
     * in initView.
     */
    private TemplateDetail templateDetail;
    /**
     * The property shown on the poster. Its gId is passed on to PosterSuccessActivity after a
     * save.
     */
    private HouseDetails mGardenDetails;
    /**
     * Used only to queue the QR drawing. onDestroyView removes anything still queued.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the save pipeline so that onDestroy can unsubscribe it if the fragment is destroyed
     * during a save.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Create the fragment through this method. onAttach reads both objects from the arguments
     * without a null check, so a fragment built without this bundle fails on attach.
     */
    public static PosterUpFragment getInstance(TemplateDetail templateDetail, HouseDetails bean) {
        PosterUpFragment fragment = new PosterUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("template", templateDetail);
        bundle.putSerializable("garden", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster_up;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        templateDetail = (TemplateDetail) bundle.getSerializable("template");
        mGardenDetails = (HouseDetails) bundle.getSerializable("garden");
    }

    @Override
    protected void initView(View view) {
        // All eight edit fields show a cursor only while the soft keyboard is open, so no cursor
        // is drawn while it is hidden.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    mTvTxt.setCursorVisible(false);
                    mTvTitle.setCursorVisible(false);
                    mTvDate.setCursorVisible(false);
                    mTvHouseName.setCursorVisible(false);
                    mTvHouseLocation.setCursorVisible(false);
                    mTvHousePrice.setCursorVisible(false);
                    mTvHouseArea.setCursorVisible(false);
                    mTvHouseTags.setCursorVisible(false);
                } else {
                    mTvTxt.setCursorVisible(true);
                    mTvTitle.setCursorVisible(true);
                    mTvDate.setCursorVisible(true);
                    mTvHouseName.setCursorVisible(true);
                    mTvHouseLocation.setCursorVisible(true);
                    mTvHousePrice.setCursorVisible(true);
                    mTvHouseArea.setCursorVisible(true);
                    mTvHouseTags.setCursorVisible(true);
                }
            }
        });
        // Glide loads the background asynchronously, so the image is in the layout only if loading
        // has finished before savePosterToAlbum snapshots it.
        Glide.with(getActivity()).load(templateDetail.ptBgImg).into(ivPosterBg);
        mTvTitle.setText(templateDetail.ptTitle);
        // A template colour is applied only when it is non-empty and starts with "#"; otherwise
        // the layout colour stays. The same check guards each field below.
        if (!TextUtils.isEmpty(templateDetail.ptTitleColor) && templateDetail.ptTitleColor.startsWith("#")) {
            applyTextColor(mTvTitle, templateDetail.ptTitleColor);
        }
        mTvUpName.setText(UserLiveData.getInstance().getUserRealName());
        mTvUpMobile.setText(UserLiveData.getInstance().getUserMobile());

        // These filters are installed before setGardenView calls setText, and setText passes text
        // through them. Longer property values are therefore cut: a 12-character name with
        // ptGNameLen 8 keeps its first 8.
        mTvHouseName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateDetail.ptGNameLen)});
        if (!TextUtils.isEmpty(templateDetail.ptGNameColor) && templateDetail.ptGNameColor.startsWith("#")) {
            applyTextColor(mTvHouseName, templateDetail.ptGNameColor);
        }

        mTvHouseLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateDetail.ptAreaLen)});
        if (!TextUtils.isEmpty(templateDetail.ptAreaColor) && templateDetail.ptAreaColor.startsWith("#")) {
            applyTextColor(mTvHouseLocation, templateDetail.ptAreaColor);
        }
        // Template sizes are halved before being used as sp, so ptAreaSize 28 gives 14sp. The same
        // halving applies to tags, price and area, while the title and name take no size from the
        // template.
        mTvHouseLocation.setTextSize(templateDetail.ptAreaSize / 2);

        mTvHouseTags.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateDetail.ptTagTxtLen)});
        if (!TextUtils.isEmpty(templateDetail.ptTagTxtColor) && templateDetail.ptTagTxtColor.startsWith("#")) {
            applyTextColor(mTvHouseTags, templateDetail.ptTagTxtColor);
        }
        mTvHouseTags.setTextSize(templateDetail.ptTagTxtSize / 2);

        mTvHousePrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateDetail.ptAvgPriceLen)});
        if (!TextUtils.isEmpty(templateDetail.ptAvgPriceColor) && templateDetail.ptAvgPriceColor.startsWith("#")) {
            applyTextColor(mTvHousePrice, templateDetail.ptAvgPriceColor);
        }
        mTvHousePrice.setTextSize(templateDetail.ptAvgPriceSize / 2);

        mTvHouseArea.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateDetail.ptAcreageLen)});
        if (!TextUtils.isEmpty(templateDetail.ptAcreageColor) && templateDetail.ptAcreageColor.startsWith("#")) {
            applyTextColor(mTvHouseArea, templateDetail.ptAcreageColor);
        }
        mTvHouseArea.setTextSize(templateDetail.ptAcreageSize / 2);

        setCodeView();
        setGardenView();
    }

    // A value that Color.parseColor rejects leaves the layout's own colour.
    private void applyTextColor(TextView view, String color) {
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Posting defers the QR drawing to a later pass of the main message loop instead of running it
     * inside initView.
     */
    private void setCodeView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 64dp converted to pixels for a square bitmap, for example 128 px at density 2.
                int size = DensityUtils.dip2px(getActivity().getApplicationContext(), 64.0F);
                // The encoded text is the string that UmengOneKeyShare.getUrlStore returns for the
                // current user's shop id.
                Bitmap bitmap = QRCodeUtil.createImage(UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId()), size, size, null);
                mImgCode.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 设置楼盘信息
     */
    private void setGardenView() {
        Glide.with(getActivity()).load(mGardenDetails.gImgByFace).into(ivPosterHeader);
        mTvHouseName.setText(mGardenDetails.gName);
        mTvHouseLocation.setText(mGardenDetails.gDistrict);
        // Sell points, price and area keep the layout's text when empty. The open date is always
        // written, after its prefix.
        if (!TextUtils.isEmpty(mGardenDetails.gSellPoints)) {
            mTvTxt.setText(mGardenDetails.gSellPoints);
        }
        mTvDate.setText("开盘时间：" + mGardenDetails.getOpenDate());
        if (!TextUtils.isEmpty(mGardenDetails.gRefPrice)) {
            // A unit suffix is added, so gRefPrice "15000" becomes "15000元 /㎡". The suffix passes
            // through the length filter too, so it counts toward ptAvgPriceLen.
            mTvHousePrice.setText(mGardenDetails.gRefPrice + "元 /㎡");
        }
        if (!TextUtils.isEmpty(mGardenDetails.gAreaRange)) {
            mTvHouseArea.setText(mGardenDetails.gAreaRange + "㎡");
        }
        // Only tags with vRight == 1 count, and the index <= 3 check lets at most four through,
        // joined by "·". Tags A(1), B(0), C(1), D(1), E(1), F(1) give "A·C·D·E". A null tagList
        // leaves the field's layout text.
        if (mGardenDetails.tagList != null) {
            StringBuffer sb = new StringBuffer();
            int index = 0;
            for (HouseDetails.TagListBean tagListBean : mGardenDetails.tagList) {
                if (tagListBean.vRight == 1) {
                    if (index <= 3) {
                        if (sb.length() > 0) {
                            sb.append("·");
                        }
                        sb.append(tagListBean.vName);
                        index++;
                    }
                }
            }
            mTvHouseTags.setText(sb.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a save that is still running, so its callbacks are not delivered
        // to a destroyed fragment.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 合成图片跳转到分享页面
     */
    public void savePosterToAlbum() {
        // Progress stays visible until onCompleted or onError. On success, onNext runs first and
        // finishes the host activity.
        showProgress();
        // The view is rendered here on the main thread; only the file work runs on io.
        Bitmap bitmap = ImageUtils.view2Bitmap(rootLayout);
        // The chain is added to mSubscriptions. The work is subscribed on an io thread and results
        // are observed on the main thread, where the progress, toast and startActivity calls run.
        mSubscriptions.add(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File outFile;
                // If the folder cannot be created, opening the stream below throws
                // FileNotFoundException, which ends in onError.
                File file = new File(AppConstants.PATH_IMAGE);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String imageName = CommonUtil.generateFileName() + ".jpg";
                outFile = new File(file, imageName);
                try {
                    //把图片保存到APP指定文件夹
                    FileOutputStream fos = new FileOutputStream(outFile);
                    try {
                        // Quality 100 is the highest JPEG setting. The finally block closes the
                        // stream even when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    //将File保存到图库
                    MediaStore.Images.Media
                            .insertImage(getActivity().getContentResolver()
                                    , outFile.getAbsolutePath(), imageName, null);
                    // 通知图库更新
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                            , Uri.parse("file://" + outFile.getAbsolutePath())));
                    // The file is delivered only after it has been written, inserted into the
                    // media store and the scan broadcast has been sent. onCompleted follows.
                    subscriber.onNext(outFile);
                    subscriber.onCompleted();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Both failure kinds become the same generic error, and the subscriber hides
                    // progress and shows a toast.
                    subscriber.onError(new Throwable("Throw error"));
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable("Throw error"));
                }
            }
        }).unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // The intent carries filePath and gId but no "from", so
                        // PosterSuccessActivity keeps its make button and records code "24".
                        Intent intent = new Intent(getActivity(), PosterSuccessActivity.class);
                        intent.putExtra("filePath", file.getPath());
                        intent.putExtra("gId", mGardenDetails.gId);
                        startActivity(intent);
                        // The host activity is finished, so leaving the share screen does not
                        // return to this editor.
                        getActivity().finish();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a QR runnable that is still queued, so it cannot run after the views are gone. The
        // handler is then nulled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
