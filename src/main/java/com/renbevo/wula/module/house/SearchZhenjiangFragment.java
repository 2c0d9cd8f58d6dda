/*
 * Shows a starting search panel with a flow of hot tags and two tabbed lists of recommended
 * gardens. initView sets up the list, then requests the tags and the type 2 list. Tab 0 maps to
 * type 2, cached in hotLists, and any other tab maps to type 4, cached in sellLists; a tab switch
 * reuses a non-empty cache or else fetches. Picking a tag forwards its id and name to the host
 * activity, which must implement SearchKeyListener. Every request is collected in mSubscriptions
 * so onDestroy can drop them.
 */
package com.renbevo.wula.module.house;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.impl.SearchKeyListener;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;
import com.renbevo.wula.utils.CommonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

/**
 * 搜索楼盘镇江特殊处理
 */

public class SearchZhenjiangFragment extends BaseFragment {
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private List<TagList> mHotTagList;//  热门标签集合
    private SearchKeyListener mSearchKeyListener;
    private NewGardenListAdapter mGardenAdapter;
    /**
     * Per-tab caches created in initRecyclerView; they must exist before any tab callback or
     * response reads them.
     */
    private List<GardenList> hotLists, sellLists;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // SearchKeyListener.
        mSearchKeyListener = (SearchKeyListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_garden_zhenjiang;
    }

    @Override
    protected void initView(View view) {
        // Must run before the listener and the first fetch, since both read hotLists and
        // sellLists.
        initRecyclerView();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the hot tab and every other position the selling tab, matching the
                // type 2 and type 4 requests below.
                if (tab.getPosition() == 0) {
                    if (!hotLists.isEmpty()) {
                        refreshAdapter(hotLists);
                    } else {
                        getGardenList(2);
                    }
                } else {
                    if (!sellLists.isEmpty()) {
                        refreshAdapter(sellLists);
                    } else {
                        getGardenList(4);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getHotTag();
        getGardenList(2);
    }

    private void initRecyclerView() {
        hotLists = new ArrayList<>();
        sellLists = new ArrayList<>();
        // The adapter is created once; refreshAdapter swaps its contents in place instead of
        // setting a new adapter.
        mGardenAdapter = new NewGardenListAdapter(getActivity(), "1");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mGardenAdapter);
    }

    /**
     * Clears and refills the adapter's list, then redraws every row; the null check covers calls
     * made before initRecyclerView.
     */
    private void refreshAdapter(List<GardenList> data) {
        if (mGardenAdapter != null) {
            mGardenAdapter.getData().clear();
            mGardenAdapter.getData().addAll(data);
            mGardenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both types read the "gardenList1" field, always for the fixed city string; type only picks
     * the cache and the tab the list belongs to. E.g. a type 4 reply arriving while tab 0 is
     * selected only fills sellLists, which is shown once tab 1 is picked.
     */
    private void getGardenList(final int type) {
        mSubscriptions.add(IHttpRequest.getInstance().getRecommendGarden(type, "镇江市")
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        try {
                            if (type == 2) {
                                List<GardenList> list = new Gson().fromJson(o.getString("gardenList1")
                                        , new TypeToken<ArrayList<GardenList>>() {
                                        }.getType());
                                // Replaces the cache, and is shown only while its tab (or no tab)
                                // is selected. Fetches happen only for an empty cache, so each list
                                // is normally loaded once.
                                hotLists.clear();
                                hotLists.addAll(list);
                                if (mTabLayout.getSelectedTabPosition() <= 0) {
                                    refreshAdapter(list);
                                }
                            } else if (type == 4) {
                                List<GardenList> list = new Gson().fromJson(o.getString("gardenList1")
                                        , new TypeToken<ArrayList<GardenList>>() {
                                        }.getType());
                                sellLists.clear();
                                sellLists.addAll(list);
                                // Any tab other than the first counts as the selling tab, as in
                                // the tab listener's else branch; a reply for a tab that is no
                                // longer selected is only cached.
                                if (mTabLayout.getSelectedTabPosition() > 0) {
                                    refreshAdapter(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    /**
     * 获取热门标签数据
     */
    private void getHotTag() {
        // The tags use the stored city name, unlike the garden lists.
        String CityName = LocalStorage.getInstance().getCityName();
        mSubscriptions.add(IHttpRequest.getInstance().getTagsDetail(CityName, 1, 3, null)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        try {
                            Gson gson = new Gson();
                            // Replaces the whole tag list. The click handler indexes this same
                            // list by position, so it must match what the adapter was built from.
                            mHotTagList = gson.fromJson(o.getString("TagList")
                                    , new TypeToken<ArrayList<TagList>>() {
                                    }.getType());
                            setupTagLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    /**
     * Builds a fresh adapter over mHotTagList on each load, with each tag inflated from
     * adapter_tag_zhenjiang and labelled with VName.
     */
    private void setupTagLayout() {
        TagAdapter<TagList> tagAdapter = new TagAdapter<TagList>(mHotTagList) {

            @Override
            public View getView(FlowLayout parent, int position, TagList bean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.adapter_tag_zhenjiang, parent, false);
                tv.setText(bean.VName);
                return tv;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mSearchKeyListener != null) {
                    String id = mHotTagList.get(position).VId;
                    // A null key tells the activity to show the tag's name in the box and search
                    // by VId; returning true consumes the click.
                    mSearchKeyListener.onSearchKey(null, id, mHotTagList.get(position).VName);
                    StatisticHelper.insert("58", id);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtil.unsubscribe(mSubscriptions);
        // CompositeSubscription.clear unsubscribes and removes every request still held.
        if (mSubscriptions != null) mSubscriptions.clear();
    }
}
