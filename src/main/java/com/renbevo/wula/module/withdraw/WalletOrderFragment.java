/*
 * Shows a paged list of report orders as frozen-commission rows, with pull-to-refresh and
 * load-more. initView builds an inline CommonAdapter over mDataList and wires up the refresh
 * layout. getDataList calls getReportOrderList with the fixed status string, curPage and pageSize,
 * parses the "roList" array with Gson, and appends it through setDataList. Refresh resets curPage
 * to 0 and clears the list before requesting; load-more advances curPage first, and an error steps
 * it back. Requests are held in mSubscriptions and cleared in onDestroy.
 */
package com.renbevo.wula.module.withdraw;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.NetworkUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class WalletOrderFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private CommonAdapter<ReportOrderList> mAdapter;
    private ArrayList<ReportOrderList> mDataList;

    private int pageSize = 20;
    private int curPage = 0;
    /**
     * Filter sent with every request; nothing in this class changes it.
     */
    private String status = "1,5,17,18,21,24";

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * No arguments are read, so this fragment has no factory and no per-type behaviour.
     */
    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView(View view) {
        mDataList = new ArrayList<>();
        mAdapter = new CommonAdapter<ReportOrderList>(getContext(), R.layout.adapter_wallet, mDataList) {
            @Override
            public void convert(CommonViewHolder holder, ReportOrderList orderList) {
                // The label embeds the order's gName inside the fixed prefix.
                holder.setText(R.id.item_tv_action, "冻结佣金(" + orderList.gName + ")");
                // The date is formatted only when createDate is non-empty; otherwise the label is
                // shown alone.
                if (!TextUtils.isEmpty(orderList.createDate)){
                    holder.setText(R.id.item_tv_date, "佣金 " + DateUtils.StringToString(orderList.createDate,
                            DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                }else {
                    holder.setText(R.id.item_tv_date, "佣金");
                }

                holder.setTextColor(R.id.item_tv_rmb, Color.parseColor("#FF2320"));
                // The shown amount is frozenMoney times 0.8, e.g. "12.50" becomes 10.0 before
                // formatStr formats it; a non-numeric string makes the BigDecimal constructor
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(orderList.frozenMoney)){
                    holder.setText(R.id.item_tv_rmb, "+" +
                            CommonUtil.formatStr(new BigDecimal(orderList.frozenMoney).multiply(BigDecimal.valueOf(0.8)).doubleValue()));
                }else {
                    // An empty or null frozenMoney shows a fixed "+0.00" without parsing.
                    holder.setText(R.id.item_tv_rmb, "+0.00");
                }
            }
        };
        mListView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected()) {
                    // Advanced before the request so the next page is fetched; _onError undoes it.
                    curPage++;
                    getDataList(status);
                } else {
                    // When offline, no request will close the spinner, so it is closed here.
                    mRefreshLayout.finishLoadmore();
                    ToastUtils.showShortToast("网络未连接");
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected()) {
                    // The page index resets and the rows are cleared before the page-0 request, so
                    // old pages are not mixed with new ones.
                    curPage = 0;
                    mDataList.clear();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();

                    getDataList(status);
                } else {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showShortToast("网络未连接");
                }
            }
        });

        // First load of page 0 after binding.
        getDataList(status);
    }

    /**
     * Appends to the adapter's shared list; onRefresh clears it first, and both indicators are
     * closed because the caller is not tracked.
     */
    public void setDataList(final ArrayList<ReportOrderList> list) {
        if (mAdapter != null) {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    private void getDataList(String otherFilter) {
        mSubscriptions.add(IHttpRequest.getInstance().getReportOrderList(otherFilter, curPage, pageSize)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // A missing "roList" key throws JSONException, which the catch turns
                            // into a failure toast.
                            ArrayList<ReportOrderList> list = new Gson().fromJson(jsonObject.getString("roList"),
                                    new TypeToken<ArrayList<ReportOrderList>>() {}.getType());
                            setDataList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Example: load-more moves curPage from 1 to 2 and the request fails, so
                        // curPage returns to 1 and a retry asks for page 2 again.
                        if (curPage > 0)
                            curPage--;
                        mRefreshLayout.finishLoadmore();
                        mRefreshLayout.finishRefresh();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSubscriptions != null) {
            // Unsubscribes pending requests so their callbacks do not reach views that are gone.
            mSubscriptions.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_list;
    }
}
