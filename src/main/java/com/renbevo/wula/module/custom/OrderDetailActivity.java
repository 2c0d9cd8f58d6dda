/*
 * Shows one reported customer order and its customer side by side, with follow-up actions. The
 * customer id and order id come from the launching intent, and initData asks the presenter for
 * each record separately. Each success callback fills only its own views and keeps its record in a
 * field. The click handlers read those fields to dial, text or open follow-up screens, and do
 * nothing while the record they need is still null. The confirm button opens a screen with request
 * code 601; when that result comes back, the activity marks itself RESULT_OK and reloads both
 * records through initData.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.custom.SearchDetailPresenter;
import com.renbevo.wula.mvp.view.custom.SearchDetailView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.ListViewExtend;
import com.renbevo.wula.widgets.OrderAxisView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseMvpActivity<SearchDetailView, SearchDetailPresenter> implements SearchDetailView {

    @BindView(R.id.m_rl_custom_detail_msg)
    RelativeLayout mRlCustomDetailMsg;

    @BindView(R.id.m_rl_custom_detail_phone)
    RelativeLayout mRlCustomDetailPhone;

    /**
     * Shows the order's lastUpdateDate, not the customer's creation date; that one goes in
     * mTvSdTime.
     */
    @BindView(R.id.m_tv_sd_state_time)
    TextView mTvCdTime;

    @BindView(R.id.m_tv_sd_name)
    TextView mTvSdName;
    @BindView(R.id.m_tv_sd_num)
    TextView mTvSdNum;
    @BindView(R.id.m_tv_sd_reserve)
    TextView mTvSdReserve;
    @BindView(R.id.m_tv_sd_time)
    TextView mTvSdTime;
    @BindView(R.id.m_tv_sd_visit)
    TextView mTvSdVisit;
    /**
     * mTvSdReport, mTvSdVisit, mTvSdReserve, mTvSdDeal and mTvSdCharge form a row of progress
     * steps. setNoState greys all five, and the status switch at the end of
     * getReportOrderDetailSuccess then lights the steps the order has reached.
     */
    @BindView(R.id.m_tv_sd_report)
    TextView mTvSdReport;
    @BindView(R.id.m_tv_sd_deal)
    TextView mTvSdDeal;

    @BindView(R.id.m_tv_sd_charge)
    TextView mTvSdCharge;

    @BindView(R.id.m_tv_sd_sex)
    TextView mTvSdSex;
    @BindView(R.id.m_tv_sd_level)
    TextView mTvSdLevel;
    @BindView(R.id.m_tv_sd_state)
    TextView mTvSdState;
    @BindView(R.id.m_tv_sd_order_name)
    TextView mTvSdOrderName;
    /**
     * Its text and visibility depend on roStatus and the perfect flags, and actionType is set
     * alongside. Once hidden, it is never made visible again in this class, even when the data is
     * reloaded.
     */
    @BindView(R.id.m_btn_sd_sure)
    Button mBtnSdSure;
    @BindView(R.id.m_tv_sd_intents)
    TextView mTvSdIntents;
    @BindView(R.id.m_tv_sd_review)
    TextView mTvSdReview;
    @BindView(R.id.m_tv_sd_relact)
    TextView mTvSdRelact;
    @BindView(R.id.m_lv_sd_pay)
    ListViewExtend mLvSdPay;
    @BindView(R.id.m_tv_sd_contact_manager)
    TextView mTvSdContactManager;
    @BindView(R.id.m_tv_sd_message)
    TextView mTvSdMessage;
    @BindView(R.id.m_tv_sd_phone)
    TextView mTvSdPhone;
    /**
     * Stays null until getCustomDetailSuccess runs; onClick checks it before using the customer's
     * mobile.
     */
    private CustDetail mCustDetail;
    /**
     * Both ids default to -1 when the extra is missing, and initData treats -1 as "not given".
     */
    private int custId;
    private int roId;
    private Intent intent;
    /**
     * Set to 3 for the deposit stage (status 25 or 41) and to 5 for the deal stage (56 or 61). Any
     * other status leaves the previous value, which starts at 0. It is passed to
     * ApplyConfirmActivity.
     */
    private int actionType;
    /**
     * Stays null until getReportOrderDetailSuccess runs; the click handlers that use it check for
     * null first.
     */
    private ReportOrderDetail mReportOrderDetail;
    /**
     * Shown only when the order's isInvisible is 1.
     */
    @BindView(R.id.m_tv_hide)
    ImageView mIvHide;
    @BindView(R.id.oav_axis)
    OrderAxisView mAxisView;
    /**
     * Only changes which label status 56 shows: 1 picks the finance-review label, and any other
     * value picks the business one.
     */
    private int paymentEnable;
    private int dealEnable;
    @BindView(R.id.tv_count_price)
    TextView mTvCountPrice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.tv_remark)
    TextView etRemark;
    /**
     * Starts with the intent extra, but getCustomDetailSuccess resets it to "" and rebuilds it
     * from the customer record.
     */
    private String purchaseIntention;
    @BindView(R.id.ll_reson)
    LinearLayout layoutReson;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.cl_entrust)
    ConstraintLayout clEntrust;
    @BindView(R.id.tv_entrust_butler)
    TextView tvEntrustButler;
    @BindView(R.id.tv_entrust_date)
    TextView tvEntrustDate;
    @BindView(R.id.tv_commission_remark)
    TextView tvCommissionRemark;

    /**
     * Called by the base class to create the presenter that initData and onActivityResult use.
     */
    @Override
    public SearchDetailPresenter initPresenter() {
        return new SearchDetailPresenter(this);
    }

    /**
     * Reads the launch extras before calling initData, because initData depends on custId and
     * roId. The presenter field must already be set when this runs. The commission remark is made
     * visible only when UserLiveData says the user is internal; no branch here hides it.
     */
    @Override
    protected void initTitleBar() {
        intent = getIntent();
        custId = intent.getIntExtra("custId", -1);
        roId = intent.getIntExtra("roId", -1);
        paymentEnable = intent.getIntExtra("paymentEnable", -1);
        dealEnable = intent.getIntExtra("dealEnable", -1);
        purchaseIntention = intent.getStringExtra("purchaseIntention");
        initData();
        TitleBarBuilder builder = new TitleBarBuilder(this);
        builder.setNormalTitle("订单详情").build();
        if (UserLiveData.getInstance().isUserRenbevo()) {
            // 内部员工
            tvCommissionRemark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each id is fetched on its own. A missing id (-1) shows its own toast, so both toasts can
     * appear. The progress shown for the customer request is hidden in
     * getReportOrderDetailSuccess, or in the customer callback when no order id was given.
     */
    private void initData() {
        if (custId != -1) {
            showProgress();
            presenter.getCustomDetail(custId);
        } else if (custId == -1) {
            showToast("客户不存在");
        }
        if (roId != -1) {
            presenter.getReportOrderDetail(roId);
        } else if (roId == -1) {
            showToast("订单不存在");
        }

    }

    /**
     * Empty or null messages are dropped, so no blank toast appears.
     */
    @Override
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s))
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the customer section. It also builds purchaseIntention as one pipe-separated summary:
     * building types, region, house types, budget, then area. Budget, area and house type also get
     * their own views.
     */
    @Override
    public void getCustomDetailSuccess(CustDetail custDetail) {
        mCustDetail = custDetail;
        // With an order id, the order callback hides the progress instead, so only the no-order
        // case hides it here.
        if (roId == -1) hideProgress();
        mTvSdName.setText(custDetail.CustName);
        mTvSdNum.setText(mCustDetail.CustMobile);
        if (!TextUtils.isEmpty(mCustDetail.CustCrDate))
            mTvSdTime.setText(DateUtils.StringToString(mCustDetail.CustCrDate, DateUtils.DateStyle.YYYY_p_MM_p_DD));
        // Any CustSex other than 0 shows the second label.
        mTvSdSex.setText(mCustDetail.CustSex == 0 ? "男" : "女");
        // CustGarde 0 to 3 maps to A to D. Any other value leaves the level text as it was.
        switch (mCustDetail.CustGarde) {
            case 0:
                mTvSdLevel.setText("A");
                break;
            case 1:
                mTvSdLevel.setText("B");
                break;
            case 2:
                mTvSdLevel.setText("C");
                break;
            case 3:
                mTvSdLevel.setText("D");
                break;
        }
        String houseNum = "";
        // Throws away the value from the intent extra, so the summary is always built from this
        // record.
        purchaseIntention = "";
        //房屋类型
        String houseType = "";
        int countHouseType = 0;

        // Each checked building type is appended with a trailing space, for example "X " for a
        // single checked box named X.
        for (int i = 0; i < mCustDetail.CustBuildingType.size(); i++) {
            if (mCustDetail.CustBuildingType.get(i).BoxChecked == 1) {
                //为选中状态
                houseType = mCustDetail.CustBuildingType.get(i).BoxName;
                purchaseIntention = purchaseIntention + houseType + " ";
            }
        }

        // The region part depends on which of province and district are set. With one checked type
        // "X" and neither set, the text becomes "X | 不限 | ". With no checked types, it becomes "不限
        // | 不限 | ", so the summary still has its first column.
        if ((TextUtils.isEmpty(mCustDetail.CustNeedProv) && TextUtils.isEmpty(mCustDetail.CustNeedDist))) {
            if (!TextUtils.isEmpty(purchaseIntention)) {
                purchaseIntention = purchaseIntention + "| 不限 | ";
            } else {
                purchaseIntention = purchaseIntention + "不限 | 不限 | ";
            }
        } else if (!TextUtils.isEmpty(mCustDetail.CustNeedProv) && TextUtils.isEmpty(mCustDetail.CustNeedDist)) {
            purchaseIntention = purchaseIntention + "| " + mCustDetail.CustNeedProv + " | ";
        } else if (TextUtils.isEmpty(mCustDetail.CustNeedProv) && !TextUtils.isEmpty(mCustDetail.CustNeedDist)) {
            purchaseIntention = purchaseIntention + "| " + mCustDetail.CustNeedDist + " | ";
        } else {
            purchaseIntention = purchaseIntention + "| " + mCustDetail.CustNeedProv + "-" + mCustDetail.CustNeedDist + " | ";
        }
        // Counts the checked house types so that none checked can be written as the unrestricted
        // label.
        for (int i = 0; i < mCustDetail.CustHouseType.size(); i++) {
            if (mCustDetail.CustHouseType.get(i).BoxChecked == 1) {
                //为选中状态
                countHouseType = countHouseType + 1;
                purchaseIntention = purchaseIntention + mCustDetail.CustHouseType.get(i).BoxName + " ";
            }
        }
        if (countHouseType == 0) {
            purchaseIntention = purchaseIntention + "不限 | ";
        } else {
            purchaseIntention = purchaseIntention + " | ";
        }
        // A null begin budget adds nothing before the end value. An end of null or "-1" is written
        // as unrestricted. For example, begin "100" with end "-1" adds "100-不限 万| ".
        if (mCustDetail.CustBudgetbegin != null) {
            purchaseIntention = purchaseIntention + mCustDetail.CustBudgetbegin + "-";
        }
        if (mCustDetail.CustBudgetend != null && !mCustDetail.CustBudgetend.equals("-1")) {
            purchaseIntention = purchaseIntention + mCustDetail.CustBudgetend + "万 | ";
        } else {
            purchaseIntention = purchaseIntention + "不限 万| ";
        }
        // Area uses "～" as its separator. A null begin is written as 0, and an end of null or "-1"
        // as unrestricted. For example, null and "120" give "0～120㎡".
        purchaseIntention = mCustDetail.CustNeedbeginArea == null ? purchaseIntention + "0～" : purchaseIntention + mCustDetail.CustNeedbeginArea + "～";
        purchaseIntention = (mCustDetail.CustNeedendArea != null && !mCustDetail.CustNeedendArea.equals("-1")) ? purchaseIntention + mCustDetail.CustNeedendArea + "㎡" : purchaseIntention + "不限㎡";

        String budget;
        // Unlike the summary, this uses TextUtils.isEmpty, so an empty string is also treated as
        // missing. For example, begin "" with end "300" shows "0-300", and begin "50" with end
        // "-1" shows "50-不限".
        budget = TextUtils.isEmpty(mCustDetail.CustBudgetbegin) ? "0-" : mCustDetail.CustBudgetbegin + "-";
        if (!TextUtils.isEmpty(mCustDetail.CustBudgetend) && !mCustDetail.CustBudgetend.equals("-1")) {
            budget = budget + mCustDetail.CustBudgetend;
        } else {
            budget = budget + "不限";
        }
        mTvCountPrice.setText(budget);


        String area;
        // Same rule as the budget: begin "" with end "-1" shows "0-不限".
        area = TextUtils.isEmpty(mCustDetail.CustNeedbeginArea) ? "0-" : mCustDetail.CustNeedbeginArea + "-";
        if (!TextUtils.isEmpty(mCustDetail.CustNeedendArea) && !mCustDetail.CustNeedendArea.equals("-1")) {
            area = area + mCustDetail.CustNeedendArea;
        } else {
            area = area + "不限";
        }
        mTvArea.setText(area);
        // When CustBuildingTypeAll equals "-99", the house-type view shows the unrestricted label
        // and the checked house types are not listed.
        if (!TextUtils.isEmpty(mCustDetail.CustBuildingTypeAll) && TextUtils.equals(mCustDetail.CustBuildingTypeAll, "-99")) {
            mTvHouseType.setText("不限");
        } else {
            // Before each new checked name is appended, every "室" already in the text becomes "/",
            // so only the last name keeps it. For example, checked names "3室" then "4室" give
            // "3/4室".
            for (CustDetail.CustTypeBean custTypeBean : mCustDetail.CustHouseType) {
                if (custTypeBean.BoxChecked == 1) {

                    if (!TextUtils.isEmpty(houseNum)) {
                        houseNum = houseNum.replace("室", "/");
                    }

                    houseNum = houseNum + custTypeBean.BoxName;
                }

            }
            // With no checked house types, the view shows the pending label rather than staying
            // blank.
            if (TextUtils.isEmpty(houseNum)) houseNum = houseNum + "待定";
            mTvHouseType.setText(houseNum);
        }
    }

    /**
     * Fills the order section: delegate, source, hide icon, return reason, action button, status
     * label, payment lines and progress steps, all from the one record. It always hides the
     * progress, even when custId was -1 and no progress was shown.
     */
    @Override
    public void getReportOrderDetailSuccess(ReportOrderDetail reportOrderDetail) {
        hideProgress();
        mReportOrderDetail = reportOrderDetail;
        // The delegate row is shown only when the record says there is one. Its date text is the
        // entrust_date_append string followed by createDate in month-day-hour-minute form.
        if (mReportOrderDetail.isHaveEntrustButler()) {
            clEntrust.setVisibility(View.VISIBLE);
            tvEntrustButler.setText(mReportOrderDetail.uzName + "    " + mReportOrderDetail.uzMobile);
            tvEntrustDate.setText(getResources().getString(R.string.entrust_date_append) + DateUtils.StringToString(this.mReportOrderDetail.createDate, DateUtils.DateStyle.MM_DD_HH_MM));
        }
        if (mReportOrderDetail.isSourceFromZX()) {
            tvSource.setVisibility(View.VISIBLE);
        }
        if (mReportOrderDetail.isInvisible == 1) {
            mIvHide.setVisibility(View.VISIBLE);
        } else {
            mIvHide.setVisibility(View.GONE);
        }
        // The link to related customers appears from status 25 upward.
        if (reportOrderDetail.roStatus >= 25) {
            mTvSdRelact.setVisibility(View.VISIBLE);
        } else {
            mTvSdRelact.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reportOrderDetail.lastUpdateDate)) {
            mTvCdTime.setText(DateUtils.StringToString(reportOrderDetail.lastUpdateDate, DateUtils.DateStyle.MM_p_DD_HH_MM));
        }
        etRemark.setText(mReportOrderDetail.aRemark);
        // Only status 41 shows paymentReturnReason and only status 61 shows dealReturnReason;
        // every other status hides the reason row.
        if (reportOrderDetail.roStatus == 41) {
            layoutReson.setVisibility(View.VISIBLE);
            tvReson.setText(reportOrderDetail.paymentReturnReason);
        } else if (reportOrderDetail.roStatus == 61) {
            layoutReson.setVisibility(View.VISIBLE);
            tvReson.setText(reportOrderDetail.dealReturnReason);
        } else {
            layoutReson.setVisibility(View.GONE);
        }
        // Decides the confirm button. Status 10 keeps the button for confirming the visit, and
        // onClick handles that case by status rather than by actionType. The other shown cases
        // also set actionType.
        switch (reportOrderDetail.roStatus) {
            case 10:
                mBtnSdSure.setText("确认到访");
                break;
            case 25:
                // paymentPerfect 1 or 2 hides the button. Any other value offers the
                // deposit-confirmation request, with actionType 3.
                if (reportOrderDetail.paymentPerfect != 1 && reportOrderDetail.paymentPerfect != 2) {
                    mBtnSdSure.setText("申请下定确认");
                    actionType = 3;
                } else {
                    mBtnSdSure.setVisibility(View.GONE);
                }
                break;
            case 41:
                if (reportOrderDetail.paymentPerfect != 1 && reportOrderDetail.paymentPerfect != 2) {
                    mBtnSdSure.setText("申请下定确认");
                    actionType = 3;
                } else {
                    mBtnSdSure.setVisibility(View.GONE);
                }
                break;
            case 56:
                // As with 25, 41 and 61, dealPerfect 1 or 2 hides the button.
                if (reportOrderDetail.dealPerfect != 1 && reportOrderDetail.dealPerfect != 2) {
                    mBtnSdSure.setText("申请成交确认");
                    actionType = 5;
                } else {
                    mBtnSdSure.setVisibility(View.GONE);
                }
                break;
            case 61:
                if (reportOrderDetail.dealPerfect != 1 && reportOrderDetail.dealPerfect != 2) {
                    mBtnSdSure.setText("申请成交确认");
                    actionType = 5;
                } else {
                    mBtnSdSure.setVisibility(View.GONE);
                }
                break;
            // Every status not listed above hides the button.
            default:
                mBtnSdSure.setVisibility(View.GONE);
                break;
        }
        // Sets the status label. Several codes share a label, such as 30 with 35, 76 with 85, and
        // 95 with 100. A code not listed leaves the previous text.
        if (mReportOrderDetail != null) {
            switch (mReportOrderDetail.roStatus) {
                case 5:
                    mTvSdState.setText("待接收");
                    break;
                case 10:
                    mTvSdState.setText("已接收");
                    break;
                case 15:
                    mTvSdState.setText("重客，客户无效");
                    break;
                case 20:
                    mTvSdState.setText("到访过期");
                    break;
                case 25:
                    // For 25 and 40, paymentPerfect 1 or 2 overrides the default label with the
                    // deposit-pending one. For 56 and 60, dealPerfect does the same with the
                    // deal-pending label.
                    if (reportOrderDetail.paymentPerfect == 1 || reportOrderDetail.paymentPerfect == 2) {
                        mTvSdState.setText("已下定（待完善）");
                    } else {
                        mTvSdState.setText("已到访");
                    }
                    break;
                case 30:
                case 35:
                    mTvSdState.setText("成交过期");
                    break;
                case 40:
                    if (reportOrderDetail.paymentPerfect == 1 || reportOrderDetail.paymentPerfect == 2) {
                        mTvSdState.setText("已下定（待完善）");
                    } else {
                        mTvSdState.setText("待确认");
                    }
                    break;
                case 41:
                    mTvSdState.setText("下定退回");
                    break;
                case 45:
                    mTvSdState.setText("审核中（业务）");
                    break;
                case 50:
                    mTvSdState.setText("审核中（财务）");
                    break;
                case 55:
                    mTvSdState.setText("审核中（业务）");
                    break;
                case 56:
                    if (reportOrderDetail.dealPerfect == 1 || reportOrderDetail.dealPerfect == 2) {
                        mTvSdState.setText("已成交（待完善）");
                    } else {
                        if (paymentEnable == 1) {
                            mTvSdState.setText("审核通过（财务）");
                        } else {
                            mTvSdState.setText("审核通过（业务）");
                        }
                    }
                    break;
                case 57:
                    mTvSdState.setText("审核中（财务）");
                    break;
                case 60:
                    if (reportOrderDetail.dealPerfect == 1 || reportOrderDetail.dealPerfect == 2) {
                        mTvSdState.setText("已成交（待完善）");
                    } else {
                        mTvSdState.setText("待确认");
                    }
                    break;
                case 61:
                    mTvSdState.setText("成交退回");
                    break;
                case 65:
                    mTvSdState.setText("审核中（业务）");
                    break;
                case 70:
                    mTvSdState.setText("审核中（财务）");
                    break;
                case 75:
                    mTvSdState.setText("审核中（业务）");
                    break;
                case 76:
                case 85:
                    mTvSdState.setText("待结佣");
                    break;
                case 77:
                    mTvSdState.setText("审核中（财务）");
                    break;
                case 80:
                    mTvSdState.setText("已结佣");
                    break;
                case 95:
                case 100:
                    mTvSdState.setText("到访失效");
                    break;
                case 105:
                    mTvSdState.setText("结佣失效");
                    break;
            }
        }
        // This line reads the record without a null check, so it relies on the callback always
        // getting a non-null record.
        mTvSdOrderName.setText(mReportOrderDetail.gName);
        mTvSdIntents.setText(mReportOrderDetail.custIntent);
        mTvSdReview.setText(mReportOrderDetail.custReview);
        // Each list row is added only when it has a value. For example, paymentMoney 0, dealMony
        // 5000 and a non-empty totalMoney with roStatus 60 give two rows: the signing amount and
        // the pending-settlement amount.
        List<String> strings = new ArrayList<>();
        if (mReportOrderDetail != null && mReportOrderDetail.paymentMoney != 0)
        strings.add("下定：" + CommonUtil.formatStr(mReportOrderDetail.paymentMoney) + "元");

        if (mReportOrderDetail != null && mReportOrderDetail.dealMony != 0)
            strings.add("签约：" + CommonUtil.formatStr(mReportOrderDetail.dealMony) + "元");

        // The settlement row depends on totalMoney being non-empty, but it shows frozenMoney.
        // Status 80 labels it as settled, and any other status as pending.
        if (mReportOrderDetail.totalMoney != null && !TextUtils.isEmpty(mReportOrderDetail.totalMoney)) {
            if (mReportOrderDetail.roStatus == 80) {
                strings.add("已结：" + CommonUtil.formatStr(mReportOrderDetail.frozenMoney) + "元");
            } else {
                strings.add("待结：" + CommonUtil.formatStr(mReportOrderDetail.frozenMoney) + "元");
            }
        }
        // A new adapter is built on every call, so a reload replaces the list instead of adding to
        // it.
        mLvSdPay.setAdapter(new CommonAdapter<String>(this, R.layout.list_item_payment, strings) {
            @Override
            public void convert(CommonViewHolder holder, String s) {
                holder.setText(R.id.m_tv_sd_payed_num, s);
            }
        });
        // Greys every step first, because backgrounds from an earlier load would otherwise stay
        // lit after initData runs again.
        setNoState();
        int status = mReportOrderDetail.roStatus;
        // The axis view gets the whole record; the step backgrounds below are set separately.
        mAxisView.setData(mReportOrderDetail);
        // Each case lights the steps the status has reached. Unlisted codes, such as 30, 85 and
        // 90, leave all steps grey.
        switch (status) {
            case 5://待接收
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 10://已接收
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 15://重客，客户无效
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 20://到访过期
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 25://已到访
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                // In this case the reserve step is lit only when paymentPerfect equals 2; the
                // value 1 leaves it grey.
                if (mReportOrderDetail.paymentPerfect == 2 || mReportOrderDetail.paymentPerfect == 2) {
                    mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 35://成交过期
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.paymentPerfect == 2 || mReportOrderDetail.paymentPerfect == 2) {
                    mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 40://已下定
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                // From status 40 through 57, the deal step is also lit when dealPerfect is 2.
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 41://下定退回
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 45://审核中（业务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 50://审核中（财务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 55://审核中（业务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 56://审核通过（业务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            case 57://审核中（财务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                if (mReportOrderDetail.dealPerfect == 2) {
                    mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                }
                break;
            // From 60 on, the first four steps are always lit.
            case 60://已成交
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 61://成交退回
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 65://审核中（业务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);

                break;
            case 70://审核中（财务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 75://审核中（业务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 76://待结佣
            case 77://审核中（财务）
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                break;
            // Only 80 and 105 light the last step, and they use bg_login_color, the counterpart of
            // the bg_light_gray_color that setNoState uses.
            case 80://已结佣
            case 105://结佣失效
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu);
                mTvSdCharge.setBackgroundResource(R.drawable.bg_login_color);
                break;
            // 95 and 100 light only the first step, the same as the early statuses 5 to 20.
            case 95://到访失效
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
            case 100://到访失效
                mTvSdReport.setBackgroundResource(R.drawable.cd_jindu);
                break;
        }
    }

    /**
     * Resets all five steps to their unreached backgrounds. The charge step uses its own grey
     * drawable.
     */
    private void setNoState() {
        mTvSdReport.setBackgroundResource(R.drawable.cd_jindu_hui);
        mTvSdVisit.setBackgroundResource(R.drawable.cd_jindu_hui);
        mTvSdReserve.setBackgroundResource(R.drawable.cd_jindu_hui);
        mTvSdDeal.setBackgroundResource(R.drawable.cd_jindu_hui);
        mTvSdCharge.setBackgroundResource(R.drawable.bg_light_gray_color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    /**
     * Handles every clickable view in one switch. Actions that need a record are skipped while
     * that record is still null.
     */
    @OnClick({R.id.tv_demand, R.id.tv_matching, R.id.m_tv_sd_contact_manager, R.id.m_tv_sd_relact, R.id.m_tv_sd_phone, R.id.m_tv_sd_message, R.id.m_btn_sd_sure, R.id.iv_entrust_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // Text and call go to the customer's mobile. The manager and delegate buttons call
            // numbers from the order record.
            case R.id.m_tv_sd_message:
                if (mCustDetail != null)
                    sendMessage(mCustDetail.CustMobile);
                break;
            case R.id.m_tv_sd_phone:
                if (mCustDetail != null)
                    callPhone(mCustDetail.CustMobile);
                break;
            case R.id.m_tv_sd_contact_manager:
                if (mReportOrderDetail != null)
                    callPhone(mReportOrderDetail.usMobile);
                break;
            case R.id.m_tv_sd_relact:
                // Opens the related-customer list for this order. The extras are the order id and
                // the customer's mobile.
                if (mCustDetail != null) {
                    intent = new Intent(getApplicationContext(), LinkedCustomActivity.class);
                    intent.putExtra("roId", roId);
                    intent.putExtra("cNum", mCustDetail.CustMobile);
                    startActivity(intent);
                }
                break;
            case R.id.tv_demand:
                if (mCustDetail != null) {
                    CustomerDemandActivity.luncherActivity(this, "CustomerDetail", mCustDetail);
                }
                break;
            case R.id.tv_matching:
                ReportHouseActivity.luncerActivity(this, "CustomerReport", mCustDetail);
                break;
            case R.id.iv_entrust_phone:
                if (mReportOrderDetail != null) {
                    callPhone(mReportOrderDetail.uzMobile);
                }
                break;
            case R.id.m_btn_sd_sure:
                if (mReportOrderDetail != null) {
                    // Status 10 goes to ConfirmArriveActivity with the order id parsed from the
                    // record's roId string. Every other status goes to ApplyConfirmActivity with
                    // the current actionType. Both use request code 601, which onActivityResult
                    // answers by reloading.
                    if (mReportOrderDetail.roStatus == 10) {
                        ConfirmArriveActivity.start(this, Integer.parseInt(mReportOrderDetail.roId), 601);
                    } else {
                        intent = new Intent(getApplicationContext(), ApplyConfirmActivity.class);
                        intent.putExtra("CustDetail", mCustDetail);
                        intent.putExtra("roId", roId);
                        intent.putExtra("actionType", actionType);
                        intent.putExtra("gName", mReportOrderDetail.gName);
                        startActivityForResult(intent, 601);
                    }
                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call. The field intent is overwritten here, so after any click it no longer holds the
     * launching intent.
     */
    private void callPhone(String mobile) {
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The smsto: URI opens a messaging app addressed to the given number.
     */
    private void sendMessage(String mobile) {
        Uri uri = Uri.parse("smsto:" + mobile);
        startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }

    /**
     * Each request code gets its own response. 257 with RESULT_OK reloads only the customer. 101
     * marks this screen RESULT_OK for its own caller. 601 does the same and also reloads both
     * records through initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && resultCode == RESULT_OK) {
            if (custId != -1) {
                presenter.getCustomDetail(custId);
            }
        } else if (requestCode == 101) {
            setResult(RESULT_OK);
        } else if (requestCode == 601) {
            setResult(RESULT_OK);
            initData();
        }
    }
}
