/*
 * Feeds a fixed list of fragments to a ViewPager and titles each page from a string array or, when
 * no array was given, from a string list. Each constructor sets one title source. Titles are read
 * by page index, so that source must hold at least as many entries as there are fragments.
 */
package com.renbevo.wula.module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TablayoutAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentlist;

    private  String[] mTitleArr;
    private List<String> mTitleList;

    public TablayoutAdapter(FragmentManager fm, List<Fragment> fragmentlist, String[] titleArr) {
        super(fm);
        this.mFragmentlist = fragmentlist;
        this.mTitleArr = titleArr;
    }

    public TablayoutAdapter(FragmentManager fm, List<Fragment> fragmentlist, List<String> titleList) {
        super(fm);
        this.mFragmentlist = fragmentlist;
        this.mTitleList = titleList;
    }

    @Override
    public int getCount() {
        return mFragmentlist.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentlist.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleArr != null){
            return mTitleArr[position];
        }else if (mTitleList != null){
            return mTitleList.get(position);
        }
        else{
            return "";
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on
        // notifyDataSetChanged and ask for its fragments again.
        return PagerAdapter.POSITION_NONE;
    }
}
