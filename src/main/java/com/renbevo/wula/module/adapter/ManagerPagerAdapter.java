/*
 * Serves pager pages from a fragment list by index. The list is kept by reference, not copied, so
 * changes to it are only picked up after the pager is told that the data changed.
 */
package com.renbevo.wula.module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments.
 */
public class ManagerPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within 0..size-1; List.get throws for any other index.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
