/*
 * Shows one entrusted customer, looked up by the code passed to start: header info, a follow-up
 * list and a card for the first order. Both data sets come from EntrustDetailModel's LiveData
 * fields. initTitleBar builds the list adapter, registers observers, then asks the model to load
 * the customer and the order list. Tap handlers read the latest LiveData values or the stored
 * first order. Before data has arrived, each tap does nothing and opens no follow-up, butler,
 * dialer or order screen.
 */
package com.renbevo.wula.module.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.base.widget.OrderStateView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.entity.EntrustOrderEntity;
import com.renbevo.wula.module.adapter.ButlerCustomerFollowAdapter;
import com.renbevo.wula.module.butler.ButlerCustomerFollowActivity;
import com.renbevo.wula.module.butler.ButlerCustomerOrderActivity;
import com.renbevo.wula.module.butler.ButlerDetailActivity;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.viewmodel.EntrustDetailModel;

import java.io.Serializable;
import java.util.List;

public class CustomerEntrustDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_entrust)
    TextView tvEntrust;
    @BindView(R.id.ll_order)
    ConstraintLayout layoutOrder;
    @BindView(R.id.tv_garden)
    TextView tvGarden;
    @BindView(R.id.tv_state_show)
    TextView tvStateShow;
    @BindView(R.id.orderStateView)
    OrderStateView orderStateView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.layout_order_parent)
    RelativeLayout layoutOrderParent;


    /**
     * The key read from the "code" extra; it is used for both model loads.
     */
    private String code;
    private EntrustDetailModel mViewModel;
    private ButlerCustomerFollowAdapter mAdapter;
    /**
     * The first order from the loaded list. It stays null until a non-empty list arrives, and the
     * order-card tap checks it.
     */
    private EntrustOrderEntity mOrder;

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, CustomerEntrustDetailActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("委托客户");
        initToolbar(toolbar);
        // The adapter must exist before the observers run, because the customer callback calls
        // replaceData on it.
        initRecyclerview();
        initObserve();
    }

    private void initObserve() {
        // ViewModelProviders.of(this) scopes the model to this activity, so one instance is shared
        // by both observers and the click handler.
        mViewModel = ViewModelProviders.of(this).get(EntrustDetailModel.class);
        mViewModel.detailObserve.observe(this, new Observer<CustomerEntity>() {
            @Override
            public void onChanged(CustomerEntity customerEntity) {
                initCustomerInfo(customerEntity);
            }
        });
        mViewModel.orderListObserve.observe(this, new Observer<List<EntrustOrderEntity>>() {
            @Override
            public void onChanged(List<EntrustOrderEntity> orders) {
                // A null or empty list leaves mOrder null and does not touch the order card. Only
                // element 0 is shown even when there are several orders.
                if (orders != null && !orders.isEmpty()) {
                    setFristOrderInfo(orders.get(0));
                }
            }
        });
        // The loads start after both observers are registered, so their results reach
        // initCustomerInfo and setFristOrderInfo.
        mViewModel.handlerCustomerDetail(code);
        mViewModel.handlerOrderList(code);
    }

    private void initRecyclerview() {
        mAdapter = new ButlerCustomerFollowAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_record_more, R.id.tv_entrust, R.id.tv_call, R.id.ll_order, R.id.tv_order_more, R.id.btn_contact})
    public void onViewClicked(View view) {
        Intent intent;
        // Every case except ll_order needs the customer or order LiveData to hold a value first.
        switch (view.getId()) {
            case R.id.tv_record_more:
                if (mViewModel.detailObserve.getValue() != null) {
                    ButlerCustomerFollowActivity.start(this, mViewModel.detailObserve.getValue().schCustList);
                }
                break;
            case R.id.tv_entrust:
                if (mViewModel.detailObserve.getValue() != null) {
                    ButlerDetailActivity.start(this, mViewModel.detailObserve.getValue().uzId);
                }
                break;
            case R.id.tv_call:
                if (mViewModel.detailObserve.getValue() != null) {
                    // ACTION_DIAL opens the dialer with the customer's number (czMobile) filled in
                    // without placing the call. btn_contact does the same with uzMobile.
                    intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mViewModel.detailObserve.getValue().czMobile));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.btn_contact:
                if (mViewModel.detailObserve.getValue() != null) {
                    intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mViewModel.detailObserve.getValue().uzMobile));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            // mOrder is passed under the "order" key for ButlerCustomerOrderActivity to read.
            case R.id.ll_order:
                if (mOrder != null) {
                    intent = new Intent(this, ButlerCustomerOrderActivity.class);
                    intent.putExtra("order", mOrder);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_more:
                if (mViewModel.orderListObserve.getValue() != null) {
                    intent = new Intent(this, CustomerEntrustRecordActivity.class);
                    // The whole list goes under "order_list", cast to Serializable, and
                    // CustomerEntrustRecordActivity reads it back with the same key.
                    intent.putExtra("order_list", (Serializable) mViewModel.orderListObserve.getValue());
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    private void initCustomerInfo(CustomerEntity customerEntity) {
        // A null entity leaves whatever the views already show.
        if (customerEntity == null) {
            return;
        }
        ImageManager.load(this, customerEntity.imgface)
                .circle()
                .into(ivHeader);

        tvName.setText(customerEntity.czName);
        tvSex.setText(customerEntity.sexText);
        tvMobile.setText(customerEntity.getCustomerMobileSpace());
        tvEntrust.setText(customerEntity.uzName);

        // The follow-up list is replaced as a whole with the entity's schCustList, the same list
        // that the record-more tap passes on.
        mAdapter.replaceData(customerEntity.schCustList);
    }

    private void setFristOrderInfo(EntrustOrderEntity orderEntrity) {
        this.mOrder = orderEntrity;
        // The order card's container is made visible only here, once a first order exists.
        layoutOrderParent.setVisibility(View.VISIBLE);
        tvGarden.setText(orderEntrity.gName);
        tvStateShow.setText(orderEntrity.statusText);
        orderStateView.setState(orderEntrity.getOrderProcess());
        tvState.setText(orderEntrity.statusText + "\u3000" + orderEntrity.lastUpdateDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_entrust_detail;
    }
}
