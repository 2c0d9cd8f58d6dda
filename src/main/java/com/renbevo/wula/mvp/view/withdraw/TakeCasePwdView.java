/*
 * One callback, fired when the withdrawal password check passes.
 */
package com.renbevo.wula.mvp.view.withdraw;

import com.renbevo.wula.base.BaseView;

/**
 * 提现密码校验成功。
 */
public interface TakeCasePwdView extends BaseView {
    void success();
}
