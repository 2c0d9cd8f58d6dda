/*
 * Screen callbacks for a confirm step: toast text, a loaded ReportOrderDetail and an update-done
 * signal.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.ReportOrderDetail;

public interface ApplyConfirmView extends BaseView{

    void showToast(String msg);

    void getOrderDetailSuccess(ReportOrderDetail entity);

    void updateSuccess();

}
