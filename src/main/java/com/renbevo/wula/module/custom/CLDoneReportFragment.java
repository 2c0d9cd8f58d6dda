/*
 * Shows the same paged, pull-to-refresh list as the other customer lists, filtered by its own
 * roStatus, but with two more row actions. The report action asks in a dialog whether to entrust,
 * then sends a one-customer report through presenter.newReport, and newReportSuccess reloads from
 * page 0. The visit action opens ConfirmArriveActivity with request code 101; as with the detail
 * and reserve screens, a RESULT_OK from it triggers a refresh. After the first load in initData,
 * every full reload runs refreshData, either directly or through the refresh listener.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import java.util.HashMap;

/***
 *
 * 已报备客户列表
 *
 */

public class CLDoneReportFragment extends BaseMvpFragment<CLView, CLPresenter>
         implements CLView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;
    private NewCustomListAdapter adapter;
    private ArrayList<DoneReportList> mDataList;
    private Intent intent;
    /**
     * Zero-based page number: refreshData and the first load send 0, and each load-more adds one
     * before sending.
     */
    private int mCurPage = 0;
    private int mPageSize = 10;
    private int isReport = -1;
    /**
     * gId, custId, dateType and uaMobile go unchanged into every list request as -1 and null.
     */
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    private String custName = null;
    private String custMobile = null;
    private String uaMobile = null;
    /**
     * Comma-separated status codes sent as one string; besides the row actions, this is what sets
     * this list apart from the other two.
     */
    private String roStatus = "5,10,20";
    /**
     * Set from the dialog choice and sent with newReport. It keeps its last value between dialogs
     * and starts at 0.
     */
    private int entrust;
    private boolean isFirstVisit = true;
    /**
     * Stays true until initView has run, so onHiddenChanged cannot refresh before the list and
     * listeners exist.
     */
    private boolean isFirstVisible = true;
    private static CLDoneReportFragment instance = null;
    private View emptyView;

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
        // Loads page 0 first, then clears the flag so that later show events refresh the list.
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
                // Only custId and roId are sent here; the other two lists also pass paymentEnable
                // and dealEnable.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                startActivityForResult(intent,101);
            }

            @Override
            public void onReport(int roId, int cId, int position) {
                // Checks the index first, so a tap on a row past the end of the current list, for
                // example just after a refresh cleared it, does nothing instead of throwing.
                if (mDataList.size() > position) {
                    // This local gId comes from the row and shadows the -1 filter field, so the
                    // report uses the row's own gId.
                    int gId = mDataList.get(position).gId;
                    showReportDialog(roId, cId, gId);
                }
            }

            @Override
            public void onVisit(int roId, int cId, int position) {
                // The result comes back through onActivityResult, where RESULT_OK refreshes; the
                // request code is not checked.
                ConfirmArriveActivity.start(CLDoneReportFragment.this,roId,101);
            }

            @Override
            public void onReserve(int roId, int position) {
                intent = new Intent(getActivity(), ApplyConfirmActivity.class);
                // The row is sent as a Serializable extra, so the cast fails at run time unless
                // DoneReportList is Serializable.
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
                // The page advances before the request. With pages 0 and 1 shown, this asks for
                // page 2 and appends it.
                mCurPage++;
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        // First load, made without the refresh animation, so neither finish call in
        // getCustomListSuccess applies to it.
        presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);

    }

    /**
     * Restarts paging in this order: page 0, empty list, redraw, request. getCustomListSuccess
     * only appends, so without the clear the old rows would stay above the new first page.
     */
    private void refreshData() {
            mCurPage = 0;
            mDataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            presenter.getReportOrderList(gId, custId, uaMobile, roStatus, dateType, mCurPage, mPageSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after the first layout: autoRefresh starts the layout's refresh, which calls
        // onRefresh and so refreshData.
        if (!hidden && !isFirstVisible) {
            mRefreshLayout.autoRefresh();
        }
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
         refreshData();

    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Choosing an item sends the report at once: item 0 sets entrust to 1 and item 1 sets it to 0,
     * and any other item leaves the previous value. The only button just dismisses the dialog
     * without reporting.
     */
    private void showReportDialog(final int roId, final int cId, final int gId) {
        new MaterialDialog.Builder(getActivity())
                .title("是否委托")
                .items(R.array.isAuthorize)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                entrust = 1;
                                break;
                            case 1:
                                entrust = 0;
                                break;
                        }
                        // newReport takes collections, so the single customer and group are
                        // wrapped. For example, cId 8 and gId 3 give custIds [8] and genIdMap
                        // {3=0}.
                        ArrayList<Integer> custIds = new ArrayList<>();
                        HashMap<Integer,Integer> genIdMap = new HashMap<>();
                        custIds.add(cId);
                        genIdMap.put(gId,0);
                        presenter.newReport(roId,custIds,genIdMap,entrust);
                        dialog.dismiss();
                    }
                })
                .canceledOnTouchOutside(true).positiveText("取消报备")
                .positiveColor(getResources().getColor(R.color.color_hint))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, whatever its request code, reloads from page 0 through
        // the refresh listener.
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
