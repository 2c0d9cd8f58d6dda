/*
 * Shows one category of news, chosen by the flag given to newInstance, as a paged list that opens
 * each item in WebViewActivity with share data attached. initView wires refresh and load-more to
 * getInfoList and requests page 0. getInfoList fetches by city, page and flag, parses the reply's
 * list and hands it to setupList, which appends and stops the indicators. curPage is shared by the
 * listeners and the request callbacks. Pending requests are kept in mSubscriptions so onDestroy
 * can cancel them.
 */
package com.renbevo.wula.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Information;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.SecretaryInfoAdapter;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.utils.UmengOneKeyShare;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class WulaInfoChildFragment extends BaseFragment {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.pull_listview)
    ListView mListview;

    SecretaryInfoAdapter mAdapter;
    /**
     * Backs the adapter directly, so it must be changed and then notified; item clicks index into
     * it by position.
     */
    ArrayList<Information> mDataList;

    private int curPage = 0;

    private int flag;

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The flag goes into the arguments bundle, which survives fragment recreation, and initParams
     * reads it back; a fragment built without this method has no arguments.
     */
    public static WulaInfoChildFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        WulaInfoChildFragment f = new WulaInfoChildFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParams() {
        super.initParams();
        this.flag = this.getArguments().getInt("flag");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wula_info_child;
    }

    @Override
    protected void initView(View view) {
        mDataList = new ArrayList<>();
        mAdapter = new SecretaryInfoAdapter(getActivity(), mDataList);
        mListview.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; _onError steps it back if the request
                // fails.
                curPage++;
                getInfoList(curPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 0;
                // Cleared before the request because setupList appends.
                mDataList.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getInfoList(curPage);
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Information information = mDataList.get(position);
                StatisticHelper.insert("20", information.getId());
                // A shop id of 0 or less is sent as an empty string, e.g. 15 gives "15" and 0
                // gives "".
                String shopId = UserLiveData.getInstance().getShopId() > 0 ? String.valueOf(UserLiveData.getInstance().getShopId()) : "";
                String url = WebConstants.Url.info(information.getId(), shopId);

                intent.putExtra("url", url);
                intent.putExtra("title", "资讯详情");
                // The share reuses the page URL and also carries a path built from the item id and
                // the shop id.
                UmengOneKeyShare.UMBuilder umBuilder = new UmengOneKeyShare.UMBuilder()
                        .setTitle(information.getTitle())
                        .setDesc(UmengOneKeyShare.getValidTxt(information.getText(), information.getTitle()))
                        .setUrl(url)
                        .setShareMin(true)
                        .setPath(UmengOneKeyShare.getPathNews(information.getId(), UserLiveData.getInstance().getShopId()))
                        .setImg(information.getImage(), UserLiveData.getInstance().getUserFaceImg());
                intent.putExtra("share", umBuilder);
                startActivity(intent);
            }
        });
        getInfoList(curPage);
    }

    /**
     * Stops both indicators, whichever action started the request.
     */
    public void setupList(ArrayList<Information> list) {
        mDataList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriptions != null) {
            // Clearing unsubscribes pending requests so their callbacks no longer reach this
            // destroyed fragment.
            mSubscriptions.clear();
        }
    }

    /**
     * 获取资讯列表
     *
     * @param page
     */
    public void getInfoList(final int page) {
        String mCityName = LocalStorage.getInstance().getCityName();
        mSubscriptions.add(IHttpRequest.getInstance().GetInformationList(mCityName, page, flag)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // The reply's "list" field holds a JSON array string that Gson turns
                            // into Information objects; if it is missing or malformed, the
                            // indicators are still stopped.
                            ArrayList<Information> list = new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Information>>() {
                            }.getType());
                            setupList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorType) {
                        // Rolls back the load-more step only if curPage still equals the failed
                        // page. If page 3 fails, curPage goes back to 2 and the next load-more
                        // retries 3. If a refresh reset curPage to 0 in the meantime, it is left
                        // alone. Page 0 is never rolled back.
                        if (page > 0 && curPage == page) curPage--;
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                }));
    }
}
