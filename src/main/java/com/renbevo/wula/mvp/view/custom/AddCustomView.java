/*
 * Screen callbacks for adding a customer, covering an existing customer, a loaded detail, add,
 * update and report results, and lists of report orders and customers.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.NewReportResult;

import java.util.ArrayList;

public interface AddCustomView extends BaseView {
    void customExised();

    void getCustomDetailSuccess(CustDetail result);

    /**
     * This method and the next show a success or an error dialog carrying the given text.
     */
    void showSuccessDialogForZ(String content);

    void showErrorDialogForZ(String content);

    /**
     * Receives the int id of the customer just added.
     */
    void addCustomSuccess(int customerId);

    void addCustomForZSuccess();

    void updateCustomerSuccess();

    void newReportSuccess(NewReportResult result);

    void newReportError(String msg);

    void getReportOrderListSuccess(ArrayList<ReportOrderList> data);

    void getCustomListSuccess(ArrayList<CustList> data);
}
