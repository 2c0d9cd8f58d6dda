/*
 * Shows the default state of a garden search screen: a list of recent searches read from
 * SearchHelper and a grid of hot tags fetched from the server for the current city. Picking an
 * entry is passed to the host activity through SearchKeyListener, a history entry as a keyword and
 * a tag as an id and name. The history is reloaded each time the fragment is shown again. The
 * hot-tag request is held in a CompositeSubscription that is released with the view.
 */
package com.renbevo.wula.module.house;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.db.SearchHelper;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.impl.SearchKeyListener;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.widgets.GridViewExtend;
import com.renbevo.wula.widgets.ListViewExtend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SearchGardenDefaultFragment extends BaseFragment {
    @BindView(R.id.listview_history)
    ListViewExtend mListView;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.hot_layout)
    LinearLayout mHotLayout;
    @BindView(R.id.m_gv_sh_hot_search)
    GridViewExtend mGvShHotSearch;
    /**
     * Backing list shared by the history adapter and its click handler; it is created in
     * initParams and then only cleared and refilled, so the adapter keeps the same list instance.
     */
    private List<String> mSearchList;
    private CommonAdapter<String> mHistoryAdapter;
    /**
     * Filled by the hot-tag response; it stays null until that arrives, and setupGridView treats
     * null like an empty list.
     */
    private ArrayList<TagList> mHotTagList;
    private SearchKeyListener mSearchKeyListener;

    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SearchKeyListener, or this cast throws
        // ClassCastException on attach.
        mSearchKeyListener = (SearchKeyListener) activity;
    }

    @Override
    protected void initParams() {
        super.initParams();
        mSearchList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_garden_default;
    }

    @Override
    protected void initView(View rootView) {
        List<String> historyData = SearchHelper.getInstance().getRecordsList();
        // The history block is shown only when at least one record is stored.
        if (historyData.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            mSearchList.addAll(historyData);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
        mHistoryAdapter = new CommonAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mSearchList) {
            @Override
            public int getCount() {
                // Shows at most six history entries: with 9 records getCount returns 6, with 4 it
                // returns 4. Clicks index mSearchList directly, which matches because the visible
                // rows are its first entries.
                if (super.getCount() > 6) {
                    return 6;
                } else
                    return super.getCount();
            }

            @Override
            public void convert(CommonViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSearchKeyListener != null) {
                    mSearchKeyListener.onSearchKey(mSearchList.get(position), null, null);
                }
            }
        });
        mListView.setAdapter(mHistoryAdapter);

        // The hot-tag fetch starts after the history adapter is in place; its result fills the
        // grid later, in the response callback.
        getHotTag();
    }

    private void setupGridView() {
        // Hides the hot-tag block when the response held no tags.
        if (mHotTagList != null && mHotTagList.size() > 0) {
            mHotLayout.setVisibility(View.VISIBLE);
            CommonAdapter<TagList> hotAdapter = new CommonAdapter<TagList>(getActivity(), R.layout.item_text_gray, mHotTagList) {
                @Override
                public void convert(CommonViewHolder helper, TagList item) {
                    helper.setText(R.id.m_tv_tag, item.VName);
                }
            };
            mGvShHotSearch.setAdapter(hotAdapter);
            mGvShHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mSearchKeyListener != null) {
                        // A tag is passed as id and display name with a null keyword, the reverse
                        // of a history click, which passes only the keyword.
                        String tagId = mHotTagList.get(position).VId;
                        mSearchKeyListener.onSearchKey(null, tagId, mHotTagList.get(position).VName);
                    }
                }
            });
        } else {
            mHotLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, so records saved while it was hidden
        // appear on return.
        if (!hidden) {
            List<String> historyData = SearchHelper.getInstance().getRecordsList();
            // Cleared first so the reloaded records replace the old ones instead of being appended
            // to them.
            mSearchList.clear();
            if (historyData.size() > 0) {
                mHistoryLayout.setVisibility(View.VISIBLE);
                mSearchList.addAll(historyData);
                mHistoryAdapter.notifyDataSetChanged();
            } else {
                mHistoryLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_clean_history)
    public void onClick() {
        // Deletes the stored records as well as the shown list, so they stay gone when the
        // fragment is shown again.
        SearchHelper.getInstance().deleteData();
        mSearchList.clear();
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes any pending hot-tag request so its callback no longer runs against the
        // released views.
        CommonUtil.unsubscribe(mSubscriptions);
    }

    /**
     * 获取热门标签
     */
    private void getHotTag() {
        String cityName = LocalStorage.getInstance().getCityName();
        // Asks for the current city's tags with the fixed arguments 1 and 3 and a null last
        // argument; RxSubscriber hands the response to _onNext as a JSONObject.
        Subscription subscription = IHttpRequest.getInstance().getTagsDetail(cityName, 1, 3, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();

                            // The TagList field holds a JSON array that Gson turns into a list; a
                            // missing field or bad JSON throws, is printed, and leaves the grid
                            // without an adapter.
                            mHotTagList = gson.fromJson(
                                    jsonObject.getString("TagList")
                                    , new TypeToken<ArrayList<TagList>>() {
                                    }.getType()
                            );
                            setupGridView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so on a failed request the grid is neither filled nor
                    // hidden.
                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
        mSubscriptions.add(subscription);
    }
}
