package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface ResetPwdView extends BaseView {

    void timeOnFinish();

    void timeOnTick(long millisUntilFinished);

    /**
     * phone comes before verifyCode, and both are Strings, so the order is unchecked.
     */
    void getVerifySuccess(String phone, String verifyCode);

    void getPwdSuccess();

    void showLongToast(String msg);
}
