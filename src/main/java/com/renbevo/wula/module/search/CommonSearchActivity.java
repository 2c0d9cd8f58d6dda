/*
 * Hosts a search box over two swappable fragments: a history list, and a result list chosen by the
 * type extra. TYPE_BUTLER gives ButlerSearchFragment and TYPE_ENTRUST gives
 * ButlerCustomerSearchFragment. All coordination goes through one SearchViewModel scoped to this
 * activity. A submitted query is posted to the search channel, which the history fragment saves,
 * and to the result channel, which the result fragment runs; a tapped history tag arrives on the
 * history channel and is re-posted as a result. initTitleBar reads the type before setting up the
 * views, observers and fragments that depend on it.
 */
package com.renbevo.wula.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.KeyboardUtils;

public class CommonSearchActivity extends BaseActivity {

    public static final int TYPE_BUTLER = 1;
    public static final int TYPE_ENTRUST = 2;
    /**
     * Prefix of the preference key that holds each type's history; type 1, for example, is stored
     * under key_search_1.
     */
    public static final String SP_SEARCH_PREFIX = "key_search_";

    private EditText etSearch;
    private TextView tvCancel;
    private String searchKey;
    private int typeArg;

    private Fragment defaultFragment;
    private Fragment searchFragment;

    private FragmentManager mFragmentManager;
    private SearchViewModel searchViewModel;

    public static void start(Context context, int type) {
        Intent i = new Intent(context, CommonSearchActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    /**
     * Variant started for a result; the butler result fragment sets RESULT_OK on this activity
     * when a detail screen reports a change.
     */
    public static void start(Activity context, int type, int requestCode) {
        Intent i = new Intent(context, CommonSearchActivity.class);
        i.putExtra("type", type);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_search;
    }

    @Override
    protected void initTitleBar() {
        // A missing extra gives 0, which matches neither type: no hint is set and the tag lookup
        // falls back to the customer fragment's name.
        typeArg = getIntent().getIntExtra("type", 0);
        initFindView();
        initObserve();
        initListener();
        initFragment();
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // Fragments are looked up by their simple class name, the tag they are added with, so
        // after recreation the restored instances are reused instead of being added twice.
        defaultFragment = mFragmentManager.findFragmentByTag(CommonSearchFragment.class.getSimpleName());
        searchFragment = mFragmentManager.findFragmentByTag(typeArg == TYPE_BUTLER
                ? ButlerSearchFragment.class.getSimpleName() : ButlerCustomerSearchFragment.class.getSimpleName());
        if (defaultFragment == null) {
            defaultFragment = CommonSearchFragment.getInstance(typeArg, SP_SEARCH_PREFIX + typeArg);
            mTransaction.add(R.id.fragment_container, defaultFragment, defaultFragment.getClass().getSimpleName());
        }
        // History stays hidden only when a restored result fragment is visible.
        if (searchFragment == null || searchFragment.isHidden()) {
            mTransaction.show(defaultFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // price that it may not be restored.
        mTransaction.commitAllowingStateLoss();
    }

///////////////////////////////////////////////////////////////////////////
    // 基本数据操作
///////////////////////////////////////////////////////////////////////////

    private void initObserve() {
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        searchViewModel.getHistorySearchLive().observe(this, new Observer<String>() {
            // LiveData replays its current value to a new observer. When the history channel
            // already holds a value, for example after recreation with the same ViewModel, that
            // first delivery is skipped so an old tag does not run a search again.
            private boolean skipReplay = searchViewModel.getHistorySearchLive().getValue() != null;

            @Override
            public void onChanged(String key) {
                if (skipReplay) {
                    skipReplay = false;
                    return;
                }
                etSearch.setText(key);
                // The tapped tag is re-posted to the result channel only, not to the search
                // channel, so history is not written again.
                showFragment(true);
                //直接搜索
                searchViewModel.getResultLive().postValue(key);
            }
        });
    }

    private void initFindView() {
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        if (typeArg == TYPE_BUTLER) {
            etSearch.setHint("请输入管家姓名或手机号");
        } else if (typeArg == TYPE_ENTRUST) {
            etSearch.setHint("请输入客户姓名或手机号");
        }
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel with an empty box closes the screen; with text, it clears the box and
                // returns to history.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    finish();
                } else {
                    etSearch.setText(null);
                    showFragment(false);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on any editor action, but only the search action is
                // handled and consumed.
                KeyboardUtils.hideSoftInput(v);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text decides the path: blank input, for example three spaces,
                    // returns to history.
                    searchKey = v.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        showFragment(false);
                    } else {
                        // showFragment runs first, so a newly created result fragment exists.
                        // LiveData delivers the latest value when an observer starts, so the key
                        // posted below still reaches that fragment.
                        showFragment(true);
                        //搜索框发送搜索内容
                        searchViewModel.getSearchLive().postValue(searchKey);
                        //搜索框发送搜索内容
                        searchViewModel.getResultLive().postValue(searchKey);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * true hides history and shows results, creating and adding the result fragment on first use;
     * false does the reverse. The null checks allow a call before both fragments exist.
     */
    private void showFragment(boolean flag) {
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (flag) {
            if (defaultFragment != null) {
                mTransaction.hide(defaultFragment);
            }
            if (searchFragment == null) {
                searchFragment = initSearchFragment();
                mTransaction.add(R.id.fragment_container, searchFragment, searchFragment.getClass().getSimpleName());
            }
            mTransaction.show(searchFragment);
        } else {
            if (searchFragment != null) {
                mTransaction.hide(searchFragment);
            }
            if (defaultFragment != null) {
                mTransaction.show(defaultFragment);
            }
        }
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Creates the result fragment only for the two known types and keeps it in searchFragment, so
     * later calls return the same instance.
     */
    public Fragment initSearchFragment() {
        if (searchFragment == null) {
            if (typeArg == TYPE_BUTLER) {
                searchFragment = new ButlerSearchFragment();
            } else if (typeArg == TYPE_ENTRUST) {
                searchFragment = new ButlerCustomerSearchFragment();
            }
        }
        return searchFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
