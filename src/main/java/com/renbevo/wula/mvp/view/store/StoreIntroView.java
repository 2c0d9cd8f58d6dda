/*
 * Extends BaseView with two methods, each taking a single content String.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;

public interface StoreIntroView extends BaseView {
    void selectWheel(String content);

    void modifySuccess(String content);
}
