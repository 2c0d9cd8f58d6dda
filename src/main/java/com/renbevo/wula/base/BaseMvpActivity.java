/*
 * Adds a presenter to BaseActivity. The presenter is created in initSaveInstace during onCreate
 * and attached to this activity as its view there, and again on each resume if it has no view. It
 * is detached and dropped before the base teardown runs.
 */
package com.renbevo.wula.base;

import android.os.Bundle;

/**
 * MVP模式使用
 */
public abstract class BaseMvpActivity<V extends BaseView,T extends BasePresenterBiz<V>> extends BaseActivity {

    public T presenter;

    @Override
    protected void initSaveInstace(Bundle savedInstanceState) {
        presenter =initPresenter();
        attchBaseView();
    }

    public abstract  T initPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        attchBaseView();
    }

    private void attchBaseView(){
        if (presenter != null && presenter.mView == null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if(presenter!=null) {
            presenter.detachView();
            presenter =null;
        }
        super.onDestroy();
    }
}
