/*
 * Shows a customer list that can be filtered by a typed keyword, jumped through by initial letter
 * and reloaded by pulling down. initTitleBar wires the views, creates mDataList through
 * initSearchData and asks the presenter for the first unfiltered page. The presenter answers
 * through getCustomListSuccess or showToast, and both of them stop the refresh animation. Each
 * result batch is given its letters and group starts by initNameData before it is appended to
 * mDataList, the one list that the adapter, the letter bar and the row clicks all read. When the
 * "from" extra is "addcustomer" the screen returns the chosen customer to its caller; otherwise
 * rows open a detail screen and a title button opens the add screen.
 */
package com.renbevo.wula.module.custom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.module.adapter.CustomSearchAdapter;
import com.renbevo.wula.mvp.presenter.custom.CustomerSearchPresenter;
import com.renbevo.wula.mvp.view.custom.CustomerSearchView;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.PinyinComparator;
import com.renbevo.wula.utils.PinyinUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.widgets.LetterVerticalView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class CustomerSearchActivity extends BaseMvpActivity<CustomerSearchView, CustomerSearchPresenter> implements CustomerSearchView {

    @BindView(R.id.m_rv_customer_search_rezult)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_et_search)
    EditText mEtCustomerSearchInput;
    @BindView(R.id.letterverticalview)
    LetterVerticalView mLetterVerticalView;
    private CustomSearchAdapter mAdapter;
    /**
     * Passed to every presenter request; the search and refresh paths set mCurPage back to 0 and
     * clear mDataList before asking again.
     */
    private int mCurPage = 0, mPageSize = 10;
    private int isReport = 0;//区分请求2还是别的的接口标识
    private ArrayList<DoneReportList> mDataList;
    private String from;//页面的跳转  跳转到新建客户or订单
    private PinyinComparator pinyinComparator;

    /**
     * Reused by every navigation on this screen, so only the most recent Intent is held.
     */
    private Intent intent;

    @Override
    public CustomerSearchPresenter initPresenter() {
        return new CustomerSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected void initTitleBar() {
        from = getIntent().getStringExtra("from");
        TitleBarBuilder builder = new TitleBarBuilder(this).setNormalTitle("客户管理").build();
        // When there is no "from" extra, or it has any value but "addcustomer", the title bar gets
        // an add button, and its result comes back to onActivityResult under request code 261.
        if (TextUtils.isEmpty(from) || !from.equals("addcustomer")) {
            builder.setRightResAndListener(R.drawable.khgl_tj, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(CustomerSearchActivity.this, AddCustomActivity.class);
                    intent.putExtra("addOrReport", 1);
                    startActivityForResult(intent, 261);
                }
            }).build();
        }
        pinyinComparator = new PinyinComparator();
        mEtCustomerSearchInput.setHint("请输入客户姓名或手机号码");
        mEtCustomerSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(CustomerSearchActivity.this);
                    String keyWord = mEtCustomerSearchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // Clearing and notifying before the request removes the old rows at once,
                        // so new results are not mixed with earlier ones.
                        mCurPage = 0;
                        mDataList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        presenter.getCustomList(mPageSize, mCurPage, keyWord, isReport);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // initSearchData must run before the first request because it creates mDataList, which
        // getCustomListSuccess, the search action and the letter bar all use without a null check.
        initSearchData();
        presenter.getCustomList(mPageSize, mCurPage, null, isReport);
    }

    private void initSearchData() {
        mDataList = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurPage = 0;
                mDataList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                presenter.getCustomList(mPageSize, mCurPage, null, isReport);
            }
        });

        mLetterVerticalView.setTouchListener(new LetterVerticalView.onLetterTouchListener() {
            @Override
            public void onLetterTouch(String s) {
                // Scans from the top for the first row whose Cindex equals the touched letter;
                // with rows A, A, B, touching B selects position 2. If nothing matches, the list
                // stays where it is.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).Cindex.toUpperCase().equals(s)) {
                        mListView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void showToast(String str) {
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(CustomerSearchActivity.this, str, Toast.LENGTH_SHORT).show();
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getCustomListSuccess(ArrayList<DoneReportList> arrayList) {
        // A null or empty batch leaves the list untouched but still hides progress and stops the
        // refresh.
        if (arrayList != null && arrayList.size() > 0) {
            initNameData(arrayList);
            mDataList.addAll(arrayList);
            // The adapter is created once, over mDataList, on the first non-empty batch; later
            // batches are added to mDataList and only a notify follows.
            if (mAdapter == null) {
                mAdapter = new CustomSearchAdapter(this, mDataList, null, false);
                mAdapter.setGoActivityListener(new CustomSearchAdapter.GoActivityListener() {
                    @Override
                    public void onGoActivity(int position) {

                        // When "from" is "addcustomer", the whole selected record goes back as a
                        // Serializable under "CustData" with result code 113 and the screen
                        // closes; otherwise the row's CustId opens the detail screen.
                        if (!TextUtils.isEmpty(from) && from.equals("addcustomer")) {
                            intent = new Intent();
                            intent.putExtra("CustData", (Serializable) mDataList.get(position));
                            setResult(113, intent);
                            finish();
                        } else {
                            intent = new Intent(CustomerSearchActivity.this, CustomDetailActivity.class);
                            intent.putExtra("custId", mDataList.get(position).CustId);
                            startActivity(intent);
                        }
                    }
                });
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        hideProgress();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Sets each Cindex to the upper-cased first letter that PinyinUtils gives for CustName, sorts
     * the batch with pinyinComparator, then stores in CindexIndex the position where that letter's
     * run starts.
     */
    private void initNameData(ArrayList<DoneReportList> list) {
        //获取name的字母
        for (int i = 0; i < list.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPinyinFirstLetterWittChat(list.get(i).CustName);
            list.get(i).Cindex = pinyin.toUpperCase();
        }
        Collections.sort(list, pinyinComparator);

        // Walks the sorted batch and remembers where the current run began; Cindex values A, A, B,
        // C, C give CindexIndex 0, 0, 2, 3, 3. A leading "#" group still gets 0 because index
        // starts there. Positions count within the list passed in, not within mDataList.
        String letters = "#";
        int index = 0;
        for (int j = 0; j < list.size(); j++) {
            DoneReportList customer = list.get(j);
            if (!letters.equals(customer.Cindex)) {
                letters = customer.Cindex;
                index = j;
            }
            customer.CindexIndex = index;//该字母起始位置
        }
    }

    /**
     * Empties the search box as well as the rows, so the reload that follows shows the unfiltered
     * list.
     */
    private void clearData() {
        mEtCustomerSearchInput.setText(null);
        mDataList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add screen, whatever its result code, triggers a full unfiltered
        // reload.
        if (requestCode == 261) {
            // 刷新
            clearData();
            presenter.getCustomList(mPageSize, mCurPage, null, isReport);
        }
    }

}
