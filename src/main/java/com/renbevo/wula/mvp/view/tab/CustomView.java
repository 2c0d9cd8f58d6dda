/*
 * View contract for the customer tab, fed with user info, report counts passed as strings, and
 * records selected by tag.
 */
package com.renbevo.wula.mvp.view.tab;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.UserEntity;

/**
 * 客户tab：用户信息、报备统计（带看/逾期/未签约）、周/月/总记录（tag 0/1/2）。
 */
public interface CustomView extends BaseView {
    void getUserSuccess(UserEntity entity);

    void setReportData(String seeNum, String overNum, String noSignNum);

    void setRecordDate(int tag, CustomerRecordEntity data);
}
