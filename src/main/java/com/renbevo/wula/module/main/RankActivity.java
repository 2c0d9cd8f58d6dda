/*
 * Shows a weekly ranking screen: summary counts and a percentage taken from a CustomerRecordEntity
 * in the intent, plus four RankFragment pages under a segment tab bar. initParams reads the city
 * and the entity before initTitleBar fills the views and builds the pages, so that order is
 * required. Tapping the city title opens SelectCityActivity. The returned city updates the title
 * and is passed to every RankFragment through changeCity, and listeners on both sides keep the tab
 * bar and the pager in step.
 */
package com.renbevo.wula.module.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.module.adapter.TablayoutAdapter;
import com.renbevo.wula.widgets.WrapContentHeightViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    @BindView(R.id.look_view)
    View lookview;
    @BindView(R.id.title_right_textview)
    TextView titleRight;
    @BindView(R.id.tv_rank_rate)
    TextView tvRankRate;
    @BindView(R.id.tv_report_num)
    TextView tvReportNum;
    @BindView(R.id.tv_arrive_num)
    TextView tvArriveNum;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_deal_num)
    TextView tvDealNum;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.segment_tablayout)
    SegmentTabLayout mSegmentTabLayout;

    /**
     * Tab titles in page order: both the adapter and the tab bar use this array, so index i must
     * match the i-th fragment added in initTitleBar.
     */
    private final String[] mTitles = {
            "报备", "到访", "下定", "成交"
    };
    private String city;
    /**
     * Weekly figures read from the "week" extra; when null, the counts and the rate keep whatever
     * the layout shows.
     */
    private CustomerRecordEntity weekRankEntity;

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initParams() {
        super.initParams();
        city = LocalStorage.getInstance().getCityName();
        weekRankEntity = (CustomerRecordEntity) getIntent().getSerializableExtra("week");
        fragments = new ArrayList<>();
    }

    @Override
    protected void initTitleBar() {
        // Makes look_view focusable and gives it focus when the screen opens.
        lookview.setFocusable(true);
        lookview.setFocusableInTouchMode(true);
        lookview.requestFocus();

        if (weekRankEntity != null) {
            tvReportNum.setText(String.valueOf(weekRankEntity.getReportNum()));
            tvArriveNum.setText(String.valueOf(weekRankEntity.getVistedNum()));
            tvSignNum.setText(String.valueOf(weekRankEntity.getPeymentNum()));
            tvDealNum.setText(String.valueOf(weekRankEntity.getFrozenNum()));

            // The zero check avoids dividing by zero. The rate is the share of users not counted
            // as passed: 200 total with 50 passed gives 150/200 = 0.75, which "#0.##%" shows as
            // "75%"; 1 of 3 gives "33.33%".
            if (weekRankEntity.getTotalUserNum() != 0) {
                double rate = (double) (weekRankEntity.getTotalUserNum() - weekRankEntity.getPassNum()) / weekRankEntity.getTotalUserNum();
                DecimalFormat df = new DecimalFormat("#0.##%");
                String format = df.format(rate);
                tvRankRate.setText(format);
            }
        }

        titleRight.setText(city);

        // A limit of 4 covers every other page, so once created none of the four page views is
        // torn down by the pager.
        mViewPager.setOffscreenPageLimit(4);
        fragments.add(RankFragment.getInstance(RankFragment.Rank_Report, city));
        fragments.add(RankFragment.getInstance(RankFragment.Rank_Arrive, city));
        fragments.add(RankFragment.getInstance(RankFragment.Rank_Sign, city));
        fragments.add(RankFragment.getInstance(RankFragment.Rank_Deal, city));
        mViewPager.setAdapter(new TablayoutAdapter(getSupportFragmentManager(), fragments, mTitles));

        mSegmentTabLayout.setTabData(mTitles);
        // Selecting a tab switches the page without animation; swiping updates the tab through the
        // page listener below.
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, false);
            }
            @Override public void onTabReselect(int position) { }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSegmentTabLayout.setCurrentTab(position);
            }
        });
    }

    @OnClick({R.id.title_left_imageview, R.id.title_right_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("from", "rank");
                // Request code 257 is not checked in onActivityResult.
                startActivityForResult(intent, 257);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result that carries data is taken as a city choice, whatever the request
        // code. The new city replaces the title and is passed to each page; a page reloads only if
        // it is visible and has an adapter.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            city = data.getStringExtra("city");
            titleRight.setText(city);
            for (Fragment fragment : fragments) {
                if (fragment instanceof RankFragment) {
                    ((RankFragment) fragment).changeCity(city);
                }
            }
        }
    }

}
