/*
 * Shows three coupon lists in a swipeable pager with fixed tabs. initTitleBar sets the title,
 * creates McFragment instances for types 0, 1 and 2, sets the adapter on the pager and links the
 * tabs to it. McPagerAdapter hands out those fragments and their titles by position.
 */
package com.renbevo.wula.module.myself;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.m_tl_if_tab)
    TabLayout mTlIfTab;
    @BindView(R.id.m_vp_if)
    ViewPager mVpIf;
    private ArrayList<McFragment> mFraglist;

    private McPagerAdapter pagerAdapter;

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("我的卡券")
                .build();
        // A fragment's index in this list is its pager position, so index i pairs with
        // tabTitles[i].
        mFraglist = new ArrayList<>();
        mFraglist.add(McFragment.getInstance(0));
        mFraglist.add(McFragment.getInstance(1));
        mFraglist.add(McFragment.getInstance(2));
        pagerAdapter = new McPagerAdapter(getSupportFragmentManager());
        mVpIf.setAdapter(pagerAdapter);
        mTlIfTab.setupWithViewPager(mVpIf);
        mTlIfTab.setTabsFromPagerAdapter(pagerAdapter);
        // Fixed mode shows all three tabs at once at equal width, with no tab scrolling.
        mTlIfTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite_friend;
    }

    class McPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {"未使用", "已使用", "已过期"};

        public McPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getItem indexes mFraglist with these same positions, so tabTitles and mFraglist must
            // stay the same length.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFraglist.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For positions 0 to 2 the modulo returns the same index; for example, 2 % 3 = 2.
            return tabTitles[position % tabTitles.length];
        }
    }
}
