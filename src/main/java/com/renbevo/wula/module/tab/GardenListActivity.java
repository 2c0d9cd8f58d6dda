/*
 * Shows a title bar and puts a new TabHouseFragment into fl_content during initTitleBar.
 */
package com.renbevo.wula.module.tab;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 楼盘列表（青岛、镇江以外的城市没有楼盘tab，从首页进入此页），内容为TabHouseFragment
 */
public class GardenListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garden_list;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("楼盘").build();
        // replace swaps out any fragment already in fl_content instead of stacking another one on
        // top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new TabHouseFragment())
                .commit();
    }
}
