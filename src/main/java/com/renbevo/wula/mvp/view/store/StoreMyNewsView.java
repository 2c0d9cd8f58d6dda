/*
 * Extends BaseView with one setter that receives a single StoreDetail.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.StoreDetail;

public interface StoreMyNewsView extends BaseView {
    void setupView(StoreDetail detail);
}
