/*
 * Confirms a customer's site visit for one report order. The caller passes the order id. The user
 * enters the receiving agent's name and mobile, picks a customer intent, a visit time and a photo
 * of the visit form, and then submits. The picked photo comes back through onActivityResult, which
 * keeps its path in imgUrl and previews it, and the date dialog writes the chosen time into
 * mTvSureDate. Submit checks the inputs in a fixed order, then handlerSubmit compresses the photo
 * to Base64 and posts it with roId and the form values; success sets RESULT_OK and finishes.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renbevo.base.widget.FlowRadioGroup;
import com.renbevo.base.widget.ToolbarExtend;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.wheelview.widget.WheelDateTimeDialog;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConfirmArriveActivity extends BaseActivity {


    /**
     * Intent key for the report order id that initTitleBar reads into roId.
     */
    public static final String EXTRA_ID = "id";


    @BindView(R.id.toolbar)
    ToolbarExtend toolbar;
    @BindView(R.id.ca_et_service_name)
    EditText mEtServiceName;
    @BindView(R.id.ca_et_service_mobile)
    EditText mEtServiceMobile;
    @BindView(R.id.et_arrive_number)//到访编码
            EditText mEtArriveNumber;
    @BindView(R.id.ca_img_submit)
    ImageView mImgSubmit;
    @BindView(R.id.ca_rb_1)
    RadioButton mRadioBtn1;
    @BindView(R.id.ca_rb_2)
    RadioButton mRadioBtn2;
    @BindView(R.id.ca_rb_3)
    RadioButton mRadioBtn3;
    @BindView(R.id.ca_frg_group)
    FlowRadioGroup mRadioGroup;
    @BindView(R.id.ca_edit_comment)
    EditText mEtComment;//备注信息
    @BindView(R.id.tv_sure_date)
    TextView mTvSureDate;

    private WheelDateTimeDialog mDateDialog;
    private int roId;
    private String imgUrl;
    private Subscription mSubmitSubscription;


    /**
     * Both overloads launch for a result so the caller can react to RESULT_OK. The fragment
     * overload makes the result go back to that fragment rather than its activity.
     */
    public static void start(FragmentActivity context, int id, int requestCode) {
        Intent intent = new Intent(context, ConfirmArriveActivity.class);
        intent.putExtra(ConfirmArriveActivity.EXTRA_ID, id);
        context.startActivityForResult(intent, requestCode);
    }
    public static void start(Fragment frg, int id, int requestCode) {
        Intent intent = new Intent(frg.getContext(), ConfirmArriveActivity.class);
        intent.putExtra(ConfirmArriveActivity.EXTRA_ID, id);
        frg.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_arrive;
    }

    @Override
    protected void initTitleBar() {
        // Falls back to 0 when the launching intent carries no id.
        this.roId = getIntent().getIntExtra(EXTRA_ID, 0);
        initToolbar(toolbar);
    }

    @OnClick({R.id.ca_img_submit, R.id.ca_btn_submit_ok,R.id.tv_sure_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ca_img_submit://上传照片
                // onActivityResult picks up the chosen path when the result carries
                // AppConstants.REQUEST_CODE_CHOOSE.
                startMatisseWithPermission(1);
                break;
            case R.id.ca_btn_submit_ok:
                // Checks run in this order and stop at the first failure with a toast: name
                // present and Chinese, mobile present and well formed, photo chosen, an intent
                // selected, visit time chosen. The visit code is not checked and may be sent
                // empty.
                String serviceName= mEtServiceName.getText().toString().trim();
                if (TextUtils.isEmpty(serviceName)){
                    ToastUtils.showShortToast("请输入接待人姓名");
                    return;
                }if (!CommonUtil.isChinaise(serviceName)){
                    ToastUtils.showShortToast("姓名必须是中文");
                    return;
                }
                String mobile =mEtServiceMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showShortToast("请输入接待人电话");
                    return;
                }else if (!CommonUtil.isMobileNO(mobile)){
                    ToastUtils.showShortToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(imgUrl)){
                    ToastUtils.showShortToast("请上传确认到访单");
                    return;
                }
                if (!mRadioBtn1.isChecked() && !mRadioBtn2.isChecked() && !mRadioBtn3.isChecked()){
                    ToastUtils.showShortToast("请选择客户意向");
                    return;
                }
                if (TextUtils.isEmpty(mTvSureDate.getText().toString())){
                    ToastUtils.showShortToast("请选择到访时间");
                    return;
                }
                // mTvSureDate holds the time in the display style the dialog wrote; this converts
                // it to the style the request sends.
                String visitTime = DateUtils.StringToString(mTvSureDate.getText().toString(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
                // The intent sent is the label of the first checked button, tested in the order 1,
                // 2, 3.
                handlerSubmit(serviceName,mobile,mRadioBtn1.isChecked()?mRadioBtn1.getText().toString():mRadioBtn2.isChecked()?mRadioBtn2.getText().toString()
                :mRadioBtn3.isChecked()?mRadioBtn3.getText().toString():"",mEtComment.getText().toString().trim(),visitTime,mEtArriveNumber.getText().toString().trim());

                break;
            case R.id.tv_sure_date:
                // Created once and seeded with the text shown at that moment; later taps reuse the
                // same dialog without reseeding it.
                if (mDateDialog == null) {
                    mDateDialog = new WheelDateTimeDialog(this, mTvSureDate.getText().toString());
                    mDateDialog.setBirthdayListener(new WheelDateTimeDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day, String hour, String min) {
                            // Joins the picked parts as year-month-day hour:min, then reformats
                            // them into the display style kept in mTvSureDate.
                            String date = year+"-"+month+"-"+day+" "+hour+":"+min;
                            mTvSureDate.setText(DateUtils.StringToString(date,DateUtils.DateStyle.YYYY_MM_DD_HH_MM_CN));
                        }
                    });
                }
                mDateDialog.show();
                break;
        }
    }

    private void handlerSubmit(final String serviceName, final String mobile, final String appraise,
                                      final String comment, final String visitTime, final String arrivalCode) {
        showProgress();
        // subscribeOn(Schedulers.io()) puts both the compression and the request off the main
        // thread, and observeOn brings the callbacks back to it. The map compresses the file at
        // imgUrl, the same path that Observable.just emitted.
        mSubmitSubscription = Observable.just(imgUrl).map(new Func1<String, String>() {
            @Override
            public String call(String imgPath) {
                return SignatureUtils.compressFileToBase64(imgUrl);
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String imgBase64) {
                // roId is the order id taken from the launching intent.
                return IHttpRequest.getInstance().updateReportArrive(roId,imgBase64,serviceName,mobile,appraise,comment,visitTime,arrivalCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jObj) {
                        hideProgress();
                        ToastUtils.showShortToast("到访提交成功!");
                        // RESULT_OK is what the launching list screen checks before it reloads.
                        setResult(RESULT_OK);
                        finish();
                    }
                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        hideProgress();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a pending upload from calling back into an activity that is being
        // destroyed.
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 选择图片回传路径
            if (requestCode == AppConstants.REQUEST_CODE_CHOOSE) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (paths != null) {
                    // Only the last returned path is kept, so at most one image is held. When
                    // paths is null, both imgUrl and the preview stay as they were.
                    for (String path : paths) {
                        imgUrl = path;
                    }
                    Glide.with(this).load(imgUrl).centerCrop().into(mImgSubmit);
                }
            }

        }
    }
}
