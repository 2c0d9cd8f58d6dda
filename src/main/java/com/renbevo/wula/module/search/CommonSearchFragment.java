/*
 * Shows stored search terms as tags and keeps them in shared preferences under the key passed to
 * getInstance. Terms arrive on the activity-scoped search channel and are added to the front of
 * historyList. They show at once and are written back as one semicolon-joined string, which is
 * split again to rebuild the list when the fragment sets up its view. Tapping a tag posts its text
 * to the history channel for the activity to search, and the clear button removes the stored
 * string after the user confirms.
 */
package com.renbevo.wula.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.module.adapter.TagHistoryAdapter;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonSearchFragment extends BaseFragment {

    private int typeArg = 0;
    private String spKeyNameArg = null;

    private TextView tvClean;
    private TagFlowLayout mTagFlowLayout;
    private TagHistoryAdapter mTagAdapter;
    private List<String> historyList;

    private SearchViewModel searchViewModel;

    /**
     * Type and preference key travel in the arguments bundle, so they survive the system
     * recreating the fragment.
     */
    public static CommonSearchFragment getInstance(int type, String key) {
        CommonSearchFragment fragment = new CommonSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("spKeyName", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        tvClean = view.findViewById(R.id.tv_clear);
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog.Build(getActivity())
                        .setMessage("确定清空全部搜索记录")
                        .setLeftButtonText("取消", null)
                        .setRightButtonText("确定", new CommonDialog.CommonDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, View v) {
                                // The stored entry and the shown list are cleared together;
                                // historyList is null only if this runs before initTagAdapter.
                                SharedPreferencesUtils.remove(getContext(), spKeyNameArg);
                                dialog.dismiss();
                                if (historyList != null) {
                                    historyList.clear();
                                    mTagAdapter.notifyDataChanged();
                                }
                            }
                        }).show();
            }
        });

        mTagFlowLayout = view.findViewById(R.id.tagflowlayout);
        initObserve();
        initTagAdapter();
    }

    private void initTagAdapter() {
        // Arguments are read here, before getHistoryForSp uses spKeyNameArg.
        if (getArguments() != null) {
            typeArg = getArguments().getInt("type", 0);
            spKeyNameArg = getArguments().getString("spKeyName");
        }

        historyList = new ArrayList<>();
        getHistoryForSp();

        mTagAdapter = new TagHistoryAdapter(getContext(), historyList);
        mTagFlowLayout.setAdapter(mTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's text goes to the history channel; CommonSearchActivity fills the box
                // with it and searches.
                searchViewModel.getHistorySearchLive().postValue(mTagAdapter.getItem(position));
                return true;
            }
        });
    }

///////////////////////////////////////////////////////////////////////////
    // 基本数据操作
///////////////////////////////////////////////////////////////////////////

    private void initObserve() {
        if (getActivity() != null) {
            searchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
            searchViewModel.getSearchLive().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String key) {
                    // Every query submitted from the search box reaches this method.
                    saveHistoryToSp(key);
                }
            });
        }
    }

    private void getHistoryForSp() {
        String historyKey = SharedPreferencesUtils.getString(getContext(), spKeyNameArg, null);
        if (!TextUtils.isEmpty(historyKey)) {
            // split drops trailing empty strings, so "a;b;" yields the two terms a and b.
            String[] splitArr = historyKey.split(";");
            Collections.addAll(historyList, splitArr);
        }
    }

    private void saveHistoryToSp(String searchValue) {
        // Empty terms and duplicates are ignored, so searching an existing term again does not
        // move it to the front.
        if (TextUtils.isEmpty(searchValue) || historyList.contains(searchValue)) {
            return;
        }
        historyList.add(0, searchValue);
        //刷新标签布局
        mTagAdapter.notifyDataChanged();
        StringBuilder sb = new StringBuilder();
        // Only indexes 0 to 10 are written, at most 11 terms. With 13 terms in the list, the last
        // two are left out of storage but stay visible until the list is reloaded.
        for (int i = 0; i < historyList.size(); i++) {
            // 最多保存前 11 条记录
            if (i > 10) {
                break;
            }
            sb.append(historyList.get(i)).append(";");
        }
        SharedPreferencesUtils.saveString(getContext(), spKeyNameArg, sb.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_search;
    }
}
