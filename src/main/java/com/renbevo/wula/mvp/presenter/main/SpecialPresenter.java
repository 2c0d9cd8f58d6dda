/*
 * Fetches special-topic data for a city and hands it to the view as one parsed SpecialEntity.
 * Nothing is cached, so every call makes a new request. Failures either print a stack trace or
 * show the server message as a toast.
 */
package com.renbevo.wula.mvp.presenter.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.SpecialEntity;
import com.renbevo.wula.mvp.view.main.SpecialView;

import org.json.JSONObject;

/**
 * 文 件 名:  SpecialPresenter
 * 描    述:  控制Model的调用，View的更新
 */


public class SpecialPresenter extends BasePresenterBiz<SpecialView>{

    private IHttpRequest request;

    public SpecialPresenter(){
        request=IHttpRequest.getInstance();
    }

    /**
     * 获取专题
     * @param cityName
     */
    public void getSpecialData(String cityName) {
        // The subscription is not passed to addSubscription, unlike the other presenters here.
        request.getSpecialData(cityName)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson=new Gson();
                            // The whole response object is mapped, not a single key, so
                            // SpecialEntity's fields must match the top-level JSON names.
                            SpecialEntity specialEntity= gson.fromJson(object.toString(),new TypeToken<SpecialEntity>(){}.getType());
                            mView.setSpecialEntity(specialEntity);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.showToast(msg);
                    }
                });
    }
}
