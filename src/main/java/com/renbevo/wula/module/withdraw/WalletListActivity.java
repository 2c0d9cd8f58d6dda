/*
 * Lists wallet transactions page by page, with an optional filter chosen from a dialog. It uses
 * the MVP pattern: the activity implements WalletListView, and
 * WalletListPresenter.getWalletByA(page, filter) fetches rows and reports back through setDataList
 * or showToast. curPage and filter are shared by the refresh listener, the filter dialog and the
 * first load in initTitleBar. Each of these paths clears the list before page 0, because
 * setDataList only appends.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.WalletFilterDialog;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.module.adapter.WalletAdapter;
import com.renbevo.wula.mvp.presenter.withdraw.WalletListPresenter;
import com.renbevo.wula.mvp.view.WalletListView;
import com.renbevo.wula.utils.NetworkUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

public class WalletListActivity extends BaseMvpActivity<WalletListView, WalletListPresenter> implements WalletListView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.listview)
    ListView mListView;

    private ArrayList<WalletList> mDataList;
    private WalletAdapter mAdapter;
    private int curPage = 0;
    /**
     * Null until the filter dialog supplies a value; it is passed unchanged to every request.
     */
    private String filter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Created here because initTitleBar builds the adapter on this list.
        mDataList = new ArrayList<>();
    }

    @Override
    public WalletListPresenter initPresenter() {
        return new WalletListPresenter();
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("钱包明细")
                .setRightResAndListener(R.mipmap.ic_wallet_filter_dark, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWalletFilterDialog();
                    }
                }).build();
        // The adapter shares mDataList, so appending to it and calling notifyDataSetChanged
        // updates the rows.
        mAdapter = new WalletAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a network connection, curPage is left unchanged and only the load
                // indicator is closed.
                if (NetworkUtils.isConnected()) {
                    curPage++;
                    presenter.getWalletByA(curPage, filter);
                } else {
                    mRefreshLayout.finishLoadmore();
                    ToastUtils.showShortToast("网络未连接");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected()) {
                    curPage = 0;
                    mDataList.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    presenter.getWalletByA(curPage, filter);
                } else {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showShortToast("网络未连接");
                }
            }
        });
        // The first load is requested directly, with page 0 and a null filter, rather than through
        // autoRefresh.
        presenter.getWalletByA(curPage, filter);
    }

    private void showWalletFilterDialog() {
        // Opening the filter is refused while a refresh or load-more is running, so a reset list
        // is not mixed with rows from a page still loading.
        if (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading()) return;
        WalletFilterDialog dialog = new WalletFilterDialog(this);
        dialog.setFilterListener(new WalletFilterDialog.FilterListener() {
            @Override
            public void onFilter(int position, String title, String filter) {
                // A new filter restarts at page 0 with an empty list and shows a progress
                // indicator; showToast hides it on error.
                WalletListActivity.this.filter = filter;
                curPage = 0;
                mDataList.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                showProgress();
                presenter.getWalletByA(curPage, WalletListActivity.this.filter);
            }
        });
        dialog.show();
    }

    /**
     * Error path for every request. It hides the filter progress indicator and closes both refresh
     * indicators, since the caller may be either.
     */
    @Override
    public void showToast(String errMsg) {
        ToastUtils.showShortToast(errMsg);
        hideProgress();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    /**
     * Appends the page of rows; callers clear the list beforehand when restarting at page 0.
     */
    @Override
    public void setDataList(ArrayList<WalletList> datas) {
        if (mAdapter != null) {
            mDataList.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }
}
