/*
 * Shows unfinished report orders for a fixed status list in a paged, pull-to-refresh ListView, and
 * lets each row start a follow-up action. The row callbacks open the order detail, an
 * arrival-confirm screen or an apply-confirm screen, each started for a result. A row can also
 * open a dialog that files a new report through the presenter. Pages come back through
 * getCustomListSuccess, which appends the rows. refreshData reloads from page 0 and also runs
 * after a new report succeeds. Unhiding the fragment or returning with RESULT_OK reloads the list
 * via autoRefresh.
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

public class CLAllNotDoneFragment extends BaseMvpFragment<CLView, CLPresenter> implements CLView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_listview)
    ListView mListView;

    private ArrayList<DoneReportList> mDataList;
    private NewCustomListAdapter adapter;
    private Intent intent;
    /**
     * Entrust flag sent with a new report. It is set from the dialog choice, and because it is a
     * field it keeps its value from one dialog to the next.
     */
    private int entrust;
    private int mCurPage = 0;
    private int mPageSize = 10;
    /**
     * gId, custId, dateType, uaMobile and roStatus are never reassigned in this class, so only
     * mCurPage differs between requests.
     */
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    private String uaMobile = null;
    private String roStatus = "5,10,20,25,40,41,45,50,55,56,57,60,61,65,70,75,76,77,";
    /**
     * Becomes false once initView has run, so unhiding refreshes only after the first load has
     * been sent.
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
        adapter = new NewCustomListAdapter(getActivity(), mDataList, false);
        adapter.setCustomerListener(new NewCustomListAdapter.CustomListener() {
            @Override
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38");
                intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The ids are taken from the row at position; the id argument is not used in this
                // handler.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onVisit(int roId, int cId, int position) {
                // Uses request code 101, the same as the detail screen. onActivityResult does not
                // tell them apart.
                ConfirmArriveActivity.start(CLAllNotDoneFragment.this, roId, 101);
            }

            @Override
            public void onReport(int roId, int cId, int position) {
                // The size check keeps get() in range, and no dialog is shown otherwise.
                if (mDataList.size() > position) {
                    // This local gId is the row's value and shadows the gId field, which stays -1
                    // as the list filter.
                    int gId = mDataList.get(position).gId;
                    showReportDialog(roId, cId, gId);
                }
            }

            @Override
            public void onReserve(int roId, int position) {
                intent = new Intent(getActivity(), ApplyConfirmActivity.class);
                // The whole row is passed as a Serializable extra, so DoneReportList must
                // implement Serializable or this cast throws ClassCastException.
                intent.putExtra("CustList", (Serializable) mDataList.get(position));
                intent.putExtra("actionType", 3);
                // Request code 601 is not checked on return, so RESULT_OK from this screen also
                // reloads the list.
                startActivityForResult(intent, 601);
            }
        });

        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so after two load-mores the call asks
                // for page 2 with 10 rows per page.
                mCurPage++;
                presenter.getReportOrderList(gId, custId, uaMobile, roStatus,
                        dateType, mCurPage, mPageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        presenter.getReportOrderList(gId, custId, uaMobile, roStatus,
                dateType, mCurPage, mPageSize);
    }

    /**
     * Shared by pull-to-refresh and newReportSuccess. It resets to page 0, empties the list and
     * notifies the adapter before requesting, so no stale rows show while the reply is pending.
     */
    private void refreshData() {
        mCurPage = 0;
        mDataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        presenter.getReportOrderList(gId, custId, uaMobile, roStatus,
                dateType, mCurPage, mPageSize);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (!isFirstVisible){
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> dataList) {
        // The rows are appended; a fresh load depends on refreshData having cleared the list
        // first.
        mDataList.addAll(dataList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hideProgress();
        // Only the running indicator is finished, since either gesture may have started this
        // request.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void newReportSuccess() {
        // A new report changes the list, so the list is reloaded from the first page.
        refreshData();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void showReportDialog(final int roId, final int cId, final int gId) {
        // Picking a list item files a report for one customer. The positive button only closes the
        // dialog.
        new MaterialDialog.Builder(getActivity())
                .title("是否委托")
                .items(R.array.isAuthorize)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 sets entrust to 1 and item 1 sets it to 0. Any other index keeps
                        // the previous value, which starts at 0.
                        switch (which) {
                            case 0:
                                entrust = 1;
                                break;
                            case 1:
                                entrust = 0;
                                break;
                        }
                        // The presenter takes collections, so the single customer and guide are
                        // wrapped: cIdList holds cId, and guideMap maps gId to 0.
                        ArrayList<Integer> cIdList = new ArrayList<>();
                        HashMap<Integer, Integer> guideMap = new HashMap<>();
                        cIdList.add(cId);
                        guideMap.put(gId, 0);
                        presenter.newReport(roId, cIdList, guideMap, entrust);
                        dialog.dismiss();
                    }
                })
                .canceledOnTouchOutside(true)
                .positiveText("取消报备")
                .positiveColor(getResources().getColor(R.color.color_hint))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
