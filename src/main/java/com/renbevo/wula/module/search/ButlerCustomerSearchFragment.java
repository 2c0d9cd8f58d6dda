/*
 * Shows customer search results for the key that the hosting activity publishes. initView binds
 * the list and then subscribes to the result channel of the SearchViewModel scoped to the
 * activity, so this fragment and CommonSearchActivity share one ViewModel instance. Each non-empty
 * key is stored in searchKey and the list is emptied. handlerDataList then requests customers on a
 * background scheduler and replaces the list with the parsed data. Tapping a row opens the
 * customer detail screen for that row's czCode.
 */
package com.renbevo.wula.module.search;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.entity.CustomerRes;
import com.renbevo.wula.module.adapter.CustomerEntrustAdapter;
import com.renbevo.wula.module.custom.CustomerEntrustDetailActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.util.Collections;

import org.json.JSONObject;

public class ButlerCustomerSearchFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private CustomerEntrustAdapter mAdapter;
    /**
     * Last key received from the result channel; handlerDataList reads it when it builds the
     * request.
     */
    private String searchKey;

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        initRecyclerView();
        initObserve();
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CustomerEntrustAdapter();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerEntity customerEntity = mAdapter.getItem(position);
                // getItem returns null for a position outside the data, so this check keeps a
                // stale tap from opening the detail screen.
                if (customerEntity != null) {
                    CustomerEntrustDetailActivity.start(getContext(), customerEntity.czCode);
                }
            }
        });
        // Binding comes first because the layout-id form of setEmptyView inflates against the
        // bound RecyclerView. The empty layout shows whenever the list has no data, for example
        // right after a new key clears it or when the server reports failure.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_butler);
    }

///////////////////////////////////////////////////////////////////////////
    // 基本数据操作
///////////////////////////////////////////////////////////////////////////

    private void initObserve() {
        // Without an activity there is no shared ViewModel, so no observer is registered and this
        // fragment never searches.
        if (getActivity() == null) {
            return;
        }
        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        // The fragment is the lifecycle owner, so delivery follows its lifecycle. LiveData hands
        // its latest value to a new observer, so a key posted before this fragment existed still
        // arrives once it starts.
        searchViewModel.getResultLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                if (TextUtils.isEmpty(key))
                    return;

                searchKey = key;
                // Clearing before the request means an empty or failed response leaves the empty
                // view, not the results of the previous key.
                mAdapter.replaceData(Collections.<CustomerEntity>emptyList());
                handlerDataList();
            }
        });
    }

    private void handlerDataList() {
        // The fixed arguments 0 and 20 are sent with the key, and no further request follows here,
        // so the list holds at most one response.
        ZRequestRepository.getInstance()
                .getCustomerList(0, 20, null, null, null, searchKey)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            CustomerRes customerRes = GsonConvert.fromJson(t.toString(), new TypeToken<CustomerRes>() {
                            }.getType());
                            // If parsing throws or isSuccess is false, the cleared list stays as
                            // it is; transport errors only produce a toast.
                            if (customerRes.isSuccess()) {
                                mAdapter.replaceData(customerRes.data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }
}
