/*
 * Extends BaseView with a setter for an ArrayList of MapArList cities and an error callback that
 * takes a String.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.MapArList;

import java.util.ArrayList;

public interface SelectCityView extends BaseView {
    void setupList(ArrayList<MapArList> cityList);

    void error(String msg);
}
