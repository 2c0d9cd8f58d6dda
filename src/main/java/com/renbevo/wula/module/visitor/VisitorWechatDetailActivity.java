/*
 * Shows one WeChat share record and who visited it: a header from the ShareListBean passed under
 * EXTRA_DATA, the visit counts, and a list of visitors. initTitleBar reads the bean, sets the
 * adapter's click handlers, and calls toObserve to create the view model and subscribe. It then
 * fills the header and requests the visit list by share type and related id. Tapping a visitor
 * opens VisitorRecordActivity with that row, and a row's add button opens the customer add dialog
 * for that visitor.
 */
package com.renbevo.wula.module.visitor;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.dialog.CustomerAddDialog;
import com.renbevo.wula.entity.VisitorStatistics;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.module.adapter.VisitorWechatDetailAdapter;
import com.renbevo.wula.module.store.StoreActionActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.MyVisitorViewModel;

import java.io.Serializable;

/**
 * 微信分享详情
 */
public class VisitorWechatDetailActivity extends BaseActivity {
    /**
     * Intent key holding the share bean; it is read in initTitleBar rather than initParams.
     */
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_visitor_statistics)
    TextView tvVisitorStatistics;

    private VisitorWechatDetailAdapter mAdapter;


    private MyVisitorViewModel mMyVisitorViewModel;

    /**
     * Share record from the intent; its srType sets both the type label and where a row's share
     * button leads.
     */
    private WechatShareEntity.ShareListBean mShareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_wechat_detail;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("微信分享记录");
        initToolbar(toolbar);
        mShareBean = (WechatShareEntity.ShareListBean) getIntent().getSerializableExtra(EXTRA_DATA);

        mAdapter = new VisitorWechatDetailAdapter();
        // Share button navigation follows the screen's share type, not the tapped row: type 1 goes
        // to the garden tab and type 2 to the store action screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_share) {

                    if (mShareBean.getSrType() == 1) {
                        // 楼盘
                        Intent intent = new Intent(VisitorWechatDetailActivity.this, TabHostActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("tabId", "garden");
                        startActivity(intent);
                    } else if (mShareBean.getSrType() == 2) {
                        // 动态
                        Intent intent = new Intent(VisitorWechatDetailActivity.this, StoreActionActivity.class);
                        startActivity(intent);
                    }

                } else if (view.getId() == R.id.tv_add) {
                    // Null-checked because getItem can return null for a position outside the
                    // data.
                    if (mAdapter.getItem(position) != null){
                        showCustomerAdd(mAdapter.getItem(position).getWcOpenId(), mAdapter.getItem(position).getWcNickName(), mAdapter.getItem(position).getCustMobile());
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取访客详情
                Intent intent = new Intent(VisitorWechatDetailActivity.this, VisitorRecordActivity.class);
                // The row is cast to Serializable for the extra, and VisitorRecordActivity casts
                // it back to VisitorBase, so the adapter's items must be of that type.
                intent.putExtra(VisitorRecordActivity.EXTRA_ENTITY, (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }
        });

        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        // toObserve must run before the request below, since it creates mMyVisitorViewModel and
        // subscribes before results arrive.
        toObserve();

        setView();

        // Without a share bean, the header keeps its layout text and no list is requested.
        if (mShareBean != null) {
            mMyVisitorViewModel.handlerVisitListData(mShareBean.getSrType(), mShareBean.getSrRelationId());
        }
    }

    private void setView() {

        if (mShareBean != null) {
            // Types other than 1 and 2 leave tvType with its layout text.
            if (mShareBean.getSrType() == 1) {
                tvType.setText("楼盘");
            } else if (mShareBean.getSrType() == 2) {
                tvType.setText("动态");
            }
            tvTitle.setText(mShareBean.getSrRelationName());

            // An empty last-share date leaves tvInfo unchanged; otherwise the date is reformatted
            // with the year-to-second style.
            if (!TextUtils.isEmpty(mShareBean.getSrLastShareDate())){
                tvInfo.setText(DateUtils.StringToString(mShareBean.getSrLastShareDate(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS));
            }
        }
    }

    private void toObserve() {
        mMyVisitorViewModel = ViewModelProviders.of(this).get(MyVisitorViewModel.class);
        mMyVisitorViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtils.showShortToast(message);
            }
        });

        mMyVisitorViewModel.getStatisticsData().observe(this, new Observer<VisitorStatistics>() {
            @Override
            public void onChanged(VisitorStatistics mStatisticsData) {
                if (mStatisticsData != null) {
                    // Each count is appended only when it is non-empty; for example, total "12"
                    // and today "3" give "共12次访问，今日3次", and when both are empty the text is blank.
                    SpanUtils mSpanUtils = new SpanUtils();
                    if (!TextUtils.isEmpty(mStatisticsData.getTotalVisitNum())){
                        mSpanUtils.append("共").append(mStatisticsData.getTotalVisitNum()).setForegroundColor(Color.parseColor("#FF2320")).append("次访问");
                    }
                    if (!TextUtils.isEmpty(mStatisticsData.getTodayVisitNum())){
                        mSpanUtils.append("，今日").append(mStatisticsData.getTodayVisitNum()).setForegroundColor(Color.parseColor("#FF2320")).append("次");
                    }

                    tvVisitorStatistics.setText(mSpanUtils.create());

                    // addData appends, so each emission adds its visitors after the rows already
                    // shown.
                    if (mStatisticsData.getVisitUserArr() != null){
                        mAdapter.addData(mStatisticsData.getVisitUserArr());
                    }
                }
            }
        });
    }
    /**
     * wcOpenId comes from the tapped row and is captured for the confirm callback; the dialog
     * hands back the name and mobile, possibly edited.
     */
    private void showCustomerAdd(String wcOpenId, String nickName, String mobile) {
        new CustomerAddDialog(this, nickName, mobile).setListener(new CustomerAddDialog.OnCustomerAddListener() {
            @Override
            public void onAdd(String custName, String custMoible) {
                if (mMyVisitorViewModel != null) {
                    mMyVisitorViewModel.handlerCustomerAdd(wcOpenId, custName, custMoible);
                }
            }
        }).show();
    }
}
