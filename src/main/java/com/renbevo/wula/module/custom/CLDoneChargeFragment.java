/*
 * Lists report orders with the single status "80" in a paged, pull-to-refresh ListView. Tapping a
 * row opens the order detail; the visit, report and reserve callbacks do nothing. initData sets up
 * the adapter and listeners and then asks for page 0. Each reply is appended in
 * getCustomListSuccess, which also ends the active refresh or load-more animation. The list
 * reloads when the fragment is unhidden after its first load or when a child screen returns
 * RESULT_OK.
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

public class CLDoneChargeFragment extends BaseMvpFragment<CLView, CLPresenter> implements CLView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;

    /**
     * The adapter holds this same list, so rows are added and cleared in place, with
     * notifyDataSetChanged after each change.
     */
    private ArrayList<DoneReportList> mDataList;
    private NewCustomListAdapter adapter;
    private Intent intent;
    private View emptyView;
    private String custName = null;
    private String custMobile = null;
    /**
     * uaMobile, roStatus, gId, custId and dateType are not changed anywhere in this class, so each
     * request repeats the same filters with a new page number.
     */
    private String uaMobile = null;
    private String roStatus = "80";
    /**
     * Zero-based: the first request is page 0, and each load-more adds one, so the fourth page
     * fetched is page 3 of 10 rows.
     */
    private int mCurPage = 0;
    private int mPageSize = 10;
    private int isReport = -1;
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    private boolean isFirstVisit = true;
    /**
     * Cleared at the end of initView, so an unhide before that point does not start a second load
     * on top of the first.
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
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38");
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The ids come from the list entry at position; the id argument is not used here.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onVisit(int roId, int cId, int position) {

            }

            @Override
            public void onReport(int roId, int cId, int position) {

            }

            @Override
            public void onReserve(int roId, int position) {

            }
        });

        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is increased before the call, so the request targets the next page
                // after those already shown.
                mCurPage++;
                presenter.getReportOrderList(gId, custId,
                        uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurPage = 0;
                // Emptying the list and notifying the adapter first keeps old rows from showing
                // while page 0 is requested; the reply is appended to the empty list.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!isFirstVisible) {
                // Triggers the layout's refreshing state, which calls onRefresh and reloads the
                // list from page 0.
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> dataList) {
        // The rows are appended: a refresh has already cleared the list, while load-more keeps the
        // earlier pages.
        mDataList.addAll(dataList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideProgress();
        // Only whichever of refresh or load-more is active gets finished, since either one may
        // have issued this request.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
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
        // requestCode is not checked, so every child screen returning OK triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
