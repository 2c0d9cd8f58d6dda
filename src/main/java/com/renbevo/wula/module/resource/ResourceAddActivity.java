/*
 * Shows a paged, filterable list of gardens from which the user selects entries, then either
 * returns them to the caller or submits them with classification ids. FilterViewModel publishes a
 * GardenFilterParam; the observer stores it and reloads from page 0. Pull-to-refresh and load-more
 * call the presenter with the current page and filter JSON. Results are appended to
 * NewGardenListAdapter, whose selection map is what the 添加 button acts on. Submitting shows the
 * progress dialog, which addSuccess, attrbuteSuccess or requestError closes.
 */
package com.renbevo.wula.module.resource;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.mvp.presenter.resource.ResourceAddPresenter;
import com.renbevo.wula.mvp.view.resource.ResourceAddView;
import com.renbevo.wula.receiver.ResouceModifyEvent;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.viewmodel.FilterViewModel;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class ResourceAddActivity extends BaseMvpActivity<ResourceAddView, ResourceAddPresenter> implements ResourceAddView {

    public static final String BUNDLE_FLAG = "flag";
    /**
     * When the "flag" extra equals this value, the add button hands the selection back through
     * setResult instead of submitting it.
     */
    public static final String BUNDLE_TYPE_NOTE = "note";

    String flag;

    /**
     * Zero-based page index: reset by toRefresh, advanced by load-more, and passed to
     * presenter.getHouseList.
     */
    int curPage = 0;
    /**
     * Optional classification id from the "avValue" extra; when present it is the only id
     * submitted and no classify dialog is shown.
     */
    String avValue;

    private NewGardenListAdapter mAdapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_dropview)
    FilterDropView mFilterDropView;
    @BindView(R.id.mergeview)
    FilterMergeView mMergeView;
    private FilterViewModel mFilterViewModel;
    /**
     * Latest filter from the view model; it is null until the observer first fires, and in that
     * case a null JSON is passed to the presenter.
     */
    private GardenFilterParam filterParam;

    @Override
    public ResourceAddPresenter initPresenter() {
        return new ResourceAddPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle(getIntent().getStringExtra("title"))
                .setRightTxtAndListener("添加", new ToolbarClickListener())
                .build();
        mFilterViewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        mMergeView.setFilterDropView(mFilterDropView);
        // The filter view starts from the stored city id or name.
        mMergeView.setFilterViewModel(mFilterViewModel, this).setFilterViewData(LocalStorage.getInstance().getCityIdOrCityName());
        // Every filter change replaces the stored param and reloads the list from page 0.
        mFilterViewModel.getFilterPrama().observe(this, new Observer<GardenFilterParam>() {
            @Override
            public void onChanged(GardenFilterParam param) {
                ResourceAddActivity.this.filterParam = param;
                toRefresh();
            }
        });
        // initView runs first so the adapter exists when toRefresh clears it and when setupList
        // later appends results.
        initView();
        toRefresh();
    }

    private void initView() {
        avValue = getIntent().getStringExtra("avValue");
        flag = getIntent().getStringExtra("flag");
        mAdapter = new NewGardenListAdapter(this, "2", 3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it, using the same filter JSON as the last
                // refresh.
                curPage++;
                JSONObject json = filterParam != null ? filterParam.getFilterParamJson() : null;
                presenter.getHouseList(curPage, json);
            }
        });
    }

    private void toRefresh() {
        curPage = 0;
        JSONObject json = filterParam != null ? filterParam.getFilterParamJson() : null;
        // The null check covers a call made before initView builds the adapter, because the filter
        // observer is registered earlier in initTitleBar. Clearing the selection map along with
        // the data keeps selections from a previous filter out of the next submit.
        if (mAdapter != null) {
            mAdapter.selectMapClear();
            mAdapter.replaceData(new ArrayList<GardenList>());
        }
        presenter.getHouseList(curPage, json);
    }

    @Override
    public void setupList(ArrayList<GardenList> list) {
        // Both animations are ended because this callback serves refresh and load-more alike.
        // Results are appended, so a refresh depends on toRefresh having emptied the list first.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(String error) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        showToast(error);
        // Also closes the progress dialog opened by the submit and attribute paths.
        hideProgress();
    }

    @Override
    public void addHouseResouse(ArrayList<String> arrayList) {
        showProgress();
        // Sends the adapter's selection map together with the chosen classification ids.
        presenter.newGardenSource(mAdapter.getSelectMap(), arrayList);
    }

    @Override
    public void addSuccess() {
        // Posts a ResouceModifyEvent so RxBus subscribers can react to the change; the result is
        // set to RESULT_OK and the screen stays open.
        RxBus.getInstance().post(new ResouceModifyEvent());
        hideProgress();
        setResult(RESULT_OK);
    }

    @Override
    public void attrbuteSuccess(ArrayList<NewClassify> list) {
        hideProgress();
        // Called after presenter.getAttribute returns; the fetched list goes straight into the
        // classify dialog.
        presenter.showClassDialog(ResourceAddActivity.this, list);
    }

    @Override
    public void showToast(String str) {
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(ResourceAddActivity.this, str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_add;
    }

    /**
     * Decides what 添加 does with the current selection. Cases: nothing selected shows a toast; flag
     * "note" returns the selected map values as the "select" extra; a non-empty avValue submits
     * [avValue]. Otherwise the cached classify list decides: if it is null, attributes are
     * fetched; if it has more than one entry, the dialog opens; if it has zero or one entry,
     * ["-1"] is submitted.
     */
    class ToolbarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Map map = mAdapter.getSelectMap();
            if (map.size() > 0) {
                if (!TextUtils.isEmpty(flag) && flag.equals(BUNDLE_TYPE_NOTE)) {
                    Intent i = new Intent();
                    // The values are copied into an ArrayList so they can be put in the intent as
                    // a Serializable extra.
                    i.putExtra("select", new ArrayList(map.values()));
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    if (TextUtils.isEmpty(avValue)) {
                        if (CacheStorage.getInstance().getClassifyList() == null) {
                            showProgress();
                            presenter.getAttribute(5, 11);
                        } else {

                            if (CacheStorage.getInstance().getClassifyList().size() > 1) {
                                presenter.showClassDialog(ResourceAddActivity.this, CacheStorage.getInstance().getClassifyList());
                            } else {
                                ArrayList<String> list = new ArrayList<>();
                                list.add("-1");
                                addHouseResouse(list);
                            }
                        }
                    } else {

                        ArrayList<String> list = new ArrayList<>();
                        list.add(avValue);
                        addHouseResouse(list);
                    }
                }
            } else {
                showToast("未选择楼盘");
            }
        }
    }
}
