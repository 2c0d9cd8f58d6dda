/*
 * Sends a report request for a set of customers and houses and turns the reply into view calls.
 * The request goes through the IHttpRequest singleton with 0 as its last argument. It is composed
 * with TransformerUtils.switchSchedulers, and the resulting Subscription is passed to
 * addSubscription from the base presenter. Each entry of the reply's Result array is either
 * collected as a numbered success line or shown at once as a toast.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.mvp.view.custom.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import rx.Subscription;

public class CustomListPresenter extends BasePresenterBiz<CustomListView> {
    private IHttpRequest mIHttpRequest;
    public CustomListPresenter(Context context) {
        mIHttpRequest = IHttpRequest.getInstance();
    }
    /**
     * houseArr is forwarded unchanged with days; each key maps to one value as the request
     * expects.
     */
    public void newReport(final ArrayList<Integer> customerId, HashMap<Integer,Integer> houseArr, int days){
        Subscription s = mIHttpRequest.newReport(customerId,houseArr,days,0)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // If Result is missing or malformed, the catch below only prints the
                            // exception, and the view gets no callback.
                            ArrayList<NewReportResult> reportResults=new Gson().fromJson(result.getString("Result"),new TypeToken<ArrayList<NewReportResult>>() {
                            }.getType());
                            ArrayList<String> messages=new ArrayList<>();
                            if(reportResults.size()>0){
                                // Example: results with statuses 200, 500, 200 yield two lines
                                // numbered 1 and 3, because i+1 keeps each entry's original
                                // position. The middle entry's msg becomes a toast.
                                for(int i=0;i<reportResults.size();i++){
                                    if(reportResults.get(i).status==200){
                                        messages.add("第"+(i+1)+"条楼盘报备结果:"+reportResults.get(i).msg);
                                    }else {
                                        mView.showToast(reportResults.get(i).msg);
                                    }
                                }
                                // newReportSuccess is called only when at least one entry
                                // succeeded, so a reply whose entries all failed produces toasts
                                // only.
                                if(messages.size()>0){
                                    mView.newReportSuccess(messages);
                                }
                            }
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
