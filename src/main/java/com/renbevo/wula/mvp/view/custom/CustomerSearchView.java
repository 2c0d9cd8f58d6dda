/*
 * Single callback that takes the DoneReportList entries found by a customer search.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustomList.DoneReportList;

import java.util.ArrayList;

public interface CustomerSearchView extends BaseView {
    void getCustomListSuccess(ArrayList<DoneReportList> entities);
}
