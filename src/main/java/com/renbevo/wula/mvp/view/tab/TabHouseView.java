/*
 * Callbacks TahHousePresenter uses to push list pages, search tags, the banner and error messages
 * to TabHouseFragment.
 */
package com.renbevo.wula.mvp.view.tab;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.GardenList;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 楼盘tab：楼盘列表、搜索标签、顶部banner。
 */
public interface TabHouseView extends BaseView {
    void setupList(ArrayList<GardenList> list);

    void setSearchTag(JSONArray searchTagSetArr);

    void setupBanner(Banner banner);

    void error(String msg);
}
