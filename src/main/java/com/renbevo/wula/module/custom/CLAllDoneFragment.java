/*
 * Shows a paged list of report orders, filtered by a fixed status list, in a pull-to-refresh
 * ListView, and opens an order's detail screen when a row asks for it. initData sets up the
 * adapter and refresh listeners and then requests the first page. The presenter answers through
 * getCustomListSuccess, which appends the rows and ends any running refresh or load-more.
 * mDataList is shared with the adapter, so every change to it is followed by notifyDataSetChanged.
 * Unhiding the fragment, or coming back from a child screen with RESULT_OK, reloads the list
 * through autoRefresh.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.module.adapter.NewCustomListAdapter;
import com.renbevo.wula.mvp.presenter.custom.CLPresenter;
import com.renbevo.wula.mvp.view.custom.CLView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CLAllDoneFragment extends BaseMvpFragment<CLView, CLPresenter> implements CLView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;

    /**
     * This is the same list instance the adapter holds. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current rows.
     */
    private ArrayList<DoneReportList> mDataList;
    private NewCustomListAdapter adapter;
    private Intent intent;
    /**
     * Nothing in this class reassigns uaMobile, roStatus, gId, custId or dateType. Every request
     * therefore sends these starting values, and only the page number changes.
     */
    private String uaMobile = null;
    private String roStatus = "15,35,80,95,100,105";
    /**
     * Zero-based page index. Load-more advances it and refresh resets it, so with mPageSize 10 the
     * second load-more asks for page 2.
     */
    private int mCurPage = 0;
    private int mPageSize = 10;
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    /**
     * Stays true until initView has finished, so onHiddenChanged cannot start a refresh before
     * initData has wired the listeners and sent the first request.
     */
    private boolean isFirstVisible = true;

    @Override
    public CLPresenter initPresenter() {
        return new CLPresenter(getActivity());
    }

    @Override
    protected void initView(View view) {
        initData();
        isFirstVisible = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cl;
    }

    private void initData() {
        mDataList = new ArrayList<>();
        adapter = new NewCustomListAdapter(getActivity(), mDataList, true);
        adapter.setCustomerListener(new NewCustomListAdapter.CustomListener() {

            @Override
            public void onVisit(int roId, int cId, int position) {

            }

            @Override
            public void onReport(int roId, int cId, int position) {

            }

            @Override
            public void onReserve(int roId, int position) {

            }

            @Override
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38");
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The ids are read from the row at position, not from the id argument. The screen
                // is started for a result so that onActivityResult can reload the list.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                startActivityForResult(intent, 101);
            }
        });

        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the call, so the request asks for the page after the
                // last one loaded.
                mCurPage++;
                presenter.getReportOrderList(gId, custId,
                        uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurPage = 0;
                // The rows are dropped and the adapter notified before the request, so the list
                // shows empty rather than stale while page 0 loads. The reply is then appended to
                // this empty list.
                mDataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getReportOrderList(gId, custId,
                        uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }
        });

        presenter.getReportOrderList(gId, custId,
                uaMobile, roStatus, dateType, mCurPage, mPageSize);
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> dataList) {
        // The rows are appended, not replaced. Refresh relies on its earlier clear, and load-more
        // relies on the earlier pages being kept.
        mDataList.addAll(dataList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideProgress();
        // Either indicator may be active, depending on which gesture started the request. Only the
        // one that is running is finished.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (!isFirstVisible){
                // autoRefresh puts the layout into its refreshing state, which runs onRefresh and
                // reloads the list from page 0.
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void newReportSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
