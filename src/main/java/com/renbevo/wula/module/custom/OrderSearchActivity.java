/*
 * Searches and pages report orders through the presenter and shows them in one of two modes,
 * chosen by whether the intent carries a "gId" extra. Without it (gId -1), the title search box
 * drives queries, and each page is appended to mDataList and shown with OrderSearchAdapter. With
 * it, the search bar is hidden, the first page loads at once, and rows are merged one per custId
 * through mDataMap and shown with CustomSearchAdapter. Search, first load, pull-to-refresh and
 * load-more all call presenter.getReportOrderList with the same filter fields.
 * getReportOrderListSuccess or showToast then stops the refresh and load-more animations.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.module.adapter.CustomSearchAdapter;
import com.renbevo.wula.module.adapter.OrderSearchAdapter;
import com.renbevo.wula.mvp.presenter.custom.OrderSearchPresenter;
import com.renbevo.wula.mvp.view.custom.OrderSearchView;
import com.renbevo.wula.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderSearchActivity extends BaseMvpActivity<OrderSearchView, OrderSearchPresenter> implements OrderSearchView {
    @BindView(R.id.title_ll_search)
    LinearLayout titlellSearch;
    @BindView(R.id.title_tv_cust_manage)
    TextView titleTvCustManage;
    @BindView(R.id.title_right_cancel)
    TextView titleRightCancel;
    @BindView(R.id.title_et_search)
    EditText mEtCustomerSearchInput;
    @BindView(R.id.m_rv_customer_search_rezult)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    //客户
    private CustomSearchAdapter mCustAdapter;
    //报备
    private OrderSearchAdapter mAdapter;
    /**
     * Backing list shared by whichever adapter is created; the click handlers read it by position,
     * so its order must match what the adapter shows.
     */
    private ArrayList<DoneReportList> mDataList;
    /**
     * Keyed by custId and kept in insertion order, so in customer mode a repeated custId replaces
     * the stored record but keeps its first position; only pull-to-refresh clears it.
     */
    private LinkedHashMap<Integer, DoneReportList> mDataMap = new LinkedHashMap<>();

    /**
     * Zero-based page index sent with every request. It goes back to 0 whenever the list is
     * rebuilt, and a successful load-more increments it.
     */
    private int curPage = 0;
    /**
     * True while a load-more request is outstanding, so that a success knows to advance curPage; a
     * new search and a refresh reset it to false.
     */
    private boolean mLoadingMore = false;
    private int pageSize = 10;
    /**
     * -1 selects order-search mode and any other intent value selects customer mode; custId,
     * dateType, uaMobile and roStatus keep these initial values, since nothing in this class
     * assigns them.
     */
    private int gId = -1;
    private int custId = -1;
    private int dateType = -1;
    private String uaMobile = null;
    private String roStatus = null;
    private String custInfo = null;
    /**
     * Set from the dialog choice (first item 1, second item 0) and sent with newReport.
     */
    private int entrust = 0;//是否委托
    @Override
    public OrderSearchPresenter initPresenter() {
        return new OrderSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initTitleBar() {
          Intent intent = getIntent();

        // A gId extra hides the search box and cancel button and shows the title label, because
        // that mode lists without a typed query.
        gId = intent.getIntExtra("gId", -1);
        if(gId!=-1){
            titlellSearch.setVisibility(View.GONE);
            titleRightCancel.setVisibility(View.GONE);
            titleTvCustManage.setVisibility(View.VISIBLE);
        }


        mEtCustomerSearchInput.setHint("搜索");
        mEtCustomerSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(OrderSearchActivity.this);
                    custInfo=mEtCustomerSearchInput.getText().toString().trim();
                    // An empty query only shows a prompt and keeps the current rows. A real query
                    // restarts at page 0 and empties the list before requesting, so results of the
                    // old query never mix with the new ones.
                    if (!TextUtils.isEmpty(custInfo)) {
                        curPage = 0;
                        mLoadingMore = false;
                        mDataList.clear();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        presenter.getReportOrderList(gId,custId,custInfo,uaMobile,roStatus,dateType,curPage,pageSize);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });

        // Must run before the request below, because it creates mDataList, which
        // getReportOrderListSuccess appends to.
        initSearchData();


        // In customer mode the first page is fetched without a query, since custInfo is still
        // null.
        if (gId != -1) {//搜索列表
            presenter.getReportOrderList(gId,custId,custInfo,uaMobile,roStatus,dateType,curPage,pageSize);

        }

    }

    private void initSearchData() {
        mDataList = new ArrayList<>();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested and curPage is advanced in getReportOrderListSuccess,
                // where the returned page is appended.
                mLoadingMore = true;
                presenter.getReportOrderList(gId,custId,custInfo,uaMobile,roStatus,dateType,curPage + 1,pageSize);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 0 and empties both the list and the merge map, so
                // merging by customer starts fresh. It notifies the adapter of the current mode
                // before requesting, so stale rows are not left on screen.
                curPage = 0;
                mLoadingMore = false;
                mDataList.clear();
                mDataMap.clear();
                if(gId==-1) {
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }else{
                    if (mCustAdapter != null)
                        mCustAdapter.notifyDataSetChanged();
                }
                presenter.getReportOrderList(gId,custId,custInfo,uaMobile,roStatus,dateType,curPage,pageSize);
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // Any call, even with an empty message that shows no toast, stops both the refresh and the
        // load-more animation.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(OrderSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }


    @Override
    public void getReportOrderListSuccess(ArrayList<DoneReportList> dataList) {
        // Example: with curPage 2, load-more requests page 3, and this success moves curPage to 3;
        // a search or refresh success leaves curPage at 0.
        if (mLoadingMore) {
            curPage++;
            mLoadingMore = false;
        }
        // Order mode appends the page. The adapter is built on the first result: reset opens the
        // report dialog, reserve opens ApplyConfirmActivity with actionType 3 and request code
        // 601, and a row tap opens OrderDetailActivity.
        if(gId==-1) {//报备订单
            mDataList.addAll(dataList);
            if (mAdapter == null) {
                mAdapter = new OrderSearchAdapter(this, mDataList);
                mAdapter.setOnOrderItemClickListener(new OrderSearchAdapter.OnOrderItemClickListener() {
                    @Override
                    public void onResetClick(int roId, int cId, int gId) {
                        showReportDialog(roId, cId, gId);
                    }

                    @Override
                    public void onReserveClick(int position) {
                        Intent intent = new Intent(OrderSearchActivity.this, ApplyConfirmActivity.class);
                        // The cast requires DoneReportList to implement Serializable; otherwise it
                        // throws ClassCastException at the tap.
                        intent.putExtra("CustList", (Serializable) mDataList.get(position));
                        intent.putExtra("actionType", 3);
                        startActivityForResult(intent, 601);
                    }
                });
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                        intent.putExtra("custId", mDataList.get(i).custId);
                        intent.putExtra("roId", mDataList.get(i).roId);
                        startActivity(intent);
                    }
                });
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }else{//客户
            // Customer mode rebuilds the whole list from the merge map instead of appending, which
            // is why the adapter is only notified afterwards.
            foreachDataList(dataList);
            if (mCustAdapter == null) {
                mCustAdapter = new CustomSearchAdapter(this, null, mDataList,true);
                mCustAdapter.setGoActivityListener(new CustomSearchAdapter.GoActivityListener() {
                    @Override
                    public void onGoActivity(int position) {
                        Intent intent = new Intent(OrderSearchActivity.this,CustomDetailActivity.class);
                        intent.putExtra("custId",mDataList.get(position).custId);
                        startActivity(intent);
                    }
                });
                mListView.setAdapter(mCustAdapter);

            } else {
                mCustAdapter.notifyDataSetChanged();
            }
        }
        hideProgress();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    /**
     * Merges the page into mDataMap and rebuilds mDataList in map order. Example: page 0 with
     * custIds 5, 7 and page 1 with 7, 9 give 5, 7 (the page 1 record), 9, which is three rows. A
     * null or empty page leaves the list untouched.
     */
    private void foreachDataList(ArrayList<DoneReportList> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (DoneReportList record : dataList) {
                mDataMap.put(record.custId, record);
            }
            mDataList.clear();//清空原来的数据，添加新数据
            for (Integer cId : mDataMap.keySet()) {
                mDataList.add(mDataMap.get(cId));
            }
        }
    }
    /**
     * Picking an item sets entrust and sends newReport for this one customer, with a map of gId to
     * 0 and the order's roId. The positive button only closes the dialog.
     */
    private void showReportDialog(final int roId, final int cId, final int gId) {
        new MaterialDialog.Builder(this)
                .title("是否委托")
                .items(R.array.isAuthorize)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Any position other than 0 or 1 keeps the previous entrust value.
                        switch (position) {
                            case 0:
                                entrust = 1;
                                break;
                            case 1:
                                entrust = 0;
                                break;

                        }
                        ArrayList<Integer> cIdList = new ArrayList<Integer>();
                        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
                        cIdList.add(cId);
                        map.put(gId, 0);
                        presenter.newReport(cIdList, map, entrust, roId);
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
                }).show();



    }



    @Override
    public void newReportSuccess() {

    }

    /**
     * Back finishes the screen. Cancel clears the query, the field and the list, and notifies only
     * mAdapter, because the cancel button is hidden in customer mode.
     */
    @OnClick({R.id.title_back, R.id.title_right_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_cancel:
                custInfo = null;
                mEtCustomerSearchInput.setText(null);
                mDataList.clear();
                if( mAdapter!= null)
                    mAdapter.notifyDataSetChanged();
                break;
        }
    }

}
