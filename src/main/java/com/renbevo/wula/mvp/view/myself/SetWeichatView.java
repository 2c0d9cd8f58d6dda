/*
 * Extends BaseView with an argument-free success callback and an error callback that carries a
 * message.
 */
package com.renbevo.wula.mvp.view.myself;

import com.renbevo.wula.base.BaseView;

public interface SetWeichatView extends BaseView {
    void success();

    void requestError(String msg);
}
