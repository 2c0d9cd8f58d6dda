/*
 * Shows one customer's details, their questionnaire entry and their report orders, and launches
 * follow-up screens for calling, texting, editing and reporting. The customer id or mobile comes
 * from the launching intent, and the presenter is asked for the detail, the questionnaire answer
 * and the order list. The results come back through the CustomDetailView callbacks, which fill the
 * views. custId, mCustDetail, purchaseIntention and the fixed list filters are shared by those
 * callbacks and the click handlers. Child screens are started with request codes, and
 * onActivityResult uses them to decide what to reload. setResult(RESULT_OK) is set along the way
 * so the caller sees a change.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.AnswerSheetList;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.module.adapter.CDReportListAdapter;
import com.renbevo.wula.module.main.GardenBuyScoreActivity;
import com.renbevo.wula.mvp.presenter.custom.CustomDetailPresenter;
import com.renbevo.wula.mvp.view.custom.CustomDetailView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.ListViewExtend;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户详情 CustomDetailActivity
 *
 */

public class CustomDetailActivity extends BaseMvpActivity<CustomDetailView, CustomDetailPresenter> implements CustomDetailView {

    @BindView(R.id.m_tv_cd_name)
    TextView mTvCdName;
    @BindView(R.id.m_tv_cd_num)
    TextView mTvCdNum;
    @BindView(R.id.m_tv_cd_sex)
    TextView mTvCdSex;
    @BindView(R.id.m_tv_cd_time)
    TextView mTvCdTime;
    @BindView(R.id.tv_count_price)
    TextView mTvCountPrice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.tv_matching)
    TextView mTvMatching;

    @BindView(R.id.m_tv_cd_level)
    TextView mTvCdLevel;
    @BindView(R.id.m_rv_custom_detail_orders)
    ListViewExtend mRvCustomDetailOrders;
    @BindView(R.id.m_rl_custom_detail_phone)
    RelativeLayout mRlCustomDetailPhone;
    @BindView(R.id.m_tv_cd_phone)
    TextView mTvCdPhone;
    @BindView(R.id.m_rl_custom_detail_msg)
    RelativeLayout mRlCustomDetailMsg;
    @BindView(R.id.m_tv_cd_message)
    TextView mTvCdMessage;

    /**
     * Shared launch intent that several handlers overwrite before each startActivity call.
     */
    private Intent intent;
    private CDReportListAdapter adapter;
    private int actionType;
    /**
     * Entrust flag sent with a new report: 1 when the first dialog item is picked, 0 for the
     * second.
     */
    private int entrust;
    /**
     * Null until getCustomDetailSuccess runs; the click handlers check it before using customer
     * fields.
     */
    private CustDetail mCustDetail;
    /**
     * One-line demand summary rebuilt on every detail load and passed to AddCustomActivity when
     * editing.
     */
    String purchaseIntention = "";
    private String mobile;
    /**
     * Filter arguments for every getReportOrderList call; with curPage 0 and pageSize 10, only the
     * first page of ten orders is requested.
     */
    private String uaMobile = null;
    private String custName = null;
    private String custMobile = null;
    private String roStatus = null;
    /**
     * -1 means no id yet; getCustomDetailSuccess replaces any value <= 0 with the id returned by
     * the server.
     */
    private int custId = -1;
    private int gId = -1;
    private int dateType = -1;
    private int curPage = 0;
    private int pageSize = 10;
    @BindView(R.id.rl_answer_layout)
    RelativeLayout rlAnswerLayout;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;

    @Override
    public CustomDetailPresenter initPresenter() {
        return new CustomDetailPresenter(this);
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("客户详情")
                .build();
        mRvCustomDetailOrders.setFocusable(false);
        // The extras are read during title-bar setup, so the first data load also starts from
        // here; a missing custId extra stays at -1.
        Intent intent = getIntent();
        custId = intent.getIntExtra("custId", -1);
        mobile = intent.getStringExtra("mobile");
        initData();
    }

    /**
     * Also called again after results for request codes 101 and 601, so every call re-sends all
     * three requests; the order in which their callbacks arrive is not fixed.
     */
    private void initData() {
        // Fixed comma-separated status filter sent with each order-list request from this screen.
        roStatus = "5,10,15,20,25,35,40,45,50,55,56,57,60,65,70,75,76,77,80,85,95,100,105";
        // Needs either an id or a mobile; for example, custId -1 with a null mobile only shows a
        // toast and sends no request.
        if (custId == -1 && TextUtils.isEmpty(mobile)) {
            showToast("客户不存在");
        } else {
            //客户详情
            presenter.getCustomDetail(custId, mobile);
            //问卷查询
            presenter.getBuyGardenScore(custId, mobile);
            //报备订单列表
            presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, curPage, pageSize);
        }
    }

    /**
     * 展示提示信息
     *
     * @param hint
     */
    @Override
    public void showToast(String hint) {
        // Empty or null hints are dropped silently.
        if (!TextUtils.isEmpty(hint)){
            Toast.makeText(this,hint,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取客户详情成功
     *
     * @param data
     */
    @Override
    public void getCustomDetailSuccess(CustDetail data) {
        // When the screen is opened by mobile only, the first list request went out with custId
        // -1; once the detail returns CustId, the list is requested again with the real id.
        if (custId <= 0) {
            custId = CommonUtil.convertInteger(data.CustId);
            //报备订单列表
            presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, curPage, pageSize);
        }
        mCustDetail = data;
        mTvCdName.setText(mCustDetail.CustName);
        mTvCdNum.setText(mCustDetail.CustMobile);
        // Only 0 maps to 男; every other value shows 女.
        mTvCdSex.setText(mCustDetail.CustSex == 0 ? "男" : "女");
        if(!TextUtils.isEmpty(mCustDetail.CustCrDate)){
            mTvCdTime.setText(DateUtils.StringToString(mCustDetail.CustCrDate, DateUtils.DateStyle.YYYY_p_MM_p_DD));
        }
        if (!TextUtils.isEmpty(mCustDetail.CustCrDate)) {
            DateUtils.StringToString(mCustDetail.CustCrDate, DateUtils.DateStyle.YYYY_p_MM_p_DD);
        }
        // Grades 0 to 3 map to A to D; any other value leaves the previous level text in place.
        switch (mCustDetail.CustGarde) {
            case 0:
                mTvCdLevel.setText("A");
                break;
            case 1:
                mTvCdLevel.setText("B");
                break;
            case 2:
                mTvCdLevel.setText("C");
                break;
            case 3:
                mTvCdLevel.setText("D");
                break;
        }
        //购买意向
        purchaseIntention = "";
        // purchaseIntention was cleared just above, so reloads after codes 104 and 257 rebuild it
        // instead of appending; each checked building type adds its name and a space.
        for (int i = 0; i < mCustDetail.CustBuildingType.size(); i++) {
            if (mCustDetail.CustBuildingType.get(i).BoxChecked == 1) {
                purchaseIntention += mCustDetail.CustBuildingType.get(i).BoxName + " ";
            }
        }
        // Region segment: province alone, district alone, or "prov-dist". Example: types "住宅 " and
        // province "广东" with no district give "住宅 | 广东 | ". When both are empty, "不限 | " is added
        // once if types were written, or twice to fill both slots.
        if (!TextUtils.isEmpty(mCustDetail.CustNeedProv) || !TextUtils.isEmpty(mCustDetail.CustNeedDist)) {
            if (!TextUtils.isEmpty(mCustDetail.CustNeedProv) && TextUtils.isEmpty(mCustDetail.CustNeedDist)) {
                purchaseIntention += "| " + mCustDetail.CustNeedProv + " | ";
            } else if (TextUtils.isEmpty(mCustDetail.CustNeedProv) && !TextUtils.isEmpty(mCustDetail.CustNeedDist)) {
                purchaseIntention += "| " + mCustDetail.CustNeedDist + " | ";
            } else {
                purchaseIntention += "| " + mCustDetail.CustNeedProv + "-" + mCustDetail.CustNeedDist + " | ";
            }
        } else {
            if (!TextUtils.isEmpty(purchaseIntention)) {
                purchaseIntention += "| " + "不限" + " | ";
            } else {
                purchaseIntention += "不限" + " | " + "不限" + " | ";
            }
        }

        //户型
        int typeBox = 0;
        // typeBox counts the checked house types so the slot reads "不限" when none are checked.
        for (int i = 0; i < mCustDetail.CustHouseType.size(); i++) {
            if (mCustDetail.CustHouseType.get(i).BoxChecked == 1) {
                typeBox = typeBox + 1;
                purchaseIntention += mCustDetail.CustHouseType.get(i).BoxName + " ";
            }
        }
        if (typeBox == 0) {
            purchaseIntention += "不限" + " | ";
        } else {
            purchaseIntention += " | ";
        }
        //预算
        if (mCustDetail.CustBudgetbegin != null) {
            purchaseIntention = purchaseIntention + mCustDetail.CustBudgetbegin + "-";
        }
        purchaseIntention = purchaseIntention +
                (mCustDetail.CustBudgetend != null && !mCustDetail.CustBudgetend.equals("-1") ? mCustDetail.CustBudgetend + "万" : "不限" + " " + "万") + " | ";
        //面积
        purchaseIntention = purchaseIntention + (mCustDetail.CustNeedbeginArea == null ? "0㎡～" : mCustDetail.CustNeedbeginArea + "～");
        purchaseIntention = purchaseIntention + (mCustDetail.CustNeedendArea != null && !mCustDetail.CustNeedendArea.equals("-1") ? mCustDetail.CustNeedendArea + "㎡" :
                "不限" + " " + "㎡");

        // These separate display strings test isEmpty rather than null, so an empty string also
        // becomes 0 or 不限. Example: begin "", end "200" gives "0-200".
        String budget = TextUtils.isEmpty(mCustDetail.CustBudgetbegin)?"0-":mCustDetail.CustBudgetbegin+"-";
        budget += TextUtils.isEmpty(mCustDetail.CustBudgetend) ||
                mCustDetail.CustBudgetend.equals("-1") ? "不限" : mCustDetail.CustBudgetend;
        mTvCountPrice.setText(budget);
        String area = TextUtils.isEmpty(mCustDetail.CustNeedbeginArea)?"0-":mCustDetail.CustNeedbeginArea+"-";
        area += TextUtils.isEmpty(mCustDetail.CustNeedendArea) ||
                mCustDetail.CustNeedendArea.equals("-1") ? "不限" : mCustDetail.CustNeedendArea;
        mTvArea.setText(area);
        // A CustBuildingTypeAll value of "-99" shows 不限 and skips the house-type list.
        if (!TextUtils.isEmpty(mCustDetail.CustBuildingTypeAll) && TextUtils.equals(mCustDetail.CustBuildingTypeAll,"-99")){
            mTvHouseType.setText("不限");
        } else {
            String houseType = "";
            for (CustDetail.CustTypeBean typeBean : mCustDetail.CustHouseType){
                if (typeBean.BoxChecked == 1){
                    // Before each further checked name is appended, every "室" in the text so far
                    // becomes "/". Example: "2室" then "3室" gives "2/" + "3室" = "2/3室". With
                    // nothing checked, the text is 待定.
                    if (!TextUtils.isEmpty(houseType)){
                        houseType = houseType.replace("室","/");
                    }
                    houseType += typeBean.BoxName;
                }
            }
            if (TextUtils.isEmpty(houseType)){
                houseType += "待定";
            }
            mTvHouseType.setText(houseType);
        }
    }

    /**
     * The smsto URI with ACTION_SENDTO opens a messaging app with the number filled in; nothing is
     * sent automatically.
     */
    private void sendMessage(String num) {
        Uri uri = Uri.parse("smsto:" + num);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(intent);
    }

    @Override
    public void getReportListSuccess(ArrayList<ReportOrderList> lists) {
        // The first result creates and attaches the adapter; later results reuse it and swap the
        // data, so the list keeps its adapter across reloads.
        if (adapter == null) {
            adapter = new CDReportListAdapter(this, lists);
            setAdaterListener(adapter);
            mRvCustomDetailOrders.setAdapter(adapter);
        } else {
            setAdaterListener(adapter);
            adapter.setDataList(lists);
        }
        // Every successful list load reports RESULT_OK to the launching screen.
        setResult(RESULT_OK);
    }

    private void setAdaterListener(CDReportListAdapter adapter) {
        // Row callbacks all read fields of this activity when they fire, so they see the latest
        // mCustDetail and custId.
        adapter.setChangeStateListener(new CDReportListAdapter.ReportListener() {
            @Override
            public void onFlowState(int roId, int flowState, String gName) {
                // Started with request code 601, whose result reloads all data through initData.
                intent = new Intent(getApplicationContext(), ApplyConfirmActivity.class);
                intent.putExtra("CustDetail", mCustDetail);
                intent.putExtra("roId", roId);
                intent.putExtra("actionType", flowState);
                intent.putExtra("gName", gName);
                startActivityForResult(intent, 601);
            }

            @Override
            public void onGoToRelation(int roId) {
                // Uses mCustDetail.CustMobile, so it relies on the detail having loaded before the
                // row is tapped.
                intent = new Intent(getApplicationContext(), LinkedCustomActivity.class);
                intent.putExtra("roId", roId);
                intent.putExtra("cNum", mCustDetail.CustMobile);
                startActivity(intent);
            }

            @Override
            public void onGoToDetail(int roId,int status) {
                // Passes the order id and the current custId to the transaction detail screen.
                intent = new Intent(CustomDetailActivity.this, CustomerTransactionDetailActivity.class);
                intent.putExtra("roId", roId);
                intent.putExtra("custId", custId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void updateReportByASuccess() {
        //报备订单列表
        presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, curPage, pageSize);
    }

    @Override
    public void getReportOrderDetailSuccess(ReportOrderDetail data) {
        // The progress indicator is hidden even when nothing is shown; the dialog appears only for
        // a non-null detail with at least one flow entry.
        hideProgress();
        ArrayList<String> items = new ArrayList<>();
        if(data != null && data.flowList.size() > 0){
            for(int i=0; i < data.flowList.size(); i++){
                // Each line is the status text plus the part of createDate before its first space.
                items.add(data.flowList.get(i).statusText + " " + data.flowList.get(i).createDate.split(" ")[0]);
            }
            MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .title("订单详情")
                    .items(items)
                    .show();
        }
    }

    @Override
    public void newReportSuccess(ArrayList<String> hint) {
        // Not cancelable, so the only exit is the confirm button, which reports RESULT_OK and
        // closes this screen.
        new MaterialDialog.Builder(this)
                .items(hint)
                .positiveText("确定")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        setResult(RESULT_OK);
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void setBuyScoreAnswer(AnswerSheetList answerLists) {
        // The questionnaire row is made visible only here; tapping it later needs the presenter's
        // stored answer.
        rlAnswerLayout.setVisibility(View.VISIBLE);
        tvAnswerTime.setText(answerLists.subTime);
    }

    @OnClick({R.id.m_btn_reset, R.id.m_tv_cd_message, R.id.m_btn_cd_report_house, R.id.m_tv_cd_phone, R.id.rl_answer_layout, R.id.tv_demand, R.id.tv_matching})
    public void onClick(View view) {
        // The phone and message cases log an analytics event before acting, then act only once the
        // detail has loaded.
        switch (view.getId()) {
            case R.id.m_tv_cd_phone:
                MobclickAgent.onEvent(this, "36");
                if (mCustDetail != null){
                    callPhone(mCustDetail.CustMobile);
                }
                break;
            case R.id.m_tv_cd_message:
                MobclickAgent.onEvent(this, "37");
                if (mCustDetail != null){
                    sendMessage(mCustDetail.CustMobile);
                }
                break;
            case R.id.m_btn_cd_report_house:
                // Opens the garden picker with request code 103; its selection comes back through
                // onActivityResult to setReportData.
                intent = new Intent(this, ReportHouseActivity.class);
                intent.putExtra("cName", mTvCdName.getText().toString().trim());
                intent.putExtra("from","SearchDetail");
                startActivityForResult(intent, 103);
                break;
            case R.id.m_btn_reset:
                if (mCustDetail != null){
                    // Opens the edit screen with request code 104, passing the customer and the
                    // current demand summary.
                    intent = new Intent(getApplicationContext(), AddCustomActivity.class);
                    intent.putExtra("addOrReport", 0);
                    intent.putExtra("CustDetail", mCustDetail);
                    intent.putExtra("purchaseIntention", purchaseIntention);
                    startActivityForResult(intent, 104);
                }
                break;
            case R.id.rl_answer_layout:
                // Requires both the loaded detail and the answer the presenter kept from
                // getBuyGardenScore.
                if (mCustDetail != null && presenter.getCustomerAnswer() != null){
                    Intent intent = new Intent(this,GardenBuyScoreActivity.class);
                    intent.putExtra("answer_id",presenter.getCustomerAnswer().uasId);
                    intent.putExtra("customer_name",mCustDetail.CustName);
                    intent.putExtra("customer_mobile",mCustDetail.CustMobile);
                    startActivity(intent);
                }
                break;
            case R.id.tv_demand:
                if (mCustDetail != null){
                    CustomerDemandActivity.luncherActivity(this, "CustomerDetail", mCustDetail);
                }
                break;
            case R.id.tv_matching:
                // Opens the matching report screen with the "CustomerReport" source and the
                // current detail.
                ReportHouseActivity.luncerActivity(this,"CustomerReport",mCustDetail);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 and 601 reload everything, 103 handles a garden selection, and 104 refetches the
        // detail whatever the resultCode. 257 refetches only on RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
            case 601:
                setResult(RESULT_OK);
                initData();
                break;
            case 103:
                if (data != null) {
                    // The "selectHouseMap" extra is cast to a list of GardenList; an empty or
                    // missing list does nothing.
                    ArrayList<GardenList> selectedHouseIdList = (ArrayList<GardenList>) data.getSerializableExtra("selectHouseMap");
                    if (selectedHouseIdList != null && selectedHouseIdList.size() > 0) {
                        setReportData(selectedHouseIdList);
                    }
                }
                break;
            case 104:
                presenter.getCustomDetail(custId, mobile);
                setResult(RESULT_OK);
                break;
            case 257:
                //问卷调查返回
                if (resultCode == RESULT_OK) {
                    presenter.getCustomDetail(custId, mobile);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each garden id is parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. Duplicate ids collapse to one key, and the last name wins. Every id
     * maps to 0.
     */
    private void setReportData(ArrayList<GardenList> selectedHouseIdList) {
        if (selectedHouseIdList.size() > 0) {
            HashMap<Integer, Integer> gardenIdMap = new HashMap<>();
            HashMap<Integer, String> gardenNameMap = new HashMap<>();
            for (int i=0; i<selectedHouseIdList.size(); i++){
                gardenIdMap.put(Integer.parseInt(selectedHouseIdList.get(i).getGardenId()), 0);
                gardenNameMap.put(Integer.parseInt(selectedHouseIdList.get(i).getGardenId()), selectedHouseIdList.get(i).getGardenName());
            }
            new MaterialDialog.Builder(this)
                    .title("是否委托")
                    .items(R.array.isAuthorize)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Item 0 sets entrust to 1 and item 1 sets it to 0; any other index
                            // keeps the previous value. The report is sent for this one customer
                            // only.
                            switch (which) {
                                case 0:
                                    entrust = 1;
                                    break;
                                case 1:
                                    entrust = 0;
                                    break;
                            }
                            if (gardenIdMap != null && gardenIdMap.size() > 0 &&
                                    gardenNameMap != null && gardenNameMap.size() > 0) {
                                ArrayList<Integer> customerList = new ArrayList<>();
                                customerList.add(custId);
                                presenter.newReport(customerList, gardenIdMap, gardenNameMap,entrust);
                            }
                            dialog.dismiss();
                        }
                    })
                    .canceledOnTouchOutside(true)
                    .positiveText("取消报备")
                    .positiveColor(getResources().getColor(R.color.color_hint))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // The "取消报备" button only closes the dialog, and no report is sent.
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity, whose views the @BindView fields point to.
        return R.layout.activity_custom_detail;
    }

}
