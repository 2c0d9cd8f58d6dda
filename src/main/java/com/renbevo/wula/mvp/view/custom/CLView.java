/*
 * Screen callbacks for a list of DoneReportList entries and a new-report success that carries no
 * data.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustomList.DoneReportList;

import java.util.ArrayList;

public interface CLView extends BaseView {
    void newReportSuccess();

    void getCustomListSuccess(ArrayList<DoneReportList> entities);
}
