/*
 * Hosts the "my invited friends" screen: a ViewPager with three titled tabs ("注册", "认证", "成交")
 * linked to a TabLayout. Both views are bound before initTitleBar runs. The intent's "flag" extra
 * chooses which tab opens first.
 */
package com.renbevo.wula.module.myself;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.entity.InviteInfo;
import com.renbevo.wula.module.adapter.TablayoutAdapter;
import com.renbevo.wula.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :我邀约的朋友
 */
public class MyInviteFriendActivity extends BaseActivity {

    @BindView(R.id.m_tl_if_tab)
    TabLayout mTlIfTab;
    @BindView(R.id.m_vp_if)
    ViewPager mViewPager;

    /**
     * Fragment pages handed to the pager adapter, which shares the three tabTitles entries.
     */
    private List<Fragment> mFraglist;
    private TablayoutAdapter pagerAdapter;
    private String[] tabTitles = new String[]{"注册", "认证", "成交"};
    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("我邀约的朋友").build();
        InviteInfo inviteInfo = (InviteInfo) getIntent().getSerializableExtra("invite");

        mFraglist = new ArrayList<>();

        pagerAdapter = new TablayoutAdapter(getSupportFragmentManager(), mFraglist, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // Linking after setAdapter makes the TabLayout build one tab per adapter page, using the
        // adapter's titles.
        mTlIfTab.setupWithViewPager(mViewPager);

        // The flag must be a valid tab index (0 to 2 for the three titles). If it is missing, the
        // default 0 opens the first tab, "注册".
        int flag = getIntent().getIntExtra("flag", 0);
        TabLayout.Tab tab = mTlIfTab.getTabAt(flag);
        tab.select();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite_friend;
    }
}
