/*
 * Extends BaseView with a countdown pair, a two-String verification callback, and registration
 * outcomes where success carries a hasAgent flag.
 */
package com.renbevo.wula.mvp.view.login;

import com.renbevo.wula.base.BaseView;

public interface RegisterView extends BaseView {

    void timeOnFinish();

    void timeOnTick(long millisUntilFinished);

    void getVerifySuccess(String sessionMsg, String execName);

    void registSuccess(boolean hasAgent);

    void registError();
}
