/*
 * Lets the user search and page through properties, select some, and add them to the comparison
 * list. initTitleBar wires the search box, pull-to-refresh, load-more and the confirm menu, then
 * creates the adapter and calls toObserve. toObserve gets the BattleViewModel and starts the first
 * page load. Every load goes through toRepository with the current searchKey and curPage, and
 * results are appended by the garden LiveData observer. Confirming sends the selected ids and, on
 * success, returns RESULT_OK.
 */
package com.renbevo.wula.garden.battle;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RepositoryAdapter;
import com.renbevo.wula.data.net.RepositoryListener;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.BattleViewModel;
import com.renbevo.wula.widgets.EditViewExtend;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * description: 添加对比楼盘
 */

public class GardenBattleAddActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditViewExtend etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The page to request next. It starts at 0 and advances only after a successful load.
     */
    private int curPage = 0;
    /**
     * Search text sent with every page request. It is set only when a search is submitted and is
     * kept across refreshes.
     */
    private String searchKey;

    private NewGardenListAdapter mGardenAdapter;
    private BattleViewModel mBattleViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_battle_add;
    }

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText(getString(R.string.title_garden_battle_add));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.inflateMenu(R.menu.menu_battle_add);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_battle_sure) {
                    // Nothing is sent unless at least one item is selected.
                    if (mGardenAdapter == null || mGardenAdapter.getSelectMap().isEmpty()) {
                        ToastUtils.showShortToast("请选择对比楼盘");
                        return true;
                    }
                    // The selected keys are copied into a new list, so later selection changes
                    // don't alter the request.
                    mBattleViewModel.handlerAddBallteGarden(new ArrayList<>(mGardenAdapter.getSelectMap().keySet()), new RepositoryAdapter() {
                        @Override
                        public void onSuccess(Object o) {
                            // This result code makes GardenBattleActivity clear and reload its
                            // list.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                }
                return true;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a new search: the page resets to 0 and the list is
                // emptied first, because the observer appends.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    curPage = 0;
                    mGardenAdapter.getData().clear();
                    mGardenAdapter.notifyDataSetChanged();
                    toRepository();
                }
                // Returning false leaves the event unconsumed, so default handling can still run.
                return false;
            }
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 0 and keeps the current searchKey.
                curPage = 0;
                mGardenAdapter.getData().clear();
                mGardenAdapter.notifyDataSetChanged();
                toRepository();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current list and requests curPage, the next page not yet
                // loaded.
                toRepository();
            }
        });
        mGardenAdapter = new NewGardenListAdapter(this, "6", 3);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mGardenAdapter.bindToRecyclerView(recyclerview);
        mGardenAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_house, recyclerview, false));
        recyclerview.setAdapter(mGardenAdapter);
        toObserve();
    }

    private void toObserve() {
        mBattleViewModel = ViewModelProviders.of(this).get(BattleViewModel.class);
        mBattleViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });
        mBattleViewModel.getGardenData().observe(this, new Observer<List<GardenList>>() {
            @Override
            public void onChanged(List<GardenList> lists) {
                // Each page is appended, so page 0 on an emptied list starts fresh and later pages
                // extend it.
                mGardenAdapter.addData(lists);
            }
        });
        // The initial load requests page 0 before any search key has been entered.
        toRepository();
    }

    private void toRepository() {
        mBattleViewModel.handlerGardenList(searchKey, curPage, new RepositoryListener() {
            @Override
            public void onSuccess(Object o) {
                // curPage advances only on success, so a failed page is requested again on the
                // next load-more; a failure on page 2 leaves curPage at 2.
                curPage++;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFail(int code, String msg) {
                // Both finish calls run on success and on failure, so the refresh and load-more
                // indicators stop either way.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
