/*
 * Paged building list with a banner, search tags and a filter bar; it implements TabHouseView so
 * TahHousePresenter can push results back. Every load goes through loadPage, which reads three
 * pieces of shared state: curPage, tagId and filterParam. Filter changes, tag taps,
 * pull-to-refresh and city changes all restart at page 0 through reloadData, while load-more
 * increments curPage. setupList replaces the adapter data on page 0 and appends otherwise, and
 * error rolls a failed page back so the next load-more retries it.
 */
package com.renbevo.wula.module.tab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseMvpFragment;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.house.SearchHouseActivity;
import com.renbevo.wula.module.main.SpecialActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.mvp.presenter.tab.TahHousePresenter;
import com.renbevo.wula.mvp.view.tab.TabHouseView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.viewmodel.FilterViewModel;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼盘列表（青岛、镇江的楼盘tab，其它城市由GardenListActivity承载）：顶部banner、搜索标签、
 * 区域/类型/价格/更多筛选，下拉刷新、上拉加载
 */
public class TabHouseFragment extends BaseMvpFragment<TabHouseView, TahHousePresenter> implements TabHouseView {

    @BindView(R.id.iv_house_banner)
    ImageView mIvBanner;
    @BindView(R.id.ll_search_tag)
    LinearLayout mLlSearchTag;
    @BindView(R.id.filter_dropview)
    FilterDropView mFilterDropView;
    @BindView(R.id.mergeview)
    FilterMergeView mMergeView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in initView with the fixed argument "3"; setupList replaces or appends its rows.
     */
    private NewGardenListAdapter mAdapter;
    /**
     * Latest filter from FilterViewModel. Null means no filter, and loadPage then sends null
     * params.
     */
    private GardenFilterParam filterParam;
    /**
     * Kept for the banner click. It is null until setupBanner runs and again after a city change,
     * and a tap does nothing while it is null.
     */
    private Banner mBanner;
    /**
     * 当前页，从0开始
     */
    private int curPage = 0;
    /**
     * 选中的搜索标签id，-1表示全部
     */
    private int tagId = -1;

    @Override
    public TahHousePresenter initPresenter() {
        return new TahHousePresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_house;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new NewGardenListAdapter(getActivity(), "3");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        FilterViewModel filterViewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        mMergeView.setFilterDropView(mFilterDropView);
        // The merge view gets the drop view and the view model before its data is set. The city id
        // or name from LocalStorage is what it is given to build its filter options.
        mMergeView.setFilterViewModel(filterViewModel, this).setFilterViewData(LocalStorage.getInstance().getCityIdOrCityName());
        filterViewModel.getFilterPrama().observe(this, new Observer<GardenFilterParam>() {
            @Override
            public void onChanged(GardenFilterParam gardenFilterParam) {
                // Each new filter replaces the old one and restarts at page 0, so rows fetched
                // with the old filter are dropped by replaceData.
                filterParam = gardenFilterParam;
                reloadData();
            }
        });
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, error() decrements it,
                // e.g. 2 becomes 3 and then returns to 2.
                curPage++;
                loadPage();
            }
        });
        // The banner and the first page are requested separately; results arrive through
        // setupBanner and setupList.
        presenter.getBanner();
        reloadData();
    }

    /**
     * 切换城市：重置筛选条件，重新加载banner和列表
     */
    public void setFragmentChangeCity() {
        // Returns early while the views are not bound, e.g. when the host switches city before
        // initView has run.
        if (mMergeView == null) return;
        mMergeView.changeCityResetView(LocalStorage.getInstance().getCityIdOrCityName());
        // Clearing filterParam and tagId before reloadData makes the first request for the new
        // city unfiltered and untagged.
        filterParam = null;
        tagId = -1;
        mBanner = null;
        // The previous city's banner is hidden at once; it is shown again only when setupBanner is
        // called.
        mIvBanner.setVisibility(View.GONE);
        presenter.getBanner();
        reloadData();
    }

    private void reloadData() {
        curPage = 0;
        loadPage();
    }

    private void loadPage() {
        JSONObject params = filterParam != null ? filterParam.getFilterParamJson() : null;
        // Any non-negative tag id uses the tag request, and -1 (the "all" tag) uses the plain
        // list. Both receive the same page and filter JSON.
        if (tagId >= 0) {
            presenter.getGardenListByTag(curPage, tagId, params);
        } else {
            presenter.getHouseList(curPage, params);
        }
    }

    @Override
    public void setupList(ArrayList<GardenList> list) {
        // Both finish calls are made because the response does not say whether it answers a
        // refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Page 0 means a fresh load, so the list is replaced. After a load-more to page 1, the
        // rows are appended.
        if (curPage == 0) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * 标签按TagList的字段读取（VId、VName），第一个为"全部"
     */
    @Override
    public void setSearchTag(JSONArray searchTagSetArr) {
        // Old tags are removed first so repeated calls do not duplicate them.
        mLlSearchTag.removeAllViews();
        addTagView("全部", -1);
        for (int i = 0; i < searchTagSetArr.length(); i++) {
            JSONObject tag = searchTagSetArr.optJSONObject(i);
            // Null entries are skipped. A tag without VId gets -1, so tapping it behaves like
            // "all".
            if (tag != null) addTagView(tag.optString("VName"), tag.optInt("VId", -1));
        }
        mLlSearchTag.setVisibility(View.VISIBLE);
    }

    private void addTagView(String name, final int id) {
        TextView tv = new TextView(getActivity());
        tv.setText(name);
        // Padding values are raw pixels, not dp.
        tv.setPadding(24, 12, 24, 12);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tag keeps the current filter and reloads from page 0 with that tag.
                tagId = id;
                reloadData();
            }
        });
        mLlSearchTag.addView(tv);
    }

    @Override
    public void setupBanner(Banner banner) {
        mBanner = banner;
        mIvBanner.setVisibility(View.VISIBLE);
        ImageManager.load(getActivity(), banner.BImage)
                .placeholder(R.drawable.def_normal_load)
                .into(mIvBanner);
    }

    @Override
    public void error(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Only a failed load-more (page above 0) is rolled back; a failed refresh stays at page 0.
        // showToast skips empty messages.
        if (curPage > 0) curPage--;
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.tv_house_search, R.id.iv_house_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_house_search:
                startActivity(new Intent(getActivity(), SearchHouseActivity.class));
                break;
            case R.id.iv_house_banner:
                if (mBanner == null) break;
                // 与首页banner相同：1楼盘详情，2、3网页，4专题
                Intent intent;
                // Type 1 opens the building details with BLinkValue as gid, and type 4 opens the
                // special page. Every other type, including 2 and 3, opens the web view, with
                // isRich true only for 3.
                if (mBanner.BLinkType == 1) {
                    intent = new Intent(getActivity(), HouseDetailsActivity.class);
                    intent.putExtra("gid", mBanner.BLinkValue);
                } else if (mBanner.BLinkType == 4) {
                    intent = new Intent(getActivity(), SpecialActivity.class);
                    intent.putExtra("banner", mBanner);
                } else {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("banner", mBanner);
                    intent.putExtra("isRich", mBanner.BLinkType == 3);
                }
                startActivity(intent);
                break;
        }
    }
}
