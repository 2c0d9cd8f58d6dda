/*
 * Fetches one report order's detail by id and hands it to the view as a ReportOrderDetail. Unlike
 * the list presenters, it deserializes the whole JSON reply rather than one named field. The
 * entity's fields must therefore match the top-level keys of the response. Request failures become
 * toasts, while parsing failures are only printed.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.view.custom.LinkedCustomView;

import org.json.JSONObject;

import rx.Subscription;

public class LinkedCustomPresenter extends BasePresenterBiz<LinkedCustomView> {
    private IHttpRequest request;
    public LinkedCustomPresenter(Context mContext) {
        request = IHttpRequest.getInstance();
    }

    public void getLinkedCustom(int reportId){
        Subscription subscribe = request.getReportOrderDetail(reportId).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            ReportOrderDetail reportOrderDetail=new Gson().fromJson(result.toString(),new TypeToken<ReportOrderDetail>() {
                            }.getType());
                            mView.setupList(reportOrderDetail);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void _onError(String message, int status) {
                        mView.showToast(message);
                    }
                });
        addSubscription(subscribe);
    }
}
