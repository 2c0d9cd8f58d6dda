/*
 * Screen callbacks for a toast message and an update-done signal.
 */
package com.renbevo.wula.mvp.view.custom;

import com.renbevo.wula.base.BaseView;

public interface RelateCustomView extends BaseView {
    void showToast(String msg);

    void updateSuccess();
}
