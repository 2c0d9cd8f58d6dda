/*
 * Lists the progress and toast calls that a presenter may make on its view.
 */
package com.renbevo.wula.base;

/**
 * mvp基类，view
 */
public interface BaseView {
    void showProgress();
    void hideProgress();
    void showToast(String msg);
}
