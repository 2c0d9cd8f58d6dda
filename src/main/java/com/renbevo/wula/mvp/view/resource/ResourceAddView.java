/*
 * Extends BaseView with a GardenList list setter, a message error callback, a NewClassify
 * attribute callback, an add-success callback, and one that receives house id Strings.
 */
package com.renbevo.wula.mvp.view.resource;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;

import java.util.ArrayList;

public interface ResourceAddView extends BaseView {

    void setupList(ArrayList<GardenList> list);

    void requestError(String msg);

    void attrbuteSuccess(ArrayList<NewClassify> newClassify);

    void addSuccess();

    void addHouseResouse(ArrayList<String> houseIds);
}
