/*
 * Extends BaseView with getters returning the entered mobile, code and password as Strings, plus
 * countdown and outcome callbacks.
 */
package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface LoginView extends BaseView {

    String getMobile();

    String getCode();

    String getPassword();

    void onTimeFinish();

    void onTimeTick(long millisUntilFinished);

    void loginSuccess();

    void showRegisterDialog();
    void wechatNeedBind(String openid,String unionid);
}
