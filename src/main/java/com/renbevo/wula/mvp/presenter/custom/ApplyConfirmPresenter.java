/*
 * Presenter for the report-order confirmation screen. getReportOrderDetail loads one order and
 * maps the whole reply onto ReportOrderDetail. updateReportByA submits the edited deal fields for
 * that order. Both go through the shared IHttpRequest with threads switched by
 * TransformerUtils.switchSchedulers. A successful update calls updateSuccess, a loaded detail
 * calls getOrderDetailSuccess, and any RxSubscriber error is shown as a toast on the
 * ApplyConfirmView in mView.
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
import com.renbevo.wula.mvp.view.custom.ApplyConfirmView;

import org.json.JSONObject;

public class ApplyConfirmPresenter extends BasePresenterBiz<ApplyConfirmView>{

    private IHttpRequest mIHttpRequest;

    /**
     * Only the shared IHttpRequest instance is kept; the Context argument is not stored.
     */
    public ApplyConfirmPresenter(Context context) {
        this.mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * actionType and roId identify the action and the order. On success the response body is not
     * read; only updateSuccess is called.
     */
    public void updateReportByA(int actionType, int roId, String infoRemark, String endName, String roomType, String dealBuildNum,
                                      String dealDoorNum, String projectArea, String remit, String dealTotalPrice, String dealDate, String paySingleDate){
        // The arguments passed as null are fields this screen does not edit. infoRemark is sent as
        // the order remark; the other values go to the IHttpRequest parameters of the same names.
        mIHttpRequest.updateReportByA(actionType, roId, null, dealDate, paySingleDate, null, endName, roomType, dealBuildNum, dealDoorNum, projectArea, remit, null, dealTotalPrice, null, infoRemark, null)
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

    /**
     * The whole reply object is mapped onto ReportOrderDetail. A mapping exception is only logged,
     * so in that case the view receives no callback.
     */
    public void getReportOrderDetail(int roId){
        mIHttpRequest.getReportOrderDetail(roId).compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject json) {
                ReportOrderDetail item;
                try{
                    Gson gson = new Gson();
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
