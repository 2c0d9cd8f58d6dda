/*
 * Renders the editable poster layout used when a template's type is 1, filling it from a poster
 * template and a house listing passed in the fragment arguments. onAttach unpacks the two objects.
 * initView styles each field from the template, then setCodeView posts QR-code drawing and
 * setGardenView fills the house text. The listing text goes through the template's length filters,
 * so styling must come before filling. savePosterToAlbum renders the whole layout to a bitmap,
 * writes it to disk and the media store on an IO thread, then opens the success screen on the main
 * thread.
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
import android.widget.LinearLayout;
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
import java.io.FileOutputStream;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PosterDownFragment extends BaseFragment {
    /**
     * setCodeView queues work on this handler, and onDestroyView clears and nulls it. setCodeView
     * recreates it when it is null, so a rebuilt view still gets its QR code.
     */
    private  Handler mHandler = new Handler();

    @BindView(R.id.rl_poster_down)
    PercentRelativeLayout rootLayout;

    @BindView(R.id.m_tv_down_txt)
    EditText mTvTxt;

    @BindView(R.id.m_tv_house_name)
    EditText mTvHouseName;

    @BindView(R.id.m_tv_date)
    EditText mTvDate;
    @BindView(R.id.tv_poster_title)
    EditText mTvTitle;

    @BindView(R.id.m_tv_house_location)
    EditText mTvHouseLocation;

    @BindView(R.id.m_tv_down_house_area)
    EditText mTvHouseArea;

    @BindView(R.id.m_tv_down_house_tags)
    EditText mTvHouseTags;

    @BindView(R.id.m_tv_down_price)
    EditText mTvHousePrice;

    @BindView(R.id.m_tv_down_name)
    TextView mTvDownName;

    @BindView(R.id.m_tv_down_mobile)
    TextView mTvDownMobile;

    @BindView(R.id.iv_poster_header)
    ImageView ivPosterHeader;
    @BindView(R.id.iv_poster_bg)
    ImageView ivPosterBg;

    @BindView(R.id.m_tv_down_code)
    ImageView mTvDownCode;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Template styling (background, title, per-field colour, size and length limit) read in
     * onAttach from the "template" argument.
     */
    private TemplateDetail templateDetail;
    /**
     * House listing read from the "garden" argument. Its gId is passed on to the success screen
     * after saving.
     */
    private HouseDetails mGardenDetails;
    /**
     * Holds the save subscription so onDestroy can drop a save still in flight.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public PosterDownFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Expects the bundle built by getInstance. A fragment created any other way has no
        // arguments, and this unpacking fails.
        Bundle b = getArguments();
        templateDetail = (TemplateDetail)b.getSerializable("template");
        mGardenDetails = (HouseDetails)b.getSerializable("garden");
    }

    /**
     * Stores both objects as Serializable under the "template" and "garden" keys that onAttach
     * reads back.
     */
    public static PosterDownFragment getInstance(TemplateDetail templateDetail, HouseDetails mGardenDetails) {
        PosterDownFragment fragment = new PosterDownFragment();
        Bundle b = new Bundle();
        b.putSerializable("template", templateDetail);
        b.putSerializable("garden", mGardenDetails);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster_down;
    }

    @Override
    protected void initView(View view) {
        // Shows the text cursor in every editable field while the soft keyboard is open, and hides
        // it while the keyboard is closed.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) setCursorVisible(false);
                else setCursorVisible(true);
            }
        });
        Glide.with(getActivity()).load(templateDetail.ptBgImg).into(ivPosterBg);

        mTvTitle.setText(templateDetail.ptTitle);
        mTvDownName.setText(UserLiveData.getInstance().getUserRealName());
        mTvDownMobile.setText(UserLiveData.getInstance().getUserMobile());

        // The colour is applied only when it is non-empty and starts with '#'. Otherwise the
        // layout colour stays. The same check repeats for each styled field below.
        if (TextUtils.isEmpty(templateDetail.ptTitleColor)
                || !templateDetail.ptTitleColor.startsWith("#")) {

        } else {
            applyTextColor(mTvTitle, templateDetail.ptTitleColor);
        }

        // Filters set here also cut text given through setText, so setGardenView's values are
        // clipped too. For example, a limit of 6 shows only the first 6 characters of a
        // 10-character house name.
        mTvHouseName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(templateDetail.ptGNameLen)});
        if (TextUtils.isEmpty(templateDetail.ptGNameColor)
                || !templateDetail.ptGNameColor.startsWith("#")) {

        } else {
            applyTextColor(mTvHouseName, templateDetail.ptGNameColor);
        }

        mTvHouseLocation.setFilters(new InputFilter[] {new InputFilter.LengthFilter(templateDetail.ptAreaLen)});
        if (TextUtils.isEmpty(templateDetail.ptAreaColor)
                || !templateDetail.ptAreaColor.startsWith("#")) {

        } else {
            applyTextColor(mTvHouseLocation, templateDetail.ptAreaColor);
        }
        // Sizes are set in sp at half the template value, so 28 gives 14sp.
        mTvHouseLocation.setTextSize(templateDetail.ptAreaSize / 2);

        mTvHouseTags.setFilters(new InputFilter[] {new InputFilter.LengthFilter(templateDetail.ptTagTxtLen)});
        if (TextUtils.isEmpty(templateDetail.ptTagTxtColor)
                || !templateDetail.ptTagTxtColor.startsWith("#")) {

        } else {
            applyTextColor(mTvHouseTags, templateDetail.ptTagTxtColor);
        }
        mTvHouseTags.setTextSize(templateDetail.ptTagTxtSize / 2);

        mTvHousePrice.setFilters(new InputFilter[] {new InputFilter.LengthFilter(templateDetail.ptAvgPriceLen)});
        if (TextUtils.isEmpty(templateDetail.ptAvgPriceColor)
                || !templateDetail.ptAvgPriceColor.startsWith("#")) {

        } else {
            applyTextColor(mTvHousePrice, templateDetail.ptAvgPriceColor);
        }
        mTvHousePrice.setTextSize(templateDetail.ptAvgPriceSize / 2);

        mTvHouseArea.setFilters(new InputFilter[] {new InputFilter.LengthFilter(templateDetail.ptAcreageLen)});
        if (TextUtils.isEmpty(templateDetail.ptAcreageColor)
                || !templateDetail.ptAcreageColor.startsWith("#")) {

        } else {
            applyTextColor(mTvHouseArea, templateDetail.ptAcreageColor);
        }
        mTvHouseArea.setTextSize(templateDetail.ptAcreageSize / 2);

        // Runs after every filter is in place, so the listing text is clipped to the template
        // limits. The QR code is drawn later, when the handler runs the posted task.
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
     * Covers every EditText bound in this fragment. The name and mobile TextViews are left out.
     */
    private void setCursorVisible(boolean visible){
        mTvTxt.setCursorVisible(visible);
        mTvTitle.setCursorVisible(visible);
        mTvDate.setCursorVisible(visible);
        mTvHouseName.setCursorVisible(visible);
        mTvHouseLocation.setCursorVisible(visible);
        mTvHousePrice.setCursorVisible(visible);
        mTvHouseArea.setCursorVisible(visible);
        mTvHouseTags.setCursorVisible(visible);
    }

    /**
     * Copies listing fields into the poster. Price and area get a unit suffix, and the date gets a
     * label prefix.
     */
    private void setGardenView() {
        Glide.with(getActivity()).load(mGardenDetails.gImgByFace).into(ivPosterHeader);
        mTvHouseName.setText(mGardenDetails.gName);
        mTvHouseLocation.setText(mGardenDetails.gDistrict);
        mTvHousePrice.setText(mGardenDetails.gRefPrice + "元 / 平");
        // An empty area range or selling-points text leaves the field as the layout gives it,
        // instead of showing only a suffix or a blank.
        if (!TextUtils.isEmpty(mGardenDetails.gAreaRange))
            mTvHouseArea.setText(mGardenDetails.gAreaRange + "㎡");
        mTvDate.setText("开盘时间：" + mGardenDetails.getOpenDate());
        if (!TextUtils.isEmpty(mGardenDetails.gSellPoints))
            mTvTxt.setText(mGardenDetails.gSellPoints);

        // Joins the names of tags whose vRight is 1 with "·". The counter allows i from 0 to 3, so
        // at most four names are kept. For example, tags A, B (vRight 0) and C give "A·C".
        if (mGardenDetails.tagList != null) {
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            for (HouseDetails.TagListBean bean : mGardenDetails.tagList) {
                if (bean.vRight == 1 && i <= 3) {
                    if (buffer.length() > 0) {
                        buffer.append("·");
                    }
                    buffer.append(bean.vName);
                    i++;
                }

            }

            mTvHouseTags.setText(buffer.toString());
        }
    }

    private void setCodeView() {
        if (mHandler == null) mHandler = new Handler();
        // Drawing is deferred to a later handler message rather than done inline in initView.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The image is 72 dp converted to pixels, used for both width and height. The
                // encoded text is the store URL built from the current user's shop id.
                int size = DensityUtils.dip2px(getActivity().getApplicationContext(), 72);
                Bitmap bitmap = QRCodeUtil.createImage(UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId()), size, size, null);
                mTvDownCode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the save subscription if the fragment is destroyed before the save finishes.
        if (mSubscriptions != null)
            mSubscriptions.clear();
    }

    /**
     * Called from outside this fragment when the user saves. The progress shown here is hidden in
     * onCompleted or onError.
     */
    public void savePosterToAlbum() {
        showProgress();
        // The snapshot is taken on the calling thread, before any scheduler switch. The IO work
        // below uses only this bitmap, not the views.
        Bitmap bitmap = ImageUtils.view2Bitmap(rootLayout);

        // The file work runs on an IO thread. Results come back on the main thread, where the
        // progress UI and navigation are handled.
        mSubscriptions.add(Observable.create((Observable.OnSubscribe<File>) subscriber -> {
            // 首先保存图片
            File dir = new File(AppConstants.PATH_IMAGE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Saves a JPEG named by CommonUtil.generateFileName inside AppConstants.PATH_IMAGE,
            // which is created above if it does not exist.
            String fileName = CommonUtil.generateFileName() + ".jpg";
            File file = new File(dir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 is the maximum JPEG quality. The finally block closes the stream
                    // even when compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // After the file is written, a copy is registered with the MediaStore image
                // collection, and a scan broadcast is sent for the file path.
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null);

                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // Emits the file once and then completes, so onNext runs before onCompleted hides
                // the progress.
                subscriber.onNext(file);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                // The cause is only printed. The subscriber receives a generic Throwable, hides
                // the progress and shows a toast.
                subscriber.onError(new Throwable("Throw error"));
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
                        // Passes the saved file path and the listing gId to PosterSuccessActivity,
                        // then finishes the host activity.
                        Intent intent = new Intent(getActivity(), PosterSuccessActivity.class);
                        intent.putExtra("filePath", file.getPath());
                        intent.putExtra("gId", mGardenDetails.gId);
                        startActivity(intent);
                        getActivity().finish();

                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending QR-code task tied to the destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
