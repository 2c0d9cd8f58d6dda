/*
 * Hosts two tabs, a list fragment and a classification fragment, switched by a radio group. Each
 * fragment is created and added to hm_fl_content the first time its tab is checked. After that,
 * tabs switch by show and hide, so both fragments keep their state. Checking the house button at
 * start-up is what adds the first fragment.
 */
package com.renbevo.wula.module.resource;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;

public class ResourceManagerActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.hm_rb_group)
    RadioGroup mRbGroup;
    @BindView(R.id.hm_rb_house)
    RadioButton mRbHouse;

    ResourceManagerListFragment resourceManagerListFragment;
    ResourceManagerClassifyFragment classifyFragment;

    FragmentManager fm;
    /**
     * Holds the transaction for the current switch; a new one is begun on every check change.
     */
    FragmentTransaction ft;

    @Override
    protected void initTitleBar() {
        fm = getSupportFragmentManager();
        // The listener is attached before the house button is checked so that this check reaches
        // onCheckedChanged; fm must already be set because that call uses it.
        mRbGroup.setOnCheckedChangeListener(this);
        mRbHouse.setChecked(true);
    }

    @OnClick(R.id.title_left_img)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_manager;
    }

    /**
     * rbGroup switch listener
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.hm_rb_house:
                if (resourceManagerListFragment == null) {
                    resourceManagerListFragment = new ResourceManagerListFragment();
                    ft.add(R.id.hm_fl_content, resourceManagerListFragment);
                } else {
                    ft.show(resourceManagerListFragment);
                }

                // Only a visible classify fragment is hidden; before its tab is first used the
                // field is still null.
                if (classifyFragment != null && classifyFragment.isVisible()) {
                    ft.hide(classifyFragment);
                }

                break;
            case R.id.hm_rb_classify:
                if (classifyFragment == null) {
                    classifyFragment = new ResourceManagerClassifyFragment();
                    ft.add(R.id.hm_fl_content, classifyFragment);
                } else {
                    ft.show(classifyFragment);
                }

                if (resourceManagerListFragment != null && resourceManagerListFragment.isVisible()) {
                    ft.hide(resourceManagerListFragment);
                }

                break;

            default:

                break;
        }
        // Whichever add, show and hide steps the switch chose are applied together in this single
        // commit.
        ft.commit();
    }


}
