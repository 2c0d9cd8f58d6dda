/*
 * Shows a pull-to-refresh customer list that is loaded one page at a time through CLPresenter,
 * filtered by the fixed status string roStatus, and delivered back to getCustomListSuccess.
 * initView builds the adapter and listeners and requests page 0. Pulling down clears the rows and
 * starts again from page 0, and pulling up asks for the next page. Every result is appended to
 * mDataList. A row tap opens OrderDetailActivity and the reserve action opens
 * ApplyConfirmActivity; a RESULT_OK from either, or the fragment being shown again after the first
 * layout, triggers a refresh.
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

import java.io.Serializable;
import java.util.ArrayList;

/***
 *
 * 已成交客户列表
 */

public class CLDoneDealFragment extends BaseMvpFragment<CLView, CLPresenter> implements CLView{
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;
    private NewCustomListAdapter adapter;
    private ArrayList<DoneReportList> mDataList;
    private Intent intent;
    /**
     * Zero-based page number: the first load and every refresh send 0, and each load-more adds one
     * before sending.
     */
    private int mCurPage = 0;
    private int mPageSize = 10;
    /**
     * gId, custId, dateType and uaMobile are sent unchanged in every request; nothing in this
     * class moves them off -1 and null.
     */
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    private String uaMobile = null;
    /**
     * Comma-separated status codes passed as one string to the presenter. The request and layout
     * match the other two lists, so this string alone sets which rows this list gets.
     */
    private String roStatus = "65,70,75,76,77,85";
    /**
     * Stays true until initView has run, so onHiddenChanged cannot start a refresh before the list
     * and its listeners exist.
     */
    private boolean isFirstVisible = true;

    @Override
    public CLPresenter initPresenter() {
        return new CLPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cl;
    }

    @Override
    protected void initView(View v) {
        // Loads page 0 first, then clears the flag so that later show events refresh the list
        // instead of being ignored.
        initData();
        isFirstVisible = false;
    }

    private void initData() {
        mDataList = new ArrayList<>();
        adapter = new NewCustomListAdapter(getActivity(), mDataList,false);
        adapter.setCustomerListener(new NewCustomListAdapter.CustomListener() {
            @Override
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38");
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // position indexes mDataList directly, so it must still be inside the current list
                // when the tap arrives.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                intent.putExtra("paymentEnable", mDataList.get(position).paymentEnable);
                intent.putExtra("dealEnable", mDataList.get(position).dealEnable);
                // Request code 101 is not checked on return: onActivityResult refreshes on any
                // RESULT_OK.
                startActivityForResult(intent,101);
            }

            @Override
            public void onReport(int roId, int cId, int position) {

            }

            @Override
            public void onVisit(int roId, int cId, int position) {

            }

            @Override
            public void onReserve(int roId, int position) {
                intent = new Intent(getActivity(), ApplyConfirmActivity.class);
                // The whole row is sent as a Serializable extra, so the cast fails at run time
                // unless DoneReportList is Serializable.
                intent.putExtra("CustList",(Serializable) mDataList.get(position));
                intent.putExtra("actionType",3);
                startActivityForResult(intent, 601);
            }
        });
        mListView.setAdapter(adapter);
        /**
         * 刷新数据
         */
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request. For example, with pages 0 and 1 shown,
                // this asks for page 2 and its rows are appended below them.
                mCurPage++;
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurPage = 0;
                // getCustomListSuccess only appends, so clearing here makes a refresh replace the
                // list rather than extend it; the notify redraws the emptied list at once.
                mDataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }
        });
        // First load, made without the refresh animation, so neither finish call in
        // getCustomListSuccess applies to it.
        presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);

    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> dataList) {
        mDataList.addAll(dataList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideProgress();
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void newReportSuccess() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the host shows this fragment again after the first layout, autoRefresh starts the
        // layout's refresh, which reaches onRefresh above and reloads page 0.
        if (!hidden && !isFirstVisible) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, whatever its request code, reloads the list from page 0
        // through the refresh listener.
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
