/*
 * Result callbacks for setting the withdrawal password: success, or an error message.
 */
package com.renbevo.wula.mvp.view.withdraw;

import com.renbevo.wula.base.BaseView;

/**
 * 设置提现密码：成功或失败。
 */
public interface CasePwdSetView extends BaseView {
    void success();

    void error(String message);
}
