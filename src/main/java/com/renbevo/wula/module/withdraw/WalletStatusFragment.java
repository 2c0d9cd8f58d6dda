/*
 * Shows a single, unpaged list of withdraw bill entries, filtered by a status taken from the
 * bundle type. getInstance stores the type, and initParams maps 3 to "0" and 5 to "1". initView
 * builds the adapter, switches off refresh and load-more, and sends one request. The response's
 * "wbList" array is parsed with Gson and appended to mDataList, which the adapter shares. The
 * request is tracked in mSubscriptions and cleared in onDestroy.
 */
package com.renbevo.wula.module.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.WalletBillEntity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class WalletStatusFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private CommonAdapter<WalletBillEntity> mAdapter;
    private ArrayList<WalletBillEntity> mDataList;

    /**
     * Stays null for any bundle type other than 3 or 5, and is passed unchanged as
     * getWithdrawBillList's third argument.
     */
    private String status;

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static WalletStatusFragment getInstance(int bundleType) {
        WalletStatusFragment fragment = new WalletStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", bundleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();

        // A missing key gives 0, which leaves status null.
        int bundleType = getArguments().getInt("bundle_type", 0);
        if (bundleType == 3)
            status = "0";
        else if (bundleType == 5)
            status = "1";
    }

    @Override
    protected void initView(View view) {
        mDataList = new ArrayList<>();
        mAdapter = new CommonAdapter<WalletBillEntity>(getContext(), R.layout.adapter_wallet, mDataList) {
            @Override
            public void convert(CommonViewHolder holder, WalletBillEntity entity) {
                // The action label comes straight from the entity's getWbWText.
                holder.setText(R.id.item_tv_action, entity.getWbWText());

                // The date is formatted only when a create date is present; otherwise the label is
                // shown alone.
                if (!TextUtils.isEmpty(entity.getWbCreateDate())){
                    holder.setText(R.id.item_tv_date, "佣金 " + DateUtils.StringToString(entity.getWbCreateDate(),
                            DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                }else {
                    holder.setText(R.id.item_tv_date, "佣金");
                }

                holder.setTextColor(R.id.item_tv_rmb, Color.parseColor("#FF2320"));
                // Every row is red and its amount gets a "+" prefix unconditionally.
                holder.setText(R.id.item_tv_rmb, "+" +
                        CommonUtil.formatStr(entity.getWbAmount()));
            }
        };
        mListView.setAdapter(mAdapter);
        // Refresh and load-more are off and pure scroll mode only gives overscroll, so this
        // fragment loads its data once.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnablePureScrollMode(true);

        // The only request; the first two arguments are null and no paging values are sent.
        getDataList(status);
    }

    /**
     * No indicator needs closing here, since refresh and load-more are disabled.
     */
    public void setDataList(final ArrayList<WalletBillEntity> list) {
        if (mAdapter != null) {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getDataList(String otherFilter) {
        mSubscriptions.add(IHttpRequest.getInstance().getWithdrawBillList(null, null, otherFilter)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // A missing "wbList" key throws JSONException, which the catch turns
                            // into a failure toast.
                            ArrayList<WalletBillEntity> list = new Gson().fromJson(jsonObject.getString("wbList"),
                                    new TypeToken<ArrayList<WalletBillEntity>>() {
                                    }.getType());
                            setDataList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // An error only shows the message and leaves the list as it was.
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSubscriptions != null) {
            // Unsubscribes the pending request so its callback does not run after destruction.
            mSubscriptions.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_list;
    }
}
