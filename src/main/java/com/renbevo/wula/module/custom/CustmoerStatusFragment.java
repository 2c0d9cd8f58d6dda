/*
 * Shows a status-filtered, page-by-page list of customer report orders and lets the user visit,
 * open, re-report or reserve each entry. The factory methods put the filters into arguments,
 * initParams turns them into fields and a date range, and initView wires the adapter and
 * pull-to-refresh before the first fetch. Each fetch goes through handlerOrderList, which appends
 * one page to mDataList, the list handed to the adapter; refreshData rewinds paging and clears
 * that list first. Reporting runs showReportDialog and then newReportWithData, and refreshes the
 * list on success, as does any RESULT_OK from a launched screen.
 */
package com.renbevo.wula.module.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.dialog.CustomerServiceDialog;
import com.renbevo.wula.dialog.ReportAuthorizeDialog;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.module.adapter.NewCustomListAdapter;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class CustmoerStatusFragment extends BaseFragment {

    @BindView(R.id.pull_listview)
    ListView mListView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private NewCustomListAdapter adapter;

    private ArrayList<DoneReportList> mDataList;

    /**
     * Zero-based page index sent with each request. Load-more bumps it before fetching, and a
     * failed fetch steps it back.
     */
    private int mCurPage = 0;

    private int mPageSize = 10;

    private String roStatus;

    /**
     * Nothing in this class assigns gId, custId or uaMobile, so they stay -1, -1 and null and pass
     * unchanged into the report-order request.
     */
    private int gId = -1;

    private int custId = -1;

    private int dateType = 1;

    private int dateSort = 1;

    private String custName = null;

    /**
     * statisticsType decides which request getDataByStatistics makes. The two dates bound the
     * history query and stay null unless the type is "0" or "1".
     */
    private String statisticsType;
    private String flBeginDate;
    private String flEndDate;

    private String custMobile = null;

    private String uaMobile = null;

    /**
     * Statistics variant: it fixes dateSort to 1 and dateType to 4, and its flag makes the
     * fragment use the history-list request when the flag is non-empty.
     */
    public static CustmoerStatusFragment getInstance(String status, String flag){
        CustmoerStatusFragment fragment = new CustmoerStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("statisticsType", flag);
        bundle.putInt("dateSort", 1);
        bundle.putInt("dateType", 4);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Plain status variant: no statisticsType is stored, so the fragment queries the report-order
     * list.
     */
    public static CustmoerStatusFragment getInstance(String status, int dateType, int dateSort){
        CustmoerStatusFragment fragment = new CustmoerStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putInt("dateType", dateType);
        bundle.putInt("dateSort", dateSort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_status;
    }

    @Override
    protected void initParams() {
        super.initParams();
        roStatus = getArguments().getString("status");
        statisticsType = getArguments().getString("statisticsType");
        // The -1 defaults apply only if a key is missing. Both factories always put both keys, so
        // the field initializers' values are replaced either way.
        dateType = getArguments().getInt("dateType", -1);
        dateSort = getArguments().getInt("dateSort", -1);
        if (!TextUtils.isEmpty(statisticsType) && !statisticsType.equals(2)) {
            switch (statisticsType) {
                case "0":
                    // current week
                    Date currentDate = new Date();
                    DateUtils.Week week = DateUtils.getWeek(currentDate);
                    // Week span from the weekday number: if getNumber() returns 3, the start is 2
                    // days back and the end 4 days ahead, seven days inclusive.
                    flBeginDate = DateUtils.DateToString(DateUtils.addDay(currentDate, -(week.getNumber() - 1)), DateUtils.DateStyle.YYYY_MM_DD);
                    flEndDate = DateUtils.DateToString(DateUtils.addDay(currentDate, 7 - week.getNumber()), DateUtils.DateStyle.YYYY_MM_DD);
                    break;
                case "1":
                    // current month
                    Calendar ca = Calendar.getInstance();
                    // Calendar months are zero-based, hence the +1. The month is not zero-padded,
                    // so the string is reparsed into the YYYY_MM_DD style below.
                    String month = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-01";
                    flBeginDate = DateUtils.StringToString(month, DateUtils.DateStyle.YYYY_MM_DD);
                    // The first day of next month minus one day gives the last day of the current
                    // month, whatever its length.
                    flEndDate = DateUtils.addDay(DateUtils.addMonth(flBeginDate, 1), -1);
                    break;
                default:
                    break;
            }
        }
        // Created here so it exists before initView hands it to the adapter. Later code in this
        // class only clears and appends to this instance and never reassigns it.
        mDataList = new ArrayList<>();
    }

    @Override
    protected void initView(View rootView) {

        adapter = new NewCustomListAdapter(getActivity(), mDataList, false);
        adapter.setCustomerListener(new NewCustomListAdapter.CustomListener() {
            @Override
            public void onVisit(int roId, int cId, int position) {
                // Request code 101 makes a successful result trigger the refresh in
                // onActivityResult.
                ConfirmArriveActivity.start(CustmoerStatusFragment.this, roId, 101);
            }

            @Override
            public void onStartActivity(int id, int position) {
                MobclickAgent.onEvent(getActivity(), "38");
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // Reads the item by position rather than by the id argument, so position must
                // match mDataList's index.
                intent.putExtra("custId", mDataList.get(position).custId);
                intent.putExtra("roId", mDataList.get(position).roId);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onReport(int roId, int customerId, int position) {
                // The bounds check skips a stale position instead of throwing.
                if (mDataList.size() > position) {
                    int gid = mDataList.get(position).gId;
                    // roId is passed as the third argument, which newReportWithData receives as
                    // sourceChannel.
                    showReportDialog(String.valueOf(customerId), String.valueOf(gid), roId);
                }
            }

            @Override
            public void onReserve(int roId, int position) {
                Intent intent = new Intent(getActivity(), ApplyConfirmActivity.class);
                intent.putExtra("CustList", mDataList.get(position));
                intent.putExtra("actionType", 3);
                // Request code 601 is not checked separately; any RESULT_OK refreshes the list.
                startActivityForResult(intent, 601);
            }
        });

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so handlerOrderList asks for the next
                // page; _onError rolls it back.
                mCurPage++;
                handlerOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        mListView.setAdapter(adapter);
        handlerOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are ignored, so every OK result, whether from the detail, reserve or
        // confirm-arrive screen, reloads from page 0.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    private void refreshData() {
        // Clearing and notifying before the fetch keeps the list from showing stale rows next to
        // the first page's results.
        mCurPage = 0;
        mDataList.clear();
        adapter.notifyDataSetChanged();
        handlerOrderList();
    }

    /**
     * Sends a report through the four-argument newReport overload. Status 200 reloads the list and
     * any other status shows the server's msg. A body without an integer status throws
     * JSONException, which is caught and shown as a toast.
     */
    private void handlerNewReport(final int gardenId, ArrayList<Integer> customerId, HashMap<Integer, Integer> customerPhone, int uaMobile){
        IHttpRequest.getInstance().newReport(customerId, customerPhone, uaMobile, gardenId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status")==200){
                                refreshData();
                            } else {
                                ToastUtils.showShortToast(object.getString("msg"));
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                    }
                });
    }

    private Observable<String> getDataByStatistics() {
        // A non-empty statisticsType selects the history query bounded by flBeginDate and
        // flEndDate. Otherwise the report-order query is used with the id and mobile filters.
        if(!TextUtils.isEmpty(statisticsType)) {
            return IHttpRequest.getInstance().getHistoryReportList(roStatus, flBeginDate, flEndDate, dateType, dateSort, mCurPage, mPageSize);
        } else {
            return IHttpRequest.getInstance().getReportOrderList(gId, custId, null, uaMobile, roStatus, dateType, dateSort, mCurPage, mPageSize);
        }
    }

    private void handlerOrderList() {
        getDataByStatistics()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The page arrives under roList. A missing key or bad JSON is caught
                            // and only logged, leaving the list as it was.
                            ArrayList<DoneReportList> orderList = gson.fromJson(jsonObject.getString("roList"), new TypeToken<ArrayList<DoneReportList>>() {
                            }.getType());
                            if (orderList != null) {
                                mDataList.addAll(orderList);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this fetch.
                        if (mListView != null) {
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        // Stepping back keeps the index on the last page actually loaded, so the
                        // next load-more retries the failed page. Page 0 is not decremented.
                        if (mCurPage > 0) {
                            mCurPage--;
                        }
                        if (mListView != null) {
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    public void showReportDialog(final String customerId, final String gardenId, final int uaMobile) {
        new ReportAuthorizeDialog(getActivity()).setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {
            @Override
            public void onSure(int protectedTime, String customerPhone, int minValidDayInterval) {
                // Wraps the single customer and garden into the list and map that
                // newReportWithData expects, mapping the garden to 0. For the onReport caller both
                // ids come from String.valueOf on ints, so parseInt succeeds.
                ArrayList<Integer> customerArray = new ArrayList<>();
                customerArray.add(Integer.parseInt(customerId));
                HashMap<Integer, Integer> gardenMap = new HashMap<>();
                gardenMap.put(Integer.parseInt(gardenId), 0);
                newReportWithData(customerArray, gardenMap, protectedTime, customerPhone, null, minValidDayInterval, uaMobile);
            }
        }).show();
    }

    /**
     * Progress is shown before the request and hidden in both onNext and onError, so either
     * outcome clears it.
     */
    public void newReportWithData(ArrayList<Integer> custIds, HashMap<Integer, Integer> gardens, int protectType, String mobile, String xunFangIds, final int minValidDayInterval, int sourceChannel) {
        showProgress();
        IHttpRequest.getInstance().newReport(custIds, gardens, protectType, mobile, xunFangIds, sourceChannel, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        hideProgress();
                        try {
                            JSONObject object = new JSONObject(s);
                            // optInt yields 0 when status is missing, so such a body falls through
                            // to the failure dialog instead of throwing.
                            if (object.optInt("status") == 200) {
                                ArrayList<NewReportResult> resultList = GsonConvert.fromJson(object.getString("Result"), new TypeToken<ArrayList<NewReportResult>>() {
                                }.getType());
                                // Only the first result is shown, and an empty list shows no
                                // dialog at all.
                                if (resultList.size() > 0) {
                                    final NewReportResult result = resultList.get(0);
                                    if (result.status == 200) {
                                        new MaterialDialog.Builder(getActivity())
                                                .title("报备成功")
                                                .content("需" + minValidDayInterval + "天内带客户到项目，否则客户将到访失效，客户失效后，需重新报备才可到访")
                                                .positiveText("我知道了")
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // Dismissing the success dialog opens the
                                                        // customer-service dialog with the result's mobile
                                                        // and then reloads the list.
                                                        new CustomerServiceDialog(getActivity(), result.UsMobile).show();
                                                        refreshData();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        new MaterialDialog.Builder(getActivity())
                                                .title("报备失败")
                                                .content(result.msg)
                                                .positiveText("我知道了")
                                                .show();
                                    }
                                }
                            } else {
                                // The server's msg is appended when present, with a fixed fallback
                                // text otherwise.
                                new CommonDialog.Build(getActivity())
                                        .setTitle("报备和委托失败")
                                        .setTitleColor(Color.RED)
                                        .setMessage("您报备和委托都失败了,请重新提交!\n原因是" + object.optString("msg", "请求失败,请稍后重试"))
                                        .setRightButtonText("我知道了", null)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure shows the exception text directly as a toast.
                            ToastUtils.showShortToast(e.toString());
                        }

                    }
                });
    }
}
