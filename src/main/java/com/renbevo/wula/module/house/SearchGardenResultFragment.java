/*
 * Shows the results of a garden search: the gardens matching a keyword or tag for the stored city
 * and position, plus up to six hot tags that start a new tag search through the host's
 * SearchKeyListener. The arguments from newInstance set the first query, and setSearchKey replaces
 * it and reloads the list. A tapped garden is either returned to the caller as the activity
 * result, when the host's flag is "map", or opened in HouseDetailsActivity. Both requests are held
 * in a CompositeSubscription that is created in initView and cleared in onDestroy.
 */
package com.renbevo.wula.module.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.TagList;
import com.renbevo.wula.impl.SearchKeyListener;
import com.renbevo.wula.module.adapter.NewGardenListAdapter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SearchGardenResultFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.gv_search_tag)
    GridView mGridView;

    NewGardenListAdapter mAdapter;
    /**
     * The current query. Either value may be null after being read from the arguments, and both
     * are passed unchanged to the garden request.
     */
    String searchKey = "",tag = "";

    /**
     * Created in initView, so getData and getHotTag must not run before it.
     */
    private CompositeSubscription mSubscriptions;

    private SearchKeyListener mSearchKeyListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host is SearchHouseActivity; under any other host, tag
        // taps do nothing.
        if(context instanceof SearchHouseActivity){
            mSearchKeyListener = (SearchKeyListener) context;
        }
    }

    /**
     * The keys "search" and "tag" are read back in initParams; a null value comes back as null.
     */
    public static SearchGardenResultFragment newInstance(String search,String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("search",search);
        bundle.putString("tag",tag);
        SearchGardenResultFragment fragment = new SearchGardenResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // getArguments must be non-null here, so the fragment is expected to be created through
        // newInstance.
        searchKey = getArguments().getString("search", null);
        tag = getArguments().getString("tag", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_garden_result;
    }

    @Override
    protected void initView(View rootView) {
        mSubscriptions = new CompositeSubscription();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewGardenListAdapter(getActivity(), "1", 1);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click handler casts the host to SearchHouseActivity, so this fragment must
                // be hosted by it.
                String flag = ((SearchHouseActivity)getActivity()).getFlag();
                if(!TextUtils.isEmpty(flag)&&flag.equals("map")){//从地图进入时，返回所选楼盘
                    // The garden item goes back as a Serializable extra under "house", and the
                    // activity finishes so the caller receives it as its result.
                    Intent intent = new Intent();
                    intent.putExtra("house",(Serializable)mAdapter.getData().get(position));
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    // Otherwise the garden's id is sent to the details screen as "gid", with
                    // "from" set to "1".
                    Intent intent = new Intent(getActivity(), HouseDetailsActivity.class);
                    intent.putExtra("gid", mAdapter.getData().get(position).getGardenId());
                    intent.putExtra("from", "1");
                    startActivity(intent);
                }

            }
        });
        getData();
        getHotTag();
    }

    /**
     * Clearing the list and hiding the empty view first keeps stale results off screen while the
     * new request runs. mAdapter is used here, so initView must already have run.
     */
    public void setSearchKey(String search,String tag_) {
        searchKey = search;
        tag = tag_;
        mAdapter.replaceData(new ArrayList<GardenList>());
        emptyView.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        String cityName = LocalStorage.getInstance().getCityName();
        // The stored coordinates are narrowed to float before being sent, which keeps only about
        // seven significant digits.
        float latitude = (float) LocalStorage.getInstance().getLatitude();
        float longitude = (float) LocalStorage.getInstance().getLongitude();

        // Only the keyword and tag vary between calls; the other arguments are fixed values or
        // null.
        Subscription subscription = IHttpRequest.getInstance().getGardenList(cityName
                , 0, longitude, latitude, searchKey, null, null, tag, null, null, null, null, null, 0, 10)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<GardenList> mGardenList = gson.fromJson(jsonObject.getString("GardenList")
                                    , new TypeToken<ArrayList<GardenList>>() {
                                    }.getType()
                            );

                            // A null or empty list shows the empty view and leaves the adapter
                            // unchanged, which after setSearchKey means empty.
                            if (mGardenList != null && mGardenList.size() > 0) {
                                mAdapter.replaceData(mGardenList);
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // A parse failure shows the same empty view as a search with no
                            // matches, and so does a request error below.
                            e.printStackTrace();
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取热门标签
     */
    private void getHotTag() {
        String cityName = LocalStorage.getInstance().getCityName();
        Subscription subscription = IHttpRequest.getInstance().getTagsDetail(cityName, 1, 3, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<TagList> mHotTagList = gson.fromJson(
                                    jsonObject.getString("TagList")
                                    , new TypeToken<ArrayList<TagList>>() {
                                    }.getType()
                            );
                            // The parsed list is handed to setupGridView as a parameter, and the
                            // grid's click handler reads tags from that same list.
                            setupGridView(mHotTagList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so the tag grid stays without an adapter.
                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
        mSubscriptions.add(subscription);
    }

    private void setupGridView(ArrayList<TagList> mHotTagList) {
        CommonAdapter<TagList> hotAdapter = new CommonAdapter<TagList>(getActivity(), R.layout.item_text_gray, mHotTagList) {
            @Override
            public void convert(CommonViewHolder helper, TagList item) {
                helper.setText(R.id.m_tv_tag, item.VName);
            }

            @Override
            public int getCount() {
                // At most six tags are shown: with 10 tags the grid has 6 cells, and positions 0
                // to 5 map straight to the list.
                if (super.getCount() > 6) {
                    return 6;
                } else
                    return super.getCount();
            }
        };
        mGridView.setAdapter(hotAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSearchKeyListener != null) {
                    // A tag tap passes a null keyword with the tag's id and name.
                    mSearchKeyListener.onSearchKey(null,mHotTagList.get(position).VId,mHotTagList.get(position).VName);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a destroy that comes without initView having run. clear unsubscribes
        // the pending requests and leaves the composite usable.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
