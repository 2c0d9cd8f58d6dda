/*
 * Shows a refreshable list of decoration cases, filtered by a price band and a style chosen from
 * two horizontal label rows. Picking a label stores the filter in the select fields and calls
 * autoRefresh. The refresh listener then clears the list and asks DecorationViewModel to load with
 * the current filters. LiveData observers stop the spinner and either fill the list or show an
 * empty view. The All toggles clear a filter and refresh, tapping an item opens the detail screen,
 * and the bottom actions open the booking form or the phone dialer.
 */
package com.renbevo.wula.decoration;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.entity.SectionBean;
import com.renbevo.wula.module.adapter.DecorationLabelAdapter;
import com.renbevo.wula.module.adapter.DecorationStyleAdapter;
import com.renbevo.wula.viewmodel.DecorationViewModel;

import java.util.List;

public class DecorationActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_decoration_all)
    CheckedTextView tvDecorationAll;
    @BindView(R.id.tv_price_all)
    CheckedTextView tvPriceAll;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recycler_money)
    RecyclerView moneyRecyclerview;
    @BindView(R.id.recycler_style)
    RecyclerView styleRecyclerview;

    /**
     * Shared by the observers, the refresh listener and the price row. It must be obtained in
     * initObserve before initRefreshContent reads getSectionBeans from it.
     */
    private DecorationViewModel mDecorationViewModel;

    private DecorationLabelAdapter mMoneyAdapter;
    private DecorationLabelAdapter mStyleAdapter;
    /**
     * Inflated the first time getEmptyView needs it, then reused, so every empty state shows the
     * same view instance.
     */
    private View mEmptyView;
    private DecorationStyleAdapter mListAdapter;

    /**
     * Current filters, where null means no filter is set. They are read again on every refresh, so
     * a change takes effect only through autoRefresh.
     */
    private String selectArea = null;
    private String selectStyle = null;
    private String selectPriceMin = null;
    private String selectPriceMax = null;

    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("装修案例");
        initToolbar(toolbar);
        initObserve();
        initRefreshContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decoration;
    }

    private void initObserve() {
        mDecorationViewModel = ViewModelProviders.of(this).get(DecorationViewModel.class);
        // On a load error this only stops the spinner. Items already shown stay, and the empty
        // view appears only when the list holds nothing.
        mDecorationViewModel.getShowExceptionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mRefreshLayout.finishRefresh();
                if (mListAdapter.getData().isEmpty()) {
                    mListAdapter.setEmptyView(getEmptyView());
                }
            }
        });
        // A null or empty result shows the empty view and leaves the adapter data alone. Because
        // onRefresh cleared that data first, the list ends up empty either way.
        mDecorationViewModel.getDecorationListData().observe(this, new Observer<List<DecorationStyleEntity>>() {
            @Override
            public void onChanged(List<DecorationStyleEntity> decorationStyleEntities) {
                mRefreshLayout.finishRefresh();
                if (decorationStyleEntities == null || decorationStyleEntities.isEmpty()) {
                    mListAdapter.setEmptyView(getEmptyView());
                } else {
                    mListAdapter.replaceData(decorationStyleEntities);
                }
            }
        });
        // Style labels arrive from the ViewModel through this observer, whereas price labels are
        // set directly from getSectionBeans in initRefreshContent.
        mDecorationViewModel.getDecorationStyleData().observe(this, new Observer<List<AttributeBean>>() {
            @Override
            public void onChanged(List<AttributeBean> attributeBeans) {
                mStyleAdapter.setDataList(attributeBeans);
            }
        });
    }

    private View getEmptyView() {
        if (mEmptyView == null) {
            // Inflated without a parent, so layout params declared on the root of empty_decoration
            // are not applied.
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_decoration, null);
        }
        return mEmptyView;
    }

    private void initRefreshContent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request makes the old results disappear while
                // the new load is in flight.
                mListAdapter.getData().clear();
                mListAdapter.notifyDataSetChanged();
                mDecorationViewModel.handlerDecorationList(selectArea, selectStyle, selectPriceMin, selectPriceMax);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new DecorationStyleAdapter();
        // Records a statistic with the entity's shId, then passes the whole entity to
        // DecorationDetailActivity under the style extra. A null item is ignored.
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DecorationStyleEntity entity = mListAdapter.getItem(position);
                if (entity != null) {
                    Intent intent = new Intent(DecorationActivity.this, DecorationDetailActivity.class);
                    intent.putExtra("style", entity);
                    //埋点
                    StatisticHelper.insert("50", entity.shId);
                    startActivity(intent);
                }
            }
        });

        mListAdapter.bindToRecyclerView(recyclerview);
        LinearLayoutManager moneyLayoutManager = new LinearLayoutManager(this);
        moneyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moneyRecyclerview.setLayoutManager(moneyLayoutManager);
        mMoneyAdapter = new DecorationLabelAdapter(this);
        // Price bands come straight from the ViewModel, so this row is filled once here rather
        // than through an observer.
        mMoneyAdapter.setDataList(mDecorationViewModel.getSectionBeans());
        mMoneyAdapter.setOnLabelClickListener(new DecorationLabelAdapter.OnLabelClickListener<SectionBean>() {
            @Override
            public void onLabel(SectionBean data, int position) {
                // Sets both price bounds from the chosen band, unticks the All price option and
                // refreshes. autoRefresh goes through the onRefresh listener above, so the reload
                // uses the new bounds together with any chosen style.
                selectPriceMin = data.min;
                selectPriceMax = data.max;
                tvPriceAll.setChecked(false);
                mRefreshLayout.autoRefresh();
                //埋点
                StatisticHelper.insert("49", data.text);
            }
        });
        moneyRecyclerview.setAdapter(mMoneyAdapter);
        LinearLayoutManager styleLayoutManager = new LinearLayoutManager(this);
        styleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleRecyclerview.setLayoutManager(styleLayoutManager);
        mStyleAdapter = new DecorationLabelAdapter(this);
        mStyleAdapter.setOnLabelClickListener(new DecorationLabelAdapter.OnLabelClickListener<AttributeBean>() {
            @Override
            public void onLabel(AttributeBean data, int position) {
                // Only the style changes here; earlier price bounds stay, so the two filters
                // combine.
                if (data != null) {
                    selectStyle = data.AvValue;
                    tvDecorationAll.setChecked(false);
                    mRefreshLayout.autoRefresh();

                    //埋点
                    StatisticHelper.insert("48", selectStyle);
                }
            }
        });
        styleRecyclerview.setAdapter(mStyleAdapter);

        // Starts the first load with every filter still null.
        mRefreshLayout.autoRefresh();

    }

    @OnClick({R.id.tv_decoration_all, R.id.tv_price_all, R.id.tv_contact, R.id.btn_decoration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_decoration_all:
                // Does nothing when no style is set, which avoids a reload that would change
                // nothing. Otherwise it clears the style and its label highlight and ticks All
                // before refreshing.
                if (!TextUtils.isEmpty(selectStyle)) {
                    selectStyle = null;
                    mStyleAdapter.clearSelect();
                    tvDecorationAll.setChecked(true);
                    mRefreshLayout.autoRefresh();
                }

                break;
            case R.id.tv_price_all:
                // Returns early only when both price bounds are already empty; if either is set,
                // both are cleared.
                if (TextUtils.isEmpty(selectPriceMin) && TextUtils.isEmpty(selectPriceMax)) return;
                selectPriceMin = null;
                selectPriceMax = null;
                tvPriceAll.setChecked(true);
                mMoneyAdapter.clearSelect();
                mRefreshLayout.autoRefresh();
                break;
            case R.id.btn_decoration:
                //埋点
                StatisticHelper.insert("52");
                Intent intent = new Intent(this, DecorationConditionsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_contact:
                //埋点
                StatisticHelper.insert("51");
                // ACTION_DIAL opens the dialer with the number from CacheStorage filled in but
                // does not place the call.
                Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                break;

        }
    }

}
