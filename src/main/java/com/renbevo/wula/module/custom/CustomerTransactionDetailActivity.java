/*
 * Shows one customer's profile and the progress of one report order, fetched by the ids passed in
 * the launching intent. initParams reads custId and roId, then initTitleBar wires the back button
 * and calls initData, which sends one request for each id that isn't -1. Each response is parsed
 * with Gson into CustDetail or ReportOrderDetail and passed to a setter that fills the views and
 * keeps the object. onViewClicked reads those kept objects to dial, report again or show the raw
 * number, and does nothing while they are still null. A successful return with request code 272
 * reloads the order detail.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.OrderStateManager;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.common.CustomerGrade;
import com.renbevo.wula.common.CustomerSex;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.MiddleTextView;
import com.renbevo.wula.widgets.OrderStateAxisView;
import com.renbevo.wula.widgets.Topbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerTransactionDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile_tag)
    TextView tvMobileTag;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.orderStateView)
    OrderStateView orderStateView;
    @BindView(R.id.orderAxisView)
    OrderStateAxisView orderAxisView;
    @BindView(R.id.btn_close)
    MiddleTextView btnClose;

    /**
     * Customer and report-order ids from the intent; -1 means the extra was absent, and that
     * request is skipped. Both stay 0 until initParams runs, and 0 is not skipped.
     */
    private int custId;
    private int roId;

    /**
     * Set only by the response setters, so they stay null until the matching request succeeds; the
     * click handlers check for that.
     */
    private ReportOrderDetail orderDetail;
    private CustDetail customerDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_transaction_detail;
    }

    @Override
    protected void initParams() {
        custId = getIntent().getIntExtra("custId", -1);
        roId = getIntent().getIntExtra("roId", -1);
    }

    @Override
    protected void initTitleBar() {
        topbar.setOnNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orderStateView.setPrimaryColor(Utils.getResources().getColor(R.color.colorAccent));
        // Loading starts here, so it depends on initParams having already filled custId and roId.
        initData();
    }

    private void initData() {
        if (custId != -1) {
            // Only the customer request shows the progress indicator, and its callbacks hide it on
            // success and on error; the order request never touches it.
            showProgress();
            handlerCustomDetail(custId);
        }
        if (roId != -1) {
            handlerReportOrderDetail(roId);
        }
    }

    @OnClick({R.id.iv_call, R.id.tv_mobile, R.id.btn_add, R.id.tv_call_garden, R.id.btn_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_call) {
            if (customerDetail != null) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. Taps before the customer detail arrives are ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDetail.CustMobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn_add) {
            if (customerDetail != null) {
                // Passes the loaded customer to ReportHouseActivity with the "CustomerReport" tag.
                ReportHouseActivity.luncerActivity(this, "CustomerReport", customerDetail);
            }
        } else if (view.getId() == R.id.tv_mobile) {
            if (customerDetail != null) {
                // Replaces the number formatted by CommonUtil.formatMobile in setCustomViewData
                // with the raw CustMobile; nothing here restores the formatted form.
                tvMobile.setText(customerDetail.CustMobile);
            }
        } else if (view.getId() == R.id.tv_call_garden) {
            if (orderDetail != null) {
                // Dials usMobile from the order response, not the customer's number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.usMobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btn_close) {
            // Toggles on the axis's current visibility: if it is visible it is hidden and the
            // button gets the down arrow; otherwise it is shown with the up arrow, and the button
            // label changes each time.
            if (orderAxisView.getVisibility() == View.VISIBLE) {
                btnClose.setText("展开");
                btnClose.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_double_arrow_down), null);
                orderAxisView.setVisibility(View.GONE);
            } else {
                btnClose.setText("收起");
                btnClose.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_double_arrow_up), null);
                orderAxisView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 272 refreshes. The order is fetched again with the
        // existing roId, even when that is -1.
        if (resultCode == RESULT_OK && requestCode == 272) {
            handlerReportOrderDetail(roId);
        }
    }

    private void setCustomViewData(CustDetail customerDetail) {
        this.customerDetail = customerDetail;
        tvName.setText(customerDetail.CustName);
        // Takes the first character of the name for tvSurname. An empty name throws here after
        // tvName is already set; the caller's catch absorbs it, so sex, grade and mobile stay
        // unfilled.
        tvSurname.setText(this.customerDetail.CustName.substring(0, 1));
        tvSex.setText(CustomerSex.valueShow(this.customerDetail.CustSex));
        tvLevel.setText(CustomerGrade.valueOf(this.customerDetail.CustGarde));
        tvMobile.setText(CommonUtil.formatMobile(this.customerDetail.CustMobile));
    }

    private void setOrderViewData(ReportOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        tvGarden.setText(orderDetail.gName);
        // Status text and last update date, joined by a full-width space.
        tvState.setText(orderDetail.roStatusText + "　" + orderDetail.lastUpdateDate);
        // The stage index from OrderStateManager picks among the five fixed stage labels passed
        // after it.
        orderStateView.setState(OrderStateManager.getStage(orderDetail.roStatus), "报备", "到访", "下定", "成交", "结佣");
        // Without a flow list the axis keeps whatever data it already had.
        if (orderDetail.flowList != null) {
            // Map each flow status code to its position on the axis
            Map<Integer, String> mapData = new HashMap<>();
            // Status codes map to descending axis slots: "5" to 4, "25" to 3, "50" to 2, "70" to
            // 1, and "76" or "80" to 0. Other codes are skipped. A later entry for the same slot
            // overwrites the earlier date, so "76" followed by "80" leaves the "80" date at slot
            // 0.
            for (ReportOrderDetail.FlowListBean bean : orderDetail.flowList) {
                if ("5".equals(bean.status)) {
                    mapData.put(4, bean.createDate);
                } else if ("25".equals(bean.status)) {
                    mapData.put(3, bean.createDate);
                } else if ("50".equals(bean.status)) {
                    mapData.put(2, bean.createDate);
                } else if ("70".equals(bean.status)) {
                    mapData.put(1, bean.createDate);
                } else if ("76".equals(bean.status) || "80".equals(bean.status)) {
                    mapData.put(0, bean.createDate);
                }
            }
            orderAxisView.setDataList(mapData);
        }
    }


    /**
     * Fetches the customer detail for id and passes it to setCustomViewData. RxSubscriber hands
     * the body over as a JSONObject, which is turned back into a string for GsonConvert.
     */
    private void handlerCustomDetail(int id) {
        this.addSubscription(IHttpRequest.getInstance().getCustomerDetail(id)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            CustDetail customerDetail = GsonConvert.fromJson(jsonObject.toString(), new TypeToken<CustDetail>() {
                            }.getType());
                            setCustomViewData(customerDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Hides the progress indicator before showing the server message, so it
                        // does not stay up after a failed request.
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * Same flow as handlerCustomDetail but for the order detail and without progress handling.
     * onActivityResult calls it again to refresh.
     */
    private void handlerReportOrderDetail(int id) {
        this.addSubscription(IHttpRequest.getInstance().getReportOrderDetail(id)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            ReportOrderDetail orderDetail = GsonConvert.fromJson(jsonObject.toString(), new TypeToken<ReportOrderDetail>() {
                            }.getType());
                            setOrderViewData(orderDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Errors only show a toast; orderDetail keeps its previous value.
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

}
