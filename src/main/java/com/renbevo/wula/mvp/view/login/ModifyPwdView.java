package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface ModifyPwdView extends BaseView {

    void timeOnFinish();

    void timeOnTick(long millisUntilFinished);

    /**
     * Both arguments are Strings, so sessionMsg must stay first.
     */
    void getVerifySuccess(String sessionMsg, String execName);

    void resetSuccess();
}
