/*
 * Lets the user pick a garden (IdentityType 1) or a mechanism (IdentityType 2) from a paged,
 * searchable list, or type a free-text entry, and returns the choice to the caller as an activity
 * result. The identity type read from the launching intent decides which adapter initView builds
 * and which presenter call each search, refresh and load-more makes, so the same 1/2 branch recurs
 * on every path. Requests carry cityParam, the trimmed search text and curPage. Results come back
 * through getHouseListSuccess or getMechanism, which append rows to the adapter. showToast stops
 * the refresh indicators and undoes a pending page increment.
 */
package com.renbevo.wula.module.auth;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.BaseGardenList;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.Mechanism;
import com.renbevo.wula.mvp.presenter.auth.MyselfAuthSearchPresenter;
import com.renbevo.wula.mvp.view.auth.MyselfAuthSearchView;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

public class MyselfAuthSearchActivity extends BaseMvpActivity<MyselfAuthSearchView, MyselfAuthSearchPresenter>
        implements MyselfAuthSearchView {

    @BindView(R.id.m_et_field_search_text)
    EditText mEtFieldSearchText;
    @BindView(R.id.m_btn_field_search_cancle)
    Button mBtnFieldSearchCancle;
    @BindView(R.id.m_lv_field_search_history)
    ListView mLvFieldSearchHistory;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.empty_tv_input)
    EditText emptyTvInput;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Last trimmed search text; null until a refresh, load-more or editor action reads the search
     * box.
     */
    private String key = null;
    /**
     * Zero-based page index sent with each request. It is reset to 0 by a refresh, a search action
     * or a city change, and incremented by load-more.
     */
    private int curPage = 0;
    private MapCity mChooseCity;
    private int identityTypes;
    private CommonAdapter dataAdapter;
    /**
     * From the "emptyShow" extra, default true; when false the empty panel is never registered as
     * the list's empty view.
     */
    private boolean emptyShow = true;
    private String myGarden;
    /**
     * City sent with each request: the "city" extra at start, or a picked MapCity's name with "市"
     * removed.
     */
    private String cityParam;
    /**
     * True from a load-more request until the next callback, so showToast can tell whether curPage
     * was just incremented.
     */
    private boolean loadingMore;

    @Override
    public MyselfAuthSearchPresenter initPresenter() {
        return new MyselfAuthSearchPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        initToolbar(mToolbar);
        identityTypes = getIntent().getIntExtra("IdentityType", 1);//1：销售案场  2：机构
        emptyShow = getIntent().getBooleanExtra("emptyShow", true);
        cityParam = getIntent().getStringExtra("city");

        //设置标题
        if (identityTypes == 1) {
            mToolbarTitle.setText("选择案场");
        } else {
            mToolbarTitle.setText("选择机构");
        }

        // Must follow the extras above: the adapter type, the empty-view choice and the first load
        // in setupCity all depend on them.
        initView();
        initListener();

        setupCity();
    }

    private void initView() {
        if (emptyShow) {
            mLvFieldSearchHistory.setEmptyView(emptyView);//设置空视图
        }

        if (identityTypes == 1) {
            // Garden rows show the name and, when a city is known, "city-district"; e.g. cityParam
            // "A市" with gDistrict "B" displays "A-B".
            dataAdapter = new CommonAdapter<BaseGardenList>(this, R.layout.item_search_result) {
                @Override
                public void convert(CommonViewHolder holder, BaseGardenList item) {
                    holder.setText(R.id.m_tv_item_search_result_project, item.gName);
                    if (!TextUtils.isEmpty(cityParam)) {
                        holder.setText(R.id.m_tv_item_search_result_location, cityParam.replace("市","") + "-" + item.gDistrict);
                    } else {
                        holder.setText(R.id.m_tv_item_search_result_location, item.gDistrict);
                    }
                }
            };
            mLvFieldSearchHistory.setAdapter(dataAdapter);
        } else if (identityTypes == 2) {
            // Mechanism rows use the platform one-line layout on a white background; null items
            // are skipped.
            dataAdapter = new CommonAdapter<Mechanism>(this, android.R.layout.simple_list_item_1) {
                @Override
                public void convert(CommonViewHolder holder, Mechanism item) {
                    if (item != null) {
                        holder.setBackgroundColor(android.R.id.text1, Color.WHITE);
                        holder.setText(android.R.id.text1, item.getmName());
                    }
                }
            };
            mLvFieldSearchHistory.setAdapter(dataAdapter);
        }

        // A tap returns the item's id and name under type-specific keys (gbId or company, plus
        // companyGardenTxt) with RESULT_OK, then closes the screen.
        mLvFieldSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("IdentityType", identityTypes);
                if (identityTypes == 1) {
                    intent.putExtra("gbId", ((BaseGardenList) dataAdapter.getItem(position)).gbId);
                    intent.putExtra("companyGardenTxt", ((BaseGardenList) dataAdapter.getItem(position)).gName);
                } else if (identityTypes == 2) {
                    intent.putExtra("company", ((Mechanism) dataAdapter.getItem(position)).getmId());
                    intent.putExtra("companyGardenTxt", ((Mechanism) dataAdapter.getItem(position)).getmName());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initListener() {
        // Refresh restarts at page 0 on an emptied list. Load-more re-reads the search box, so
        // later pages use whatever text the box holds at that moment.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                key = mEtFieldSearchText.getText().toString().trim();
                loadingMore = true;
                if (identityTypes == 1) {
                    // Incremented before the request; if the response arrives through showToast,
                    // the increment is rolled back.
                    curPage++;
                    presenter.getHouseList(cityParam, key, curPage);
                } else if (identityTypes == 2) {
                    curPage++;
                    presenter.getMechanismList(cityParam, key, curPage);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                key = mEtFieldSearchText.getText().toString().trim();
                curPage = 0;
                clearData();

                if (identityTypes == 1) {
                    presenter.getHouseList(cityParam, key, curPage);
                } else if (identityTypes == 2) {
                    presenter.getMechanismList(cityParam, key, curPage);
                }
            }
        });

        // Every editor action hides the keyboard and updates key. Only IME_ACTION_SEARCH clears
        // the list and requests page 0; returning false leaves other actions to default handling.
        mEtFieldSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideSoftInput(mEtFieldSearchText);
                key = mEtFieldSearchText.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curPage = 0;
                    clearData();

                    if (identityTypes == 1) {
                        presenter.getHouseList(cityParam, key, curPage);
                    } else if (identityTypes == 2) {
                        presenter.getMechanismList(cityParam, key, curPage);
                    }
                    return true;
                }
                return false;
            }
        });

        mEtFieldSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);// 输入的时候不显示
                }
            }
        });
    }

    /**
     * The null check covers identity types other than 1 and 2, for which initView builds no
     * adapter.
     */
    private void clearData() {
        if (dataAdapter != null) {
            dataAdapter.clearDatas();
        }
    }

    /**
     * Cancel clears the results, then closes the screen if the box is already empty, otherwise it
     * only empties the box, so a second press closes it. Submit returns the typed text under
     * identityRemarks instead of a list item; an empty entry only shows a toast.
     */
    @OnClick({R.id.m_btn_field_search_cancle, R.id.empty_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_btn_field_search_cancle:
                clearData();
                if (TextUtils.isEmpty(mEtFieldSearchText.getText().toString().trim())) {
                    finish();
                } else {
                    mEtFieldSearchText.setText("");
                }
                break;
            case R.id.empty_btn_submit:
                myGarden = emptyTvInput.getText().toString().trim();
                if (!TextUtils.isEmpty(myGarden)) {
                    Intent intent = new Intent();
                    intent.putExtra("IdentityType", identityTypes);
                    intent.putExtra("identityRemarks", myGarden);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShortToast("输入为空！");
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        // After a load-more, curPage steps back so the next load-more asks for the same page
        // again; e.g. 2 becomes 1. The > 0 test stops it going below zero.
        if (loadingMore && curPage > 0) {
            curPage--;
        }
        loadingMore = false;
        // Both indicators are finished because this one callback ends refreshes and load-mores
        // alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getHouseListSuccess(ArrayList<BaseGardenList> data) {
        hideProgress();
        loadingMore = false;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        // Appends rather than replaces; each path that starts over clears the adapter first, so
        // page 0 results do not mix with old rows.
        dataAdapter.addDatas(data);
    }

    @Override
    public void getMechanism(ArrayList<Mechanism> data) {
        hideProgress();
        loadingMore = false;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        // Same sequence as getHouseListSuccess, for the mechanism adapter.
        dataAdapter.addDatas(data);
    }

    @Override
    public void setupCity() {
        // First load: no keyword, and curPage still holds its initial 0.
        if (identityTypes == 1) {
            presenter.getHouseList(cityParam, null, curPage);
        } else if (identityTypes == 2) {
            presenter.getMechanismList(cityParam, null, curPage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A city returned for request code 257 restarts the list at page 0 with that city and no
        // keyword. Text already in the search box is ignored for this load.
        if (requestCode == 257 && data != null && data.hasExtra("mapCity")) {
            curPage = 0;
            clearData();
            MapCity city = (MapCity) data.getSerializableExtra("mapCity");
            if (city != null) {
                mChooseCity = city;
                cityParam = mChooseCity.getCityName().replace("市", "");

                if (identityTypes == 1) {
                    presenter.getHouseList(cityParam, null, curPage);
                } else if (identityTypes == 2) {
                    presenter.getMechanismList(cityParam, null, curPage);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself_search;
    }
}
