/*
 * Extends BaseView with a GardenList setter, a String recommend-mode setter and an argument-free
 * attribute callback.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

public interface StoreMyHouseView extends BaseView {
    void setupHouseList(ArrayList<GardenList> list);

    void setUpRecommend(String recommendMode);

    void attributeSuccess();
}
