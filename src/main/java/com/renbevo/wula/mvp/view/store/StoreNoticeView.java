/*
 * Extends BaseView with one method that takes a content String.
 */
package com.renbevo.wula.mvp.view.store;

import com.renbevo.wula.base.BaseView;

public interface StoreNoticeView extends BaseView {
    void modifySuccess(String content);
}
