/*
 * Shows a paged list of wallet records in a ListView, with pull-to-refresh and load-more.
 * getInstance stores a type in the arguments. initParams turns that type into walletType and the
 * filter string, and getDataList uses walletType to pick a getWalletByA overload, sending the
 * current page and the filter. Each response's "walletList" array is parsed with Gson and appended
 * to mDataList, which the adapter shares. Refresh resets curPage to 0 and clears the list;
 * load-more advances curPage first, and a request error steps it back. Pending requests sit in
 * mSubscriptions until onDestroy clears them.
 */
package com.renbevo.wula.module.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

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
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.module.adapter.WalletAdapter;
import com.renbevo.wula.utils.NetworkUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class WalletMoneyFragment extends BaseFragment {

    /**
     * Filter string used when the bundle type is 2; it is passed through to the request unchanged.
     */
    private static final String filter_count_monty = "1,5,17,18,21,24";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private WalletAdapter mAdapter;
    private ArrayList<WalletList> mDataList;

    /**
     * Rows asked for per request; curPage is the zero-based page index, incremented by load-more
     * and reset to 0 by refresh.
     */
    private int pageSize = 20;
    private int curPage = 0;
    /**
     * Kept only for bundle types other than 0 and 2; initParams sets it to null for type 0 and to
     * filter_count_monty for type 2.
     */
    private String filter = "6,7,8,9,10,11,12,13,14,15,16,20,25,26"; //默认全部过滤掉

    /**
     * Chooses the request in getDataList: 0 calls getWalletByA(3, ...), 2 calls the three-argument
     * overload, and any other value calls getWalletByA(0, ...).
     */
    private int walletType;

    /**
     * Collects every request subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The key "bundle_type" must match the one initParams reads back.
     */
    public static WalletMoneyFragment getInstance(int bundleType) {
        WalletMoneyFragment fragment = new WalletMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", bundleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // getArguments() is dereferenced, so the fragment needs arguments set, as getInstance
        // does; a missing key falls back to type 0.
        int bundleType = getArguments().getInt("bundle_type", 0);
        walletType = bundleType;

        // Example: type 0 gives filter null with getWalletByA(3, ...); type 1 keeps the default
        // filter and uses getWalletByA(0, ...).
        if (bundleType == 0) { //全部
            filter = null;
        } else if (bundleType == 2) {
            filter = filter_count_monty;
        }
    }

    @Override
    protected void initView(View view) {
        // The adapter reads this same list object, so setDataList and onRefresh change it in place
        // and then notify.
        mDataList = new ArrayList<>();
        mAdapter = new WalletAdapter(getContext(), mDataList);
        mListView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When offline, curPage is not advanced and the load-more spinner must be closed
                // here, because no request will close it.
                if (NetworkUtils.isConnected()) {
                    // Advanced before the request so getDataList asks for the next page, e.g. 0 to
                    // 1 after the first page has loaded.
                    curPage++;
                    getDataList(filter);
                } else {
                    mRefreshLayout.finishLoadmore();
                    ToastUtils.showShortToast("网络未连接");
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected()) {
                    // The list is emptied and the adapter notified before the page-0 request, so
                    // rows from the old pages are not shown next to the new ones.
                    curPage = 0;
                    mDataList.clear();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();

                    getDataList(filter);
                } else {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showShortToast("网络未连接");
                }
            }
        });

        // First load of page 0 once the views are bound.
        getDataList(filter);
    }

    /**
     * Appends instead of replacing, relying on onRefresh to clear first; it closes both indicators
     * because it does not know whether a refresh or a load-more started the request.
     */
    public void setDataList(final ArrayList<WalletList> list) {
        if (mAdapter != null) {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
    }

    private void getDataList(String otherFilter) {
        Observable<String> method;
        if (walletType == 0) {
            method = IHttpRequest.getInstance().getWalletByA(3, pageSize, curPage, otherFilter);
        } else if (walletType == 2) {
            method = IHttpRequest.getInstance().getWalletByA(pageSize, curPage, otherFilter);
        } else {
            method = IHttpRequest.getInstance().getWalletByA(0, pageSize, curPage, otherFilter);
        }
        mSubscriptions.add(method
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // A missing "walletList" key throws JSONException, which is caught
                            // below; Gson returns null for a JSON null value, which is why the
                            // null case only closes the indicators.
                            ArrayList<WalletList> list = new Gson().fromJson(jsonObject.getString("walletList"),
                                    new TypeToken<ArrayList<WalletList>>() {
                                    }.getType());
                            if (list != null)
                                setDataList(list);
                            else
                                finishLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishLoading();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // A refresh resets curPage to 0, so a positive value means a load-more advanced it.
                        if (curPage > 0)
                            curPage--;
                        // Example: load-more moves curPage from 2 to 3, the request fails, curPage
                        // goes back to 2, so the next load-more asks for page 3 again.
                        finishLoading();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSubscriptions != null) {
            // clear() unsubscribes every pending request so no callback runs after destruction,
            // and it leaves the composite usable.
            mSubscriptions.clear();
        }
    }

    private void finishLoading() {
        // The views are null after unbind, so a response that arrives late must not touch them.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both listview and refreshlayout, because the binding class
        // looks up both ids as required views.
        return R.layout.fragment_wallet_list;
    }
}
