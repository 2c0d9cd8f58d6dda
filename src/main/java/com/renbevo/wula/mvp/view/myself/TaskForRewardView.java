/*
 * Extends BaseView with setters for an ArrayList of TaskForReward records, one NewSign, and today
 * and total money passed as Strings.
 */
package com.renbevo.wula.mvp.view.myself;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.NewSign;
import com.renbevo.wula.entity.TaskForReward;

import java.util.ArrayList;

public interface TaskForRewardView extends BaseView {

    void setupSignRecordView(ArrayList<TaskForReward> records);

    void setupNewSignView(NewSign newSign);

    void setSignMoney(String todayMoney,String totalMoney);
}
