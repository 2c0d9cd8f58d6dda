/*
 * Single callback for the bank card info screen after an update succeeds.
 */
package com.renbevo.wula.mvp.view.withdraw;

import com.renbevo.wula.base.BaseView;

/**
 * 银行卡信息：解绑成功回调。
 */
public interface BindInfoView extends BaseView {
    void updateSuccess();
}
