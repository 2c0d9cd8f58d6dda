/*
 * Extends BaseView with a GardenList list setter, two callbacks that receive house id lists, and a
 * delete callback giving position, id and resource type.
 */
package com.renbevo.wula.mvp.view.resource;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

public interface ResourceBatchView extends BaseView {
    void setupHouseList(ArrayList<GardenList> list);

    void updateResouse(ArrayList<String> houseIds);

    void updateSuccess(ArrayList<String> houseIds);

    void deleteSuccess(int position, String id, String resoucetype);
}
