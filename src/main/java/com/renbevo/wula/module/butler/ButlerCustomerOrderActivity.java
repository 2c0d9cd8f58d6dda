/*
 * Shows one entrusted customer's order: customer fields from the order passed in the launch extra,
 * and a newest-first progress timeline built from a detail request. initTitleBar reads the "order"
 * extra. When it is present, the screen requests the detail by zroId and fills the header from the
 * extra straight away, while the timeline waits for the response. A successful response replaces
 * orderEntity, so the call and entrust buttons then use the fetched values. Without the extra
 * nothing loads and both buttons do nothing.
 */
package com.renbevo.wula.module.butler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.ButlerOrderTimeline;
import com.renbevo.wula.entity.EntrustOrderEntity;
import com.renbevo.wula.module.adapter.ButlerCustomerOrderAdapter;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 管家客户订单详情
 * */
public class ButlerCustomerOrderActivity extends BaseActivity {

    @BindView(R.id.title_left_imageview)
    ImageView topbarLeftImg;
    @BindView(R.id.title_middle_textview)
    TextView topbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_entrust)
    TextView tvEntrust;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.tv_state_show)
    TextView tvStateShow;
    @BindView(R.id.orderStateView)
    OrderStateView orderStateView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private ButlerCustomerOrderAdapter mAdapter;
    /**
     * Null when no extra was passed; otherwise it holds the extra's order until a detail response
     * parses and builds, and the fetched order after that.
     */
    private EntrustOrderEntity orderEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butler_customer_order;
    }

    @Override
    protected void initTitleBar() {
        initTopbar();
        initRecyclerView();
        orderEntity = (EntrustOrderEntity) getIntent().getSerializableExtra("order");
        if (orderEntity != null) {
            handlerOrderDetail(orderEntity.zroId);
            initCustomerInfo();
        }
    }

    private void initTopbar() {
        topbarLeftImg.setVisibility(View.VISIBLE);
        topbarLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbarTitle.setVisibility(View.VISIBLE);
        topbarTitle.setText("订单详情");
    }

    private void initCustomerInfo() {
        tvName.setText(orderEntity.custName);
        tvMobile.setText(orderEntity.getCustomerMobileSpace());
        tvSex.setText(orderEntity.custSex);
        tvEntrust.setText(orderEntity.uzName);
        tvGarden.setText(orderEntity.gName);
    }

    private void initRecyclerView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ButlerCustomerOrderAdapter();
        mRecyclerview.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_call, R.id.tv_entrust})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_call) {
            //拨打电话
            if (orderEntity != null) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderEntity.custMobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_entrust) {
            if (orderEntity != null) {
                // Opens the butler's detail screen for the order's uzId.
                ButlerDetailActivity.start(this, orderEntity.uzId);
            }
        }
    }

    private void handlerOrderDetail(String zroId) {
        // Looks up the order by zroId; a failed request shows its message as a toast and leaves
        // the screen unchanged.
        ZRequestRepository.getInstance().getOrderDetail(zroId)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            // If parsing or building the timeline fails, the error is printed, a
                            // toast is shown, and the list and orderEntity stay as they were.
                            EntrustOrderEntity entity = GsonConvert.fromJson(t.optString("data"), EntrustOrderEntity.class);
                            List<ButlerOrderTimeline> mData = buildOrderList(entity);
                            orderEntity = entity;
                            mAdapter.replaceData(mData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("订单详情加载失败");
                        }

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * 构件客户订单进度
     */
    private List<ButlerOrderTimeline> buildOrderList(EntrustOrderEntity entity) {
        // A negative process value adds nothing, so the list comes back empty.
        int reHouseState = entity.getOrderProcess();
        List<ButlerOrderTimeline> tempList = new ArrayList<>();
        // The timeline runs newest first, from getOrderProcess() down to 0 (已报备), so a process
        // of 0 gives that one step. Only the first entry gets isReHouseState true. Step 3 is added
        // only when reHouseStep is 2, and step 2 only when it is 1. For example, process 4 with
        // reHouseStep 2 gives 已退房, 已成交, 已到访, 已报备.
        for (int i = reHouseState; i >= 0; i--) {
            // The flag goes to the entry for the process value itself. If the reHouseStep check
            // skips that step, for example process 3 with reHouseStep 1, no entry carries the
            // flag.
            boolean isReHouseState = i == reHouseState;
            if (i == 4) {
                //已退房
                tempList.add(new ButlerOrderTimeline(i, "已退房", entity.reHouseSysDate, isReHouseState));
            } else if (i == 3) {
                //已成交
                if (entity.reHouseStep == 2) {
                    tempList.add(new ButlerOrderTimeline(i, "已成交", entity.dealSysDate, isReHouseState));
                }
            } else if (i == 2) {
                //已下定
                if (entity.reHouseStep == 1) {
                    tempList.add(new ButlerOrderTimeline(i, "已下定", entity.paymentSysDate, isReHouseState));
                }
            } else if (i == 1) {
                //已到访
                tempList.add(new ButlerOrderTimeline(i, "已到访", entity.visitSysDate, isReHouseState));
            } else if (i == 0) {
                //已报备
                SpanUtils reportedText = new SpanUtils()
                        .appendLine("已报备")
                        .appendLine("报备客户：" + entity.custName)
                        .appendLine("有效期至：" + entity.visitSafetyDate)
                        .create();
                // The three lines from the builder become the step text through toString, and this
                // step uses createDate as its date.
                String content = reportedText.toString();

                tempList.add(new ButlerOrderTimeline(i, content, entity.createDate, isReHouseState));
            }
        }
        return tempList;
    }
}
