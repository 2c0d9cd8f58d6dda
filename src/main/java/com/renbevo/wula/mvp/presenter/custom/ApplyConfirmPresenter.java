package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.view.custom.ApplyConfirmView;

import org.json.JSONObject;

/**
 * Presenter for confirming a report order. It sends edits to the order and loads its detail.
 */
public class ApplyConfirmPresenter extends BasePresenterBiz<ApplyConfirmView>{

    private IHttpRequest mIHttpRequest;

    public ApplyConfirmPresenter(Context context) {
        this.mIHttpRequest = IHttpRequest.getInstance();
    }

    public void updateReportByA(int roId, int roState, String infoRemark, String phone, String email, String idCard,
                                      String approachRemark, String customerLevelRemark, String approachReport, String customerLevel, String totalPrice, String priceRemark){
        // The arguments passed as null are fields this screen does not edit. Only the ID, state,
        // contact details, remarks, level and price values are sent.
        mIHttpRequest.updateReportByA(roId, roState, null, totalPrice, priceRemark, null, phone, email, idCard, approachRemark, customerLevelRemark, approachReport, null, customerLevel, null, null, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        mView.updateSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                });
    }

    public void getReportOrderDetail(int roId){
        mIHttpRequest.getReportOrderDetail(roId).compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject json) {
                ReportOrderDetail item;
                try{
                    Gson gson = new Gson();
                    // The whole response object is mapped onto ReportOrderDetail. Parse failures
                    // are only logged, and the view gets no callback.
                    item = gson.fromJson(json.toString(), new TypeToken<ReportOrderDetail>(){}.getType());
                    mView.getOrderDetailSuccess(item);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            protected void _onError(String message, int code) {
                mView.showToast(message);
            }
        });
    }
}
