/*
 * Hosts three tabs of news lists in a ViewPager. Each page is a WulaInfoChildFragment that loads
 * its own list by flag, and each tab takes its title from titleArr by position.
 */
package com.renbevo.wula.module.msg;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.module.adapter.TablayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecretaryInfoFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private static String[] titleArr = {"屋拉头条", "热点资讯", "最新活动"};
    private TablayoutAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_secretary_info;
    }

    @Override
    protected void initView(View view) {
        List<Fragment> list = new ArrayList<>();
        // Pages pair with titleArr by index, so flag 2 sits under the first title, 1 under the
        // second and 3 under the third; reorder both together.
        list.add(WulaInfoChildFragment.newInstance(2));
        list.add(WulaInfoChildFragment.newInstance(1));
        list.add(WulaInfoChildFragment.newInstance(3));
        // The child fragment manager ties the pages' lifecycles to this fragment.
        mAdapter = new TablayoutAdapter(getChildFragmentManager(), list, titleArr);
        viewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(viewPager);
    }
}
