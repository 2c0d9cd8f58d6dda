/*
 * Single callback that builds its list from one ReportOrderDetail result.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.ReportOrderDetail;

public interface LinkedCustomView extends BaseView {
    void setupList(ReportOrderDetail result);

}
