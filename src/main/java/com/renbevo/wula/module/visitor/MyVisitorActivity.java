/*
 * Shows a list of visitors under a header with today's and total visitor counts, refreshed by
 * pull-to-refresh. initTitleBar sets the refresh listener, builds the adapter, subscribes to the
 * view model, and finally starts an automatic refresh that performs the first load. Each refresh
 * empties the adapter and asks the view model for data. Delivered data sets the header and appends
 * rows, while an error only stops the refresh indicator. Tapping a row opens VisitorRecordActivity
 * with that row's item.
 */
package com.renbevo.wula.module.visitor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.VisitorUserData;
import com.renbevo.wula.module.adapter.MyVisitorAdapter;
import com.renbevo.wula.viewmodel.MyVisitorViewModel;

import java.io.Serializable;

public class MyVisitorActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private MyVisitorAdapter mAdapter;

    private MyVisitorViewModel mVisitorViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_visitor;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("我的访客");
        initToolbar(toolbar);

        // The listener uses mAdapter and mVisitorViewModel, which are assigned only further down,
        // so the first refresh is requested by autoRefresh at the end, after both exist.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared first because the data observer appends with addData; without this, each
                // refresh would add the same rows again.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mVisitorViewModel.handlerVisitorData();
            }
        });

        mAdapter = new MyVisitorAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyVisitorActivity.this, VisitorRecordActivity.class);
                // The item is cast to Serializable for the extra, so the adapter's item type must
                // implement it or the cast throws.
                intent.putExtra("entity", (Serializable) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        toObserve();

        // Starts the first load: it fires the refresh listener above, which clears the list and
        // calls handlerVisitorData.
        refreshlayout.autoRefresh();
    }

    private void toObserve() {
        mVisitorViewModel = ViewModelProviders.of(this).get(MyVisitorViewModel.class);

        // The error text is ignored here; stopping both indicators keeps the refresh layout from
        // spinning after a failed request.
        mVisitorViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();
            }
        });
        mVisitorViewModel.getVisitorData().observe(this, new Observer<VisitorUserData>() {
            @Override
            public void onChanged(VisitorUserData data) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadmore();

                // For example, a today count of 3 and a total of 40 produce "今日访客：3
                // 累计访客：40".
                tvStatistics.setText("今日访客："+data.getTodayVisitNum() +"        "
                + "累计访客："+data.getTotalVisitNum());
                // Appends to whatever the adapter holds; the refresh listener is what empties it
                // beforehand.
                mAdapter.addData(data.getVisitArr());
            }
        });
    }
}
