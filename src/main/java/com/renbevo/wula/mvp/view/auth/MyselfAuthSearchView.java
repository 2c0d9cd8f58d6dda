/*
 * Screen callbacks that receive a list of Mechanism entries and a list of BaseGardenList houses,
 * plus a setupCity hook with no arguments.
 */
package com.renbevo.wula.mvp.view.auth;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.BaseGardenList;
import com.renbevo.wula.entity.Mechanism;

import java.util.ArrayList;

public interface MyselfAuthSearchView extends BaseView {
    void getMechanism(ArrayList<Mechanism> datas);

    void getHouseListSuccess(ArrayList<BaseGardenList> datas);

    void setupCity();
}
