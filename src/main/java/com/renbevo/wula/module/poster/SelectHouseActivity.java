/*
 * Lets the user pick one garden from a paged, searchable server list and hands its id, with the
 * incoming ptId, to the poster screen chosen by the intent. initTitleBar sets up the status
 * overlay, the confirm button, the search box and the list, then shows loading and fetches the
 * first page. getHouseList requests one page of 10 for curPage and searchKey and appends the
 * results to the adapter. switchLoader then either settles the full-screen overlay or just stops
 * the pull animations. Search and pull-to-refresh reset curPage to 0 and clear the list before
 * fetching, while load-more advances curPage first.
 */
package com.renbevo.wula.module.poster;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.widgets.callback.LoadHouseEmptyCallBack;
import com.renbevo.wula.widgets.callback.LoadingCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * 选择楼盘
 */
public class SelectHouseActivity extends BaseActivity {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Built in initRecyclerView, which runs before the first fetch; _onNext appends pages to it
     * and the confirm button reads its single selection.
     */
    private NewGardenListAdapter mAdapter;
    /**
     * Holds every in-flight request so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Zero-based page index sent with each request, starting at 0 from the field default.
     */
    private int curPage;
    /**
     * Null until a search is submitted; an empty search box then sends an empty string rather than
     * null.
     */
    private String searchKey;
    /**
     * Wraps mRefreshLayout; switchLoader uses its current callback to tell an overlay-driven load
     * from a pull refresh or load-more.
     */
    private LoadService loadService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_house;
    }

    @Override
    protected void initTitleBar() {
        // Tapping a shown status page reloads with the current page and search key, after
        // switching back to the loading page.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadHouseEmptyCallBack())
                .addCallback(new LoadingCallback())
                .build()
                .register(mRefreshLayout, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        getHouseList();
                    }
                });

        // Confirm needs a selection. With the isNewTemplate extra it opens PosterPreviewActivity
        // and forwards type, otherwise MadePostActivity. Both get ptId from this screen's intent
        // and gId from the selected garden, and finish() drops this screen from the back stack.
        new TitleBarBuilder(this)
                .setNormalTitle("选择楼盘")
                .setRightTxtAndListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mAdapter.getSelectSingleValue() != null){
                            Intent intent;
                            if(getIntent().getBooleanExtra("isNewTemplate", false)){
                                intent = new Intent(SelectHouseActivity.this, PosterPreviewActivity.class);
                                intent.putExtra("type",getIntent().getStringExtra("type"));
                            }else {
                                intent= new Intent(SelectHouseActivity.this, MadePostActivity.class);
                            }
                            intent.putExtra("ptId",getIntent().getStringExtra("ptId"));
                            intent.putExtra("gId",mAdapter.getSelectSingleValue().getGardenId());
                            startActivity(intent);

                            finish();
                        }else {
                            ToastUtils.showShortToast("请选择楼盘");
                        }
                    }
                })
                .build();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView v,
                    int actionId,
                    KeyEvent event) {
                // Only the keyboard's search action triggers a new query; returning false leaves
                // the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    curPage = 0;

                    mAdapter.replaceData(new ArrayList<>());

                    getHouseList();
                    // switchLoader checks for this loading page when the response is handled, so
                    // it decides between showing the list and the empty page.
                    loadService.showCallback(LoadingCallback.class);
                }

                return false;
            }
        });

        // Must run before the first getHouseList, since the response handler and the search
        // listener both use mAdapter.
        initRecyclerView();

        loadService.showCallback(LoadingCallback.class);
        getHouseList();
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive only through addData in getHouseList.
        mAdapter = new NewGardenListAdapter(this, null, 2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 0;

                mAdapter.replaceData(new ArrayList<>());

                getHouseList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request so the next page is asked for; _onError steps it
                // back if that request fails.
                curPage++;

                getHouseList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing unsubscribes pending requests so their callbacks do not touch this screen's
        // views after it is destroyed.
        super.onDestroy();
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getHouseList() {
        String cityName = LocalStorage.getInstance().getCityName();
        float longitude = (float) LocalStorage.getInstance().getLongitude();
        float latitude = (float) LocalStorage.getInstance().getLatitude();
        // Page captured when the request is made. On error, curPage is rolled back only if it
        // still equals this page. Example: load-more moves 1 to 2 and fails, so curPage returns to
        // 1. If a refresh reset curPage to 0 meanwhile, 0 differs from 2 and nothing changes. A
        // failed page 0 is never decremented, so curPage cannot go negative.
        final int requestedPage = curPage;

        // Sends the city and coordinates from LocalStorage, the search key, the current page and a
        // page size of 10.
        mSubscriptions.add(IHttpRequest.getInstance().getGardenList(
                cityName,
                0,
                longitude,
                latitude,
                searchKey,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                "1",
                curPage,
                10)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        // Stays false for an empty page, a null parse result, or a missing or
                        // malformed GardenList field, since the exception is only logged.
                        boolean receivedData = false;
                        try {
                            Gson gson = new Gson();

                            ArrayList<GardenList> list = gson.fromJson(result.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {}.getType());

                            if (null != list && list.size() > 0) {
                                mAdapter.addData(list);

                                receivedData = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 判断是否当前是 loading 页
                        switchLoader(receivedData);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (requestedPage > 0 && curPage == requestedPage) {
                            curPage--;
                        }
                        // A failure while the loading page is shown leads to the empty page, from
                        // which the user can reload.
                        switchLoader(false);

                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * When the overlay shows loading (first load, search or reload), it shows the list if data
     * arrived, otherwise the empty page. Any other state means a pull refresh or load-more, so
     * both animations are just stopped. Example: load-more returning an empty page keeps the
     * current list and stops the spinner.
     */
    private void switchLoader(boolean receivedData) {
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            if (receivedData) {
                loadService.showSuccess();
            } else {
                loadService.showCallback(LoadHouseEmptyCallBack.class);
            }
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }
}
