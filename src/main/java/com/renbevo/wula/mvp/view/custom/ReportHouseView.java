/*
 * Screen callbacks for a GardenList list, with one error callback for a failed list load and
 * another for other errors.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

public interface ReportHouseView extends BaseView {
    void setupList(ArrayList<GardenList> data);
    void getListError(String msg);
    void error(String msg);
}
