/*
 * Extends BaseView with one method that receives a single Sectetary object.
 */
package com.renbevo.wula.mvp.view.msg;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.Sectetary;

public interface WulaSecretaryDetailView extends BaseView {
    void setupView(Sectetary sectetary);
}
