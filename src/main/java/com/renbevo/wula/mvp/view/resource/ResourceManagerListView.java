/*
 * Extends BaseView with a GardenList setter, an argument-free attribute callback, and a delete
 * callback taking position, id and resource type.
 */
package com.renbevo.wula.mvp.view.resource;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

public interface ResourceManagerListView extends BaseView {
    void getAttrSuccuss();

    void setupList(ArrayList<GardenList> list);

    void deleteSuccess(int position, String id, String resoucetype);
}
