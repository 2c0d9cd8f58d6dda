/*
 * Screen callbacks for purchase intention: AttributeBean lists tagged with an int type, County
 * areas, update success and error text.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;

import java.util.ArrayList;

public interface PurchaseIntentionView extends BaseView {


    void requestError(String msg);

    void getAttributeSuccuss(int type, ArrayList<AttributeBean> attributeBeans);

    void getAreaListSuccuss(ArrayList<County> data);

    void updateCustomerSuccess();
}
