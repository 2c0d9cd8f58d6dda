/*
 * Hosts the house search screen. initParams puts one of two starting panels into frame_content,
 * chosen by LocalStorage's city check. The title EditText's search action, or a SearchKeyListener
 * callback from a child panel, then swaps that panel for a single result fragment. Each switch
 * goes through fm: it opens a fresh transaction, stores it in ft and commits it with
 * commitAllowingStateLoss. The result fragment is created once and afterwards only handed new
 * keys.
 */
package com.renbevo.wula.module.house;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.db.SearchHelper;
import com.renbevo.wula.impl.SearchKeyListener;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.KeyboardUtils;

import rx.Subscription;

/**
 * 楼盘搜索入口Activity
 */

public class SearchHouseActivity extends BaseActivity implements SearchKeyListener {
    /**
     * Title search box; its text is trimmed into searchKey whenever an editor action fires.
     */
    @BindView(R.id.title_middle_textview)
    EditText mEtSearch;
    private String searchKey;//  搜索内容
    private SearchGardenDefaultFragment defaultFragment; // 首页搜索框联想浮层
    private SearchGardenResultFragment resultFragment; // 搜索结果浮层

    private FragmentManager fm;
    /**
     * Holds only the latest transaction; every switch calls beginTransaction again because a
     * committed transaction cannot be committed a second time.
     */
    private FragmentTransaction ft;
    protected Subscription mSubscription;
    private SearchZhenjiangFragment zhenjiangFragment;

    private String flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_house;
    }

    @Override
    protected void initParams() {
        super.initParams();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Only one of defaultFragment and zhenjiangFragment is ever created, so the other stays
        // null; the null checks in the search paths rely on this.
        if (LocalStorage.getInstance().isZhenJiangCity()) {
            zhenjiangFragment = new SearchZhenjiangFragment();
            ft.add(R.id.frame_content, zhenjiangFragment);
            ft.show(zhenjiangFragment);
        } else {
            defaultFragment = new SearchGardenDefaultFragment();
            ft.add(R.id.frame_content, defaultFragment);
            ft.show(defaultFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initTitleBar() {
        // Read from the launching Intent and kept for getFlag.
        flag = getIntent().getStringExtra("flag");
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is recorded for every editor action, not only search, while the city
                // check holds.
                if (LocalStorage.getInstance().isZhenJiangCity()) {
                    StatisticHelper.insert("57");
                }
                KeyboardUtils.hideSoftInput(mEtSearch);
                searchKey = mEtSearch.getText().toString().trim();
                // Only IME_ACTION_SEARCH is consumed; other actions return false so the default
                // handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Blank input, including whitespace only since it was trimmed, hides the
                        // results and brings back whichever starting panel exists instead of
                        // searching.
                        if (TextUtils.isEmpty(searchKey)) {
                            ft = fm.beginTransaction();
                            if (resultFragment != null) {
                                ft.hide(resultFragment);
                            }
                            if (LocalStorage.getInstance().isZhenJiangCity() && zhenjiangFragment != null) {
                                ft.show(zhenjiangFragment);
                            } else if (defaultFragment != null) {
                                ft.show(defaultFragment);
                            }
                            ft.commitAllowingStateLoss();
                        } else {
                            // A typed key is saved to search history first and searched with an
                            // empty id, e.g. " park " searches "park" with id "".
                            SearchHelper.getInstance().addRecords(searchKey);
                            showResultFragment(searchKey, "");
                        }
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSearchKey(String searchKey, String id, String name) {
        this.searchKey = searchKey;
        mEtSearch.setText(!TextUtils.isEmpty(searchKey) ? searchKey : name);
        showResultFragment(searchKey, id);
    }

    // 点击事件
    @OnClick(R.id.title_cancel)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtil.unsubscribe(mSubscription);
    }

    public String getFlag() {
        return flag;
    }

    /**
     * 展示搜索结果
     */
    private void showResultFragment(String searchKey, String id) {
        // Hides the starting panel first; since defaultFragment is checked before
        // zhenjiangFragment and only one exists, the created one is hidden.
        ft = fm.beginTransaction();
        if (defaultFragment != null) {
            ft.hide(defaultFragment);
        } else if (zhenjiangFragment != null) {
            ft.hide(zhenjiangFragment);
        }
        // The first search adds the result fragment; later searches reuse it through setSearchKey
        // rather than stacking new instances in frame_content.
        if (resultFragment == null) {
            resultFragment = SearchGardenResultFragment.newInstance(searchKey, id);
            ft.add(R.id.frame_content, resultFragment);
        } else {
            resultFragment.setSearchKey(searchKey, id);
        }
        ft.show(resultFragment);
        ft.commitAllowingStateLoss();
    }
}
