/*
 * Lets the user pick a location from a list. The list starts with a no-location row, then the
 * current city once location permission is held, then nearby points of interest. Nearby results
 * come from a Baidu PoiSearch around the location provider's latitude and longitude, keyed by
 * searchKey and paged by pageNum; each response appends rows and advances the page. A keyboard
 * search resets paging and asks SuggestionSearch for matching place names, and later load-more
 * pages come from the nearby search with the new keyword. Tapping a row stores it in selectPoi,
 * and the adapter draws a check mark on rows whose title matches it.
 */
package com.renbevo.wula.circle;

import android.Manifest;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.PublishPoiEntity;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.Utils;
import com.renbevo.wula.widgets.EditViewExtend;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PublishLocationActivity extends BaseActivity {
    /**
     * Title of the first row. The adapter recognizes that row by this text and draws it
     * highlighted with no address.
     */
    public static final String DEFAULT_HEADER = "不显示位置";
    /**
     * Initial keyword, so the nearby search run on opening is already filtered before the user
     * types anything.
     */
    public static final String DEFAULT_SEARCH_TAG = "写字楼";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_search)
    EditViewExtend etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * The fixed leading rows: the DEFAULT_HEADER row and, when location is available, a city-name
     * row. They come back as the whole list when an empty keyword is searched.
     */
    private List<PublishPoiEntity> headerList;
    /**
     * Row last tapped. convert compares it by title, not by position.
     */
    private PublishPoiEntity selectPoi;
    private LocationPoiAdapter mAdapter;
    /**
     * Adapter index of the checked row, or -1 before any tap. It is used to redraw the old row
     * when the check moves.
     */
    private int selectPosition = -1;
    private PoiSearch mPoiSearch;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Page index for the next nearby search, advanced only when a response carries results.
     */
    private int pageNum;
    private String searchKey = DEFAULT_SEARCH_TAG;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_location;
    }

    @Override
    protected void initTitleBar() {
        initToolbar(toolbar);
        toolbarTitle.setText("所在位置");
        toolbar.inflateMenu(R.menu.menu_publish_locat);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Consumes clicks on the location menu item and lets other items pass; no further
                // action is taken here.
                return item.getItemId() == R.id.menu_publish_location;
            }
        });
        // The search clients and the adapter must exist before initPermission, which may start a
        // search and fills the adapter.
        initPoiSearch();
        initAdapter();
        initListener();
        initPermission();
    }

    private void initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Stops the load-more indicator first, so it ends even when the page is empty and
                // nothing else changes.
                refreshlayout.finishLoadmore();
                if (mAdapter == null) {
                    return;
                }
                if (poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {
                    for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                        PublishPoiEntity entity = new PublishPoiEntity(poiInfo.name, poiInfo.address);
                        mAdapter.addData(entity);
                    }
                    // A page with fewer than 10 results counts as the last one and turns load-more
                    // off. An empty page leaves pageNum and load-more unchanged, so pulling again
                    // repeats the same page.
                    pageNum++;
                    if (poiResult.getAllPoi().size() < 10) {
                        refreshlayout.setEnableLoadmore(false);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Each suggestion becomes a title-only row, drawn in gray with the address hidden.
                // These rows are appended after whatever the editor handler left in the list.
                if (suggestionResult != null) {
                    if (suggestionResult.getAllSuggestions() != null && !suggestionResult.getAllSuggestions().isEmpty()) {
                        for (SuggestionResult.SuggestionInfo tip : suggestionResult.getAllSuggestions()) {
                            mAdapter.addData(new PublishPoiEntity(tip.key));
                        }
                    }
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
    }

    private void initAdapter() {
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more always continues the nearby search, even after a keyboard search,
                // using the current searchKey.
                searchNearby(pageNum);
            }
        });
        mAdapter = new LocationPoiAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.bindToRecyclerView(recyclerview);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous row is redrawn to drop its check and the tapped row to gain one;
                // convert decides which by comparing titles with selectPoi.
                selectPoi = mAdapter.getItem(position);
                // refresh the previously checked row and the newly checked one
                if (selectPosition != -1) {
                    mAdapter.notifyItemChanged(selectPosition);
                }
                mAdapter.notifyItemChanged(position);
                selectPosition = position;
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击键盘右下角搜索键时
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new keyword restarts paging and re-enables load-more, which the permission
                    // branch or a short page may have turned off.
                    searchKey = etSearch.getText().toString();
                    refreshlayout.setEnableLoadmore(true);
                    if (TextUtils.isEmpty(searchKey)) {
                        // An empty keyword brings back the fixed header rows; otherwise the list
                        // is emptied and then filled by the suggestion callback. The suggestion
                        // search runs in both cases.
                        mAdapter.replaceData(headerList);
                    }else {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    pageNum = 0;
                    sugSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void initPermission() {
        headerList = new ArrayList<>();
        // The no-location row always comes first; the city row follows only once location
        // permission is held.
        headerList.add(new PublishPoiEntity(DEFAULT_HEADER));
        if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            headerList.add(new PublishPoiEntity(BaiduLocationProvider.getInstance().getLocationCityName()));
            searchNearby();
        } else {
            refreshlayout.setEnableLoadmore(false);
            // Without permission, load-more stays off. The action passed here is what adds the
            // city row and starts the nearby search.
            PermissionUtils.doForPermission(this, new Action0() {
                @Override
                public void call() {
                    // Skips all of this if the screen is already closing.
                    if (isFinishing()) {
                        return;
                    }
                    PermissionUtils.hidePermissionExplainDialog();
                    BaiduLocationProvider.getInstance().start();
                    PublishPoiEntity cityEntity = new PublishPoiEntity(BaiduLocationProvider.getInstance().getLocationCityName());
                    headerList.add(cityEntity);
                    // The city row is inserted right after the no-location row if that row is
                    // already in the adapter. If this runs before the addData at the end of
                    // initPermission, the lookup returns -1 and the city row arrives through
                    // headerList instead, so it appears once either way.
                    int headerIndex = mAdapter.getData().indexOf(headerList.get(0));
                    if (headerIndex != -1) {
                        mAdapter.addData(headerIndex + 1, cityEntity);
                    }
                    searchNearby();
                }
            }, new PermissionUtils.ShowPermissionCallBack() {
                @Override
                public void onShowPermission(List<String> deniedList) {
                    PermissionUtils.showPermissionExplainDialog(PublishLocationActivity.this, deniedList);
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Header rows go in only after the permission branch has decided whether headerList holds
        // the city row.
        mAdapter.addData(headerList);
    }

    private void searchNearby() {
        // Uses the pageNum field; the overload below takes the page explicitly, and load-more also
        // passes it from the field.
        searchNearby(pageNum);
    }

    private void searchNearby(int pageNum) {
        // Results are sorted nearest first around the provider's current coordinates and filtered
        // by searchKey.
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .location(new LatLng(BaiduLocationProvider.getInstance().getLatitude(), BaiduLocationProvider.getInstance().getLongitude()))
                .sortType(PoiSortType.distance_from_near_to_far)
                .keyword(searchKey)
                .pageNum(pageNum);
        mPoiSearch.searchNearby(option);
    }

    private void sugSearch() {
        // The request carries the provider's city name and coordinates along with the keyword.
        SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption()
                .city(BaiduLocationProvider.getInstance().getLocationCityName())
                .location(new LatLng(BaiduLocationProvider.getInstance().getLatitude(), BaiduLocationProvider.getInstance().getLongitude()))
                .keyword(searchKey);
        mSuggestionSearch.requestSuggestion(suggestionSearchOption);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both search clients when the screen closes; the null checks cover a screen
        // closed before initPoiSearch ran.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    class LocationPoiAdapter extends BaseQuickAdapter<PublishPoiEntity, BaseViewHolder> {

        /**
         * Both colors are resolved once per adapter, from Utils.context.
         */
        private int colorNormal = ContextCompat.getColor(Utils.context, R.color.gray);
        private int colorBlue = ContextCompat.getColor(Utils.context, R.color.color_publish);

        public LocationPoiAdapter() {
            super(R.layout.adapter_location_poi);
        }

        @Override
        protected void convert(BaseViewHolder helper, PublishPoiEntity item) {
            // There are three row styles. The DEFAULT_HEADER row is blue with no address. A row
            // with a title but no address, such as the city or a suggestion, is gray with the
            // address hidden. Any other row shows both title and address.
            if (TextUtils.equals(item.getTitle(), DEFAULT_HEADER)) {
                helper.setText(R.id.tv_title, DEFAULT_HEADER).setTextColor(R.id.tv_title,colorBlue);
                helper.getView(R.id.tv_address).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getAddress())) {
                    helper.setText(R.id.tv_title, item.getTitle()).setTextColor(R.id.tv_title, colorNormal);
                    helper.getView(R.id.tv_address).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_title, item.getTitle()).setTextColor(R.id.tv_title, colorNormal)
                            .setText(R.id.tv_address, item.getAddress()).getView(R.id.tv_address).setVisibility(View.VISIBLE);
                }
            }

            // The check mark goes by title, so every row whose title equals the selected one shows
            // it, not only the tapped row.
            if (selectPoi != null && TextUtils.equals(selectPoi.getTitle(), item.getTitle())) {
                helper.setVisible(R.id.img_check, true);
            } else {
                helper.setVisible(R.id.img_check, false);
            }
        }

    }
}
