/*
 * Hosts one of two child fragments in fl_content, chosen from the city name in LocalStorage:
 * MainNewFragment when the name contains the literal checked below, otherwise MainCoreFragment.
 * initView makes the first choice and setFragmentChangeCity repeats it after a city change. Each
 * child is created once and reused.
 */
package com.renbevo.wula.module.tab;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseFragment;

public class TabMainFragment extends BaseFragment {
    private FragmentTransaction ft;
    private FragmentManager fm;
    private MainCoreFragment mCoreFragment;
    private MainNewFragment mNewFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_main;
    }

    @Override
    protected void initView(View view) {
        fm = getChildFragmentManager();
        replaceFragment(false);
    }

    public void setFragmentChangeCity(){
        replaceFragment(true);
    }

    /**
     * isChange matters only for an existing MainCoreFragment, which is told of the change before
     * it is swapped back in.
     */
    private void replaceFragment(boolean isChange) {
        ft = fm.beginTransaction();
        String cityName = LocalStorage.getInstance().getCityName();
        // A null or empty city name falls through to the MainCoreFragment branch.
        if (!TextUtils.isEmpty(cityName) && cityName.contains("镇江市")) {
            if (mNewFragment == null) {
                mNewFragment = new MainNewFragment();
            }
            ft.replace(R.id.fl_content, mNewFragment).commit();
        } else {
            if (mCoreFragment == null) {
                mCoreFragment = new MainCoreFragment();
            }else{
                if(isChange){
                    mCoreFragment.setFragmentChangeCity();
                }
            }
            ft.replace(R.id.fl_content, mCoreFragment).commit();
        }
    }
}
