/*
 * Screen for submitting a deposit request (actionType 3) or a deal confirmation (actionType 5) for
 * one report order. initTitleBar reads the intent and fills in the customer name, phone and
 * project. If a report id is known, it asks the presenter for the existing order detail, which
 * comes back through getOrderDetailSuccess and pre-fills the form. Tapping the date opens a wheel
 * date picker. The OK button checks the co-owner names and then sends the form fields to the
 * presenter. updateSuccess returns RESULT_OK to the caller and closes the screen.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.presenter.custom.ApplyConfirmPresenter;
import com.renbevo.wula.mvp.view.custom.ApplyConfirmView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.wheelview.widget.WheelDateDialog;

public class ApplyConfirmActivity extends BaseMvpActivity<ApplyConfirmView, ApplyConfirmPresenter> implements ApplyConfirmView {
    @BindView(R.id.ac_tv_name)
    EditText acTvName;
    @BindView(R.id.ac_tv_mobile)
    TextView acTvMobile;
    @BindView(R.id.ac_tv_project)
    TextView acTvProject;
    @BindView(R.id.m_tv_budget)
    TextView mTvBudget;
    @BindView(R.id.ac_tv_date_lock)
    TextView mTvLockDate;
    @BindView(R.id.ac_tv_date)
    TextView mTvDate;
    @BindView(R.id.ac_tv_publicname)
    EditText acEtPublicname;
    @BindView(R.id.ac_tv_housetype)
    EditText acEtHousetype;
    @BindView(R.id.ac_tv_housenumber)
    EditText acEtHousenumber;
    @BindView(R.id.ac_tv_roomnumber)
    EditText acEtRoomnumber;
    @BindView(R.id.ac_tv_roomarea)
    EditText acEtRoomarea;
    @BindView(R.id.ac_et_price)
    EditText acEtPrice;
    @BindView(R.id.ac_btn_ok)
    Button mBtnOk;

    /**
     * -1 means no report order is known; in that case no detail is loaded and onClick submits
     * nothing.
     */
    private int roId = -1;
    private String gName;
    /**
     * Only 3 and 5 change the labels and lead to a submission; any other value leaves the layout's
     * default texts in place.
     */
    private int actionType;
    /**
     * Date for submission in YYYY_MM_DD form; only the date picker sets it, so it stays null until
     * the user picks a date.
     */
    private String mEventData;
    private CustDetail mCustDetail;
    private DoneReportList mCustList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_confirm;
    }

    @Override
    protected void initTitleBar() {
        Intent intent = getIntent();
        roId = intent.getIntExtra("roId",-1);
        gName = intent.getStringExtra("gName");
        actionType = intent.getIntExtra("actionType", -1);

        mCustDetail = (CustDetail) intent.getSerializableExtra("CustDetail");
        mCustList = (DoneReportList) intent.getSerializableExtra("CustList");
        // CustDetail is used only when gName is also non-empty. Otherwise a DoneReportList entry,
        // if present, supplies the customer data and overrides the roId read from the intent.
        if (mCustDetail != null && !TextUtils.isEmpty(gName)) {
            setCustomData();
        } else if (mCustList != null) {
            roId = mCustList.roId;
            acTvName.setText(mCustList.custName);
            acTvMobile.setText(mCustList.custMobile);
            acTvProject.setText(mCustList.gName);
        }

        // For 3, `mTvLockDate` keeps its layout text; only 5 relabels it.
        switch (actionType) {
            case 5://成交
                mTvBudget.setText("合同金额");
                new TitleBarBuilder(this).setNormalTitle("申请成交确认").build();
                mTvLockDate.setText("成交时间");
                mBtnOk.setText("提交成交申请");
                break;
            case 3://下定
                mTvBudget.setText("购房金额");
                new TitleBarBuilder(this).setNormalTitle("申请下定确认").build();
                mBtnOk.setText("提交下定申请");
                break;
        }

        // The two-decimal limit is applied only to the price and area fields.
        setTwoPoint(acEtPrice);
        setTwoPoint(acEtRoomarea);

        // Runs last, so that roId may already have been replaced by the list entry's value.
        setDealData();
    }

    private void setDealData() {
        // The presenter returns its result through getOrderDetailSuccess, which overwrites the
        // form fields.
        if (roId != -1){
            presenter.getReportOrderDetail(roId);
        }
    }

    private void setCustomData() {
        acTvName.setText(mCustDetail.CustName);
        acTvMobile.setText(mCustDetail.CustMobile);
        acTvProject.setText(gName);
    }

    @Override
    public ApplyConfirmPresenter initPresenter() {
        return new ApplyConfirmPresenter(this);
    }

    @OnClick({R.id.ac_tv_date, R.id.ac_btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_tv_date://成交or下定时间
                // The picker opens with the currently shown date text as its starting value.
                WheelDateDialog dialog = new WheelDateDialog(ApplyConfirmActivity.this, mTvDate.getText().toString());
                dialog.setBirthdayListener(new WheelDateDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Year, month and day are joined as "y-m-d". That one string is formatted
                        // twice: the YYYY_MM_DD form is kept for submission, and the YYYY_MM_DD_CN
                        // form is shown on screen.
                        String time = year + "-" + month + "-" + day;
                        mEventData = DateUtils.StringToString(time, DateUtils.DateStyle.YYYY_MM_DD);
                        mTvDate.setText(DateUtils.StringToString(time, DateUtils.DateStyle.YYYY_MM_DD_CN));
                    }
                });
                dialog.show();
                break;
            case R.id.ac_btn_ok://确认
                String publicname = acEtPublicname.getText().toString().trim();
                String housetype = acEtHousetype.getText().toString().trim();
                String housenumber = acEtHousenumber.getText().toString().trim();
                String roomnumber = acEtRoomnumber.getText().toString().trim();
                String roomarea = acEtRoomarea.getText().toString().trim();
                String price = acEtPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(publicname)) {
                    // Co-owners are separated by "、"; for example "A、B、C" gives three names. More
                    // than five names, or any name that fails CommonUtil.isChinaise, shows a toast
                    // and stops the submission.
                    String[] peoples = publicname.split("、");
                    if(peoples.length > 5){
                        showToast("最多5位共有人");
                        return;
                    }
                    for(String people : peoples){
                        if(!CommonUtil.isChinaise(people)){
                            showToast("共有人姓名必须为中文");
                            return;
                        }
                    }
                }
                // This check comes after the name check, so a bad co-owner entry still shows a
                // toast even when there is no order to submit.
                if(-1 == roId || -1 == actionType){
                    return;
                }
                switch (actionType){
                    // The deal request sends only co-owners, price and date, with price in a
                    // different argument position than for 3. The house fields go as null, which
                    // matches getOrderDetailSuccess disabling them for 5.
                    case 5:
                        presenter.updateReportByA(actionType, roId, null, publicname, null, null, null, null, null,
                                price, mEventData, null);
                        break;
                    case 3:
                        presenter.updateReportByA(actionType, roId, null, publicname, housetype, housenumber,
                                roomnumber, roomarea, price, null, mEventData,null);
                        break;
                }
                break;
        }
    }

    @Override
    public void showToast(String message) {
        // Empty or null messages are ignored; the application context lets the toast outlive this
        // activity.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateSuccess() {
        showToast("已提交申请");
        // RESULT_OK tells the calling screen that the request was submitted, so it can refresh.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * For 3, the date shown is paymentUserDate and the price is expectAmount. For 5, the date is
     * signDate and the price is pactAmount, falling back to expectAmount when pactAmount is empty.
     * The house fields are also made read-only for 5.
     */
    @Override
    public void getOrderDetailSuccess(ReportOrderDetail od) {
        acEtPublicname.setText(od.shareName);
        acEtHousetype.setText(od.houseType);
        acEtHousenumber.setText(od.buildNo);
        acEtRoomnumber.setText(od.roomNo);
        acEtRoomarea.setText(od.dealArea);
        switch (actionType){
            case 3:
                mTvDate.setText(od.paymentUserDate);
                acEtPrice.setText(od.expectAmount);
                break;
            case 5:
                mTvDate.setText(od.signDate);
                if(!TextUtils.isEmpty(od.pactAmount)){
                    acEtPrice.setText(od.pactAmount);
                }else{
                    acEtPrice.setText(od.expectAmount);
                }
                acEtHousetype.setEnabled(false);
                acEtHousenumber.setEnabled(false);
                acEtRoomnumber.setEnabled(false);
                acEtRoomarea.setEnabled(false);
                break;
        }
    }

    /**
     * 输入框小数点后只能两位
     */
    public static void setTwoPoint(final EditText editText) {
        // The watcher corrects the text while it changes; each setText call puts the cursor back
        // at the end or after "0.".
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Cuts off any digits beyond the second decimal: for "12.345", 6 - 1 - 2 = 3 > 2,
                // so the text becomes substring(0, 5) = "12.34".
                if (text.toString().contains(".") && text.length() - 1 - text.toString().indexOf(".") > 2) {
                    text = text.toString().subSequence(0, text.toString().indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (text.toString().trim().substring(0).equals(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(2);
                }

                // Stops leading zeros before an integer part: "05" is cut back to "0", while "0.5"
                // passes because its second character is ".".
                if (text.toString().startsWith("0") && text.toString().trim().length() > 1) {
                    if (!text.toString().substring(1, 2).equals(".")) {
                        editText.setText(text.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
