/*
 * Gives fragments a presenter that is created each time the view is built, after BaseFragment
 * inflates it. It is attached to this fragment as its view then and on every resume while it has
 * no view, and it is detached when the view is destroyed.
 */
package com.renbevo.wula.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMvpFragment<V extends BaseView, T extends BasePresenterBiz<V>> extends BaseFragment{

    public T presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        presenter =initPresenter();
        attchBaseView();
        return rootView;
    }

    public abstract  T initPresenter();

    private void attchBaseView(){
        if (presenter != null && presenter.mView == null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onResume() {
        attchBaseView();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if(presenter !=null)
            presenter.detachView();
        super.onDestroyView();
    }
}
