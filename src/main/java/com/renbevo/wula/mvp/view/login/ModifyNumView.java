/*
 * Extends BaseView with two independent countdown pairs, a verification callback carrying session,
 * name, time and type, and a phone result.
 */
package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface ModifyNumView extends BaseView {

    void timeOnFinish();

    void timeOnTick(long millisUntilFinished);

    void timeOnFinish2();

    void timeOnTick2(long millisUntilFinished);

    void getVerifySuccess(String sessionMsg, String execName, long codeTime,String type);

    void modifySuccess(String phone);
}
