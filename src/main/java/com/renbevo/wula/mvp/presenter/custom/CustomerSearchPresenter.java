/*
 * Loads a customer list for a garden and status filter and passes the parsed CustList array to the
 * view. The request goes through the IHttpRequest singleton, is composed with switchSchedulers and
 * is registered with addSubscription. Errors that RxSubscriber reports through _onError reach the
 * view as a toast.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustomList.DoneReportList;
import com.renbevo.wula.mvp.view.custom.CustomerSearchView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscription;

public class CustomerSearchPresenter extends BasePresenterBiz<CustomerSearchView> {
    private IHttpRequest mIHttpRequest;
    public CustomerSearchPresenter(Context mContext) {
        mIHttpRequest = IHttpRequest.getInstance();
    }
    public void getCustomList(int gardenId,int status,final String searchKey, final int pageIndex){
        // The last two arguments sent are fixed at 0 and 1 on every call, whatever the caller
        // passes.
        Subscription s = mIHttpRequest.getCustomerList(gardenId,status,searchKey,0,1)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // If CustList is missing or does not match DoneReportList, the
                            // exception is only printed, and getCustomListSuccess is not called.
                            ArrayList<DoneReportList> CustList=new Gson().fromJson(result.getString("CustList"),new TypeToken<ArrayList<DoneReportList>>() {
                            }.getType());
                            mView.getCustomListSuccess(CustList);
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
}
