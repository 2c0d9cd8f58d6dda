package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

/**
 * PackageName： com.renbevo.wula.mvp.view.login
 */
public interface WeChatBindView extends BaseView {
    void timeOnTick(long millisUntilFinished);
    /**
     * Phone comes first, then verifyCode, and the compiler cannot catch a swap.
     */
    void getVerifySuccess(String phone, String verifyCode);
    void timeOnFinish();
    void bindSuccess();
}
