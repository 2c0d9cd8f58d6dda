/*
 * Presenter for the custom-made house screen; its constructor only stores the context and fetches
 * the shared request and cache singletons, so it issues no calls of its own.
 */
package com.renbevo.wula.mvp.presenter.main;

import android.content.Context;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.mvp.view.main.CustomMadeHouseView;

public class CustomMadeHousePresenter extends BasePresenterBiz<CustomMadeHouseView>{

    private Context mContext;
    private IHttpRequest iHttpRequest;
    private CacheStorage mCacheStorage;

    public CustomMadeHousePresenter(Context mContext){
        this.mContext=mContext;
        iHttpRequest=IHttpRequest.getInstance();
        mCacheStorage=CacheStorage.getInstance();
    }

}
