/*
 * Shows a paged list of gardens filtered by classify tabs, and lets the user delete entries or
 * open their details. initView wires the refresh, item and tab listeners, then asks the presenter
 * for the classify list. getAttrSuccuss, or a later ModifyClassifyEvent on RxBus, rebuilds the
 * tabs from cacheStorage. Tab selection resets to page 0 and requests ten items for the chosen
 * classId. The presenter answers through setupList, which appends a page, or showToast, which ends
 * the refresh indicators and rolls back a failed load-more; curPage, classId, mLoadingMore and
 * mAttribute are shared by all these callbacks.
 */
package com.renbevo.wula.module.resource;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.mvp.presenter.resource.ResourceManagerListPresenter;
import com.renbevo.wula.mvp.view.resource.ResourceManagerListView;
import com.renbevo.wula.receiver.ModifyClassifyEvent;
import com.renbevo.wula.receiver.ResouceModifyEvent;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class ResourceManagerListFragment extends BaseMvpFragment<ResourceManagerListView, ResourceManagerListPresenter> implements ResourceManagerListView {
    @BindView(R.id.hm_tv_batch)
    TextView mTvBatch;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NewGardenListAdapter mAdapter;
    /**
     * Classify filter sent with every list and delete request: null means no filter, otherwise it
     * is the ncType of the selected tab's NewClassify as text.
     */
    private String	classId;
    private Subscription mSubscription;
    /**
     * Classify list read from cacheStorage; it stays null until the first load succeeds, and the
     * refresh callbacks use null to mean classifies must be fetched before gardens.
     */
    private ArrayList<NewClassify> mAttribute;
    /**
     * Zero-based page index sent to the presenter with a page size of 10; it is reset to 0 on
     * refresh, tab change or activity result, and raised by one on each load-more.
     */
    int curPage = 0;
    /**
     * True only while a load-more request is pending, so showToast knows whether to step curPage
     * back.
     */
    private boolean mLoadingMore;

    @Override
    public ResourceManagerListPresenter initPresenter() {
        return new ResourceManagerListPresenter(getActivity());
    }

    @Override
    protected void initView(View view) {
        registerEvent();
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until the classify list exists there is no tab filter to use, so a pull retries
                // the classify request instead; gardens are then loaded through tab selection
                // after getAttrSuccuss.
                if(mAttribute == null){
                    showProgress();
                    presenter.getAttribute();
                    return;
                }
                curPage = 0;
                // The list is emptied first because setupList appends with addData; without this,
                // page 0 would be added after the old rows.
                mAdapter.replaceData(new ArrayList<>());
                presenter.getHouseList(10,curPage,classId);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if(mAttribute == null){
                    showProgress();
                    presenter.getAttribute();
                    return;
                }
                // The page advances before the request; if it fails, showToast undoes it, so
                // curPage 2 becomes 3 and then returns to 2.
                curPage++;
                mLoadingMore = true;
                presenter.getHouseList(10,curPage,classId);
            }
        });
        mAdapter = new NewGardenListAdapter(getActivity(), "2", 4);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the row's R.id.right view asks for delete confirmation;
                // R.id.menu_user_finish opens HouseDetailsActivity with the garden id under "gid"
                // and "from" set to "2".
                if (view.getId() == R.id.right) {
                    showMaterialDialog(position,mAdapter.getData().get(position).getGardenId());
                } else if (view.getId() == R.id.menu_user_finish) {
                    Intent intent = new Intent(getContext(),HouseDetailsActivity.class);
                    intent.putExtra("gid",mAdapter.getItem(position).getGardenId());
                    intent.putExtra("from","2");
                    startActivity(intent);
                }
            }
        });
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curPage = 0;
                mAdapter.replaceData(new ArrayList<>());
                // Position 0 means no classify filter (null classId). Any other tab uses the
                // classify stored as its tag, because an extra first tab is added ahead of the
                // classify tabs when there is more than one.
                if(tab.getPosition()==0){
                    classId = null;
                }else {
                    classId = String.valueOf(((NewClassify) tab.getTag()).ncType);
                }
                presenter.getHouseList(10,curPage,classId);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Starts the chain that builds the tabs; no garden list is requested until a tab becomes
        // selected.
        presenter.getAttribute();
    }
    /**
     * Subscribes to ModifyClassifyEvent so the tabs are rebuilt from cacheStorage whenever
     * classifies change elsewhere; the Subscription is kept so onDestroyView can end it.
     */
    private void registerEvent() {
        mSubscription = RxBus.getInstance().toObservable(ModifyClassifyEvent.class)
                .subscribe(new Action1<ModifyClassifyEvent>() {
                    @Override
                    public void call(ModifyClassifyEvent modifyClassifyEvent) {
                        // The bound view field is null once the bindings are cleared, so an event
                        // arriving then is ignored.
                        if (mTabLayout != null) {
                            mAttribute = cacheStorage.getClassifyList();
                            if (mAttribute != null&&mAttribute.size()>0) {
                                mTabLayout.removeAllTabs();
                                // The extra unfiltered first tab is added only for two or more
                                // classifies; with a single classify, its own tab sits at position
                                // 0.
                                if(mAttribute.size()>1){
                                    mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
                                }
                                for (NewClassify model : mAttribute) {
                                    // Classifies without a name get no tab, so tab positions can
                                    // fall out of step with indexes in mAttribute.
                                    if (!TextUtils.isEmpty(model.ncName)) {
                                        mTabLayout.addTab(mTabLayout.newTab().setText(model.ncName).setTag(model));
                                    }
                                }
                            }
                            // The batch button is greyed out and unclickable when exactly one
                            // classify exists; every other case, including an empty or null list,
                            // enables it.
                            if (mAttribute != null && mAttribute.size() == 1) {
                                mTvBatch.setBackgroundColor(getResources().getColor(R.color.color_hint_normal));
                                mTvBatch.setClickable(false);
                            } else {
                                mTvBatch.setBackgroundColor(getResources().getColor(R.color.color_theme));
                                mTvBatch.setClickable(true);
                            }
                            if (mTabLayout.getTabCount() > 0) {
                                mTabLayout.getTabAt(0).select();
                            }
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resource_manager_list;
    }
    @OnClick({R.id.hm_tv_batch, R.id.hm_tv_addhouse})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hm_tv_addhouse:
                Intent intent = new Intent(getActivity(), ResourceAddActivity.class);
                intent.putExtra("title","添加房源");
                // Request codes 1281 and 1282 are not checked in onActivityResult; any RESULT_OK
                // triggers a reload.
                startActivityForResult(intent,1281);
                break;
            case R.id.hm_tv_batch:
                Intent intentResourceManage = new Intent(getActivity(), ResourceBatchActivity.class);
                startActivityForResult(intentResourceManage,1282);
                break;
        }
    }
    /**
     * The delete request runs only after the positive button; the list position travels through
     * the presenter so deleteSuccess can remove that same row.
     */
    private void showMaterialDialog(int position,String gardenId){
        new MaterialDialog.Builder(getActivity())
                .title("确认删除楼盘")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showProgress();
                        presenter.deleteHouse(position,gardenId,classId);
                    }
                })
                .negativeText("取消")
                .show();
    }
    /**
     * Runs after the presenter has stored the classify list in cacheStorage. Existing tabs are
     * cleared before the tabs are added here.
     */
    @Override
    public void getAttrSuccuss() {
        hideProgress();
        mAttribute = cacheStorage.getClassifyList();
        if (mAttribute.size() == 1) {
            mTvBatch.setClickable(false);
            mTvBatch.setBackgroundColor(getResources().getColor(R.color.color_hint_normal));
        } else {
            mTvBatch.setClickable(true);
            mTvBatch.setBackgroundColor(getResources().getColor(R.color.color_theme));
        }
        mTabLayout.removeAllTabs();
        if (mAttribute.size()>1){
            mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        }
        for (NewClassify model : mAttribute) {
            if (!TextUtils.isEmpty(model.ncName)) {
                mTabLayout.addTab(mTabLayout.newTab().setText(model.ncName).setTag(model));
            }
        }
        if (mTabLayout.getTabCount() > 0) {
            mTabLayout.getTabAt(0).select();
        }
    }
    /**
     * Receives one page from the presenter and appends it; both finish calls are made because the
     * same callback serves a pull refresh and a load-more.
     */
    @Override
    public void setupList(ArrayList<GardenList> list) {
        mLoadingMore = false;
        mAdapter.addData(list);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }
    @Override
    public void deleteSuccess(int position,String bId,String total) {
        hideProgress();
        // Other RxBus subscribers are told that resources changed before the row at the returned
        // position is removed from the adapter.
        RxBus.getInstance().post(new ResouceModifyEvent());
        mAdapter.remove(position);
    }
    @Override
    public void showToast(String msg) {
        hideProgress();
        if(!TextUtils.isEmpty(msg))
            ToastUtils.showShortToast(msg);
        // Only a failed load-more is rolled back, and never below page 0; a failed refresh leaves
        // curPage at 0.
        if (mLoadingMore && curPage > 0) {
            curPage--;
        }
        mLoadingMore = false;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 0 after either started activity returns RESULT_OK, but only once the
        // classify list has been loaded.
        if(resultCode==Activity.RESULT_OK&&mAttribute!=null){
            curPage = 0;
            mAdapter.replaceData(new ArrayList<>());
            // Selected tab 0 clears the filter.
            if(mTabLayout.getSelectedTabPosition()==0){
                classId = null;
            }else {
                String.valueOf(mAttribute.get(mTabLayout.getSelectedTabPosition()-1).ncType);
            }
            presenter.getHouseList(10,curPage,classId);
        }
    }
    @Override
    public void onDestroyView() {
        // mSubscription is assigned in initView, so this relies on initView having run;
        // unsubscribing before super stops the RxBus callback from touching the tabs after the
        // view is gone.
        if (!mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
