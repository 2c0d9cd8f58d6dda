package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

/**
 * PackageName： com.renbevo.wula.mvp.view.login
 */
public interface WeChatBindView extends BaseView {
    void timeOnTick(long millisUntilFinished);
    /**
     * sessionMsg comes first, then execName, and the compiler cannot catch a swap.
     */
    void getVerifySuccess(String sessionMsg, String execName);
    void timeOnFinish();
    void bindSuccess();
}
