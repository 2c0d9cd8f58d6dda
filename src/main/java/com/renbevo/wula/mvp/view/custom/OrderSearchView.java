/*
 * Screen callbacks for DoneReportList order-search results and a new-report success that carries
 * no data.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustomList.DoneReportList;

import java.util.ArrayList;

public interface OrderSearchView extends BaseView {
    void getReportOrderListSuccess(ArrayList<DoneReportList> result);

    void newReportSuccess();
}
