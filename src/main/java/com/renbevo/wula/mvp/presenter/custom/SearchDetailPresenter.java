/*
 * Loads a customer's detail and a report order's detail for the search detail screen. Both methods
 * request through the IHttpRequest singleton and compose with switchSchedulers. Each deserializes
 * the whole reply object into an entity and passes it to its own view callback, then registers the
 * Subscription with addSubscription. The two requests are independent, so their results may arrive
 * in either order.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.view.custom.SearchDetailView;

import org.json.JSONObject;

import rx.Subscription;

public class SearchDetailPresenter extends BasePresenterBiz<SearchDetailView> {
    private IHttpRequest mIHttpRequest;
    public SearchDetailPresenter(Context context) {
        mIHttpRequest = IHttpRequest.getInstance();
    }

    public void getCustomDetail(int customID){
        Subscription s = mIHttpRequest.getCustomerDetail(customID)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try{
                            // The local variable reuses the CustDetail type name. The whole reply,
                            // turned back into a string, is parsed, so entity fields must map to
                            // top-level keys.
                            CustDetail CustDetail=new Gson().fromJson(result.toString(),new TypeToken<CustDetail>() {
                            }.getType());
                            // A parsing failure is only printed, so getCustomDetailSuccess is
                            // skipped without any message to the user.
                            mView.getCustomDetailSuccess(CustDetail);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void _onError(String message, int status) {
                        mView.showToast(message);
                    }
                });
        addSubscription(s);
    }
    /**
     * Same reply handling as LinkedCustomPresenter.getLinkedCustom, but the result goes to
     * getReportOrderDetailSuccess.
     */
    public void getReportOrderDetail(int OrderId){
        Subscription s = mIHttpRequest.getReportOrderDetail(OrderId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try{
                            ReportOrderDetail ReportOrderDetail=new Gson().fromJson(result.toString(),new TypeToken<ReportOrderDetail>() {
                            }.getType());
                            mView.getReportOrderDetailSuccess(ReportOrderDetail);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void _onError(String message, int status) {
                        // Request errors from either method reach the view the same way, as a
                        // toast of the message.
                        mView.showToast(message);
                    }
                });
        addSubscription(s);
    }

}
