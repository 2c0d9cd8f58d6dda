/*
 * Extends BaseView with an argument-free user-data setter and a StoreDetail setter.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.StoreDetail;

public interface MyStoreView extends BaseView {
    void setUserData();

    void setupView(StoreDetail detail);
}
