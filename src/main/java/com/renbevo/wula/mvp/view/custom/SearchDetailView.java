/*
 * Screen callbacks for a search detail page that receive a ReportOrderDetail and a CustDetail
 * separately.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.ReportOrderDetail;

public interface SearchDetailView extends BaseView {

    void getReportOrderDetailSuccess(ReportOrderDetail result);
    void getCustomDetailSuccess(CustDetail result);


}
