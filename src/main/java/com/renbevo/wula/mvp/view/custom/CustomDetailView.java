/*
 * Screen callbacks for a customer detail page, covering customer and report-order detail, the
 * report list, an update confirmation and an AnswerSheetList for buy score.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.AnswerSheetList;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.ReportOrderDetail;

import java.util.ArrayList;

public interface CustomDetailView extends BaseView {
    void getCustomDetailSuccess(CustDetail result);


    void updateReportByASuccess();

    /**
     * Here the new-report result arrives as a list of strings.
     */
    void newReportSuccess(ArrayList<String> data);

    void getReportOrderDetailSuccess(ReportOrderDetail result);

    void getReportListSuccess(ArrayList<ReportOrderList> entities);

    void setBuyScoreAnswer(AnswerSheetList entity);
}
