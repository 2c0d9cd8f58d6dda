package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface ResetPwdView extends BaseView {

    void timeOnFinish();

    void timeOnTick(long millisUntilFinished);

    /**
     * sessionMsg comes before execName, and both are Strings, so the order is unchecked.
     */
    void getVerifySuccess(String sessionMsg, String execName);

    void getPwdSuccess();

    void showLongToast(String msg);
}
