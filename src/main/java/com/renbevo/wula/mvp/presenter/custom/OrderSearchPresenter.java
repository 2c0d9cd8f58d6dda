/*
 * Handles two calls for the order search screen: submitting a report and loading a page of report
 * orders. newReport subscribes with a plain rx Subscriber and parses the raw string itself.
 * getReportOrderList uses RxSubscriber and receives a JSONObject. Both compose with
 * switchSchedulers and register their Subscription with addSubscription.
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
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.mvp.view.custom.OrderSearchView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class OrderSearchPresenter extends BasePresenterBiz<OrderSearchView> {
    private IHttpRequest mIHttpRequest;
    public OrderSearchPresenter(Context context) {
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * Unlike CustomListPresenter.newReport, which always sends 0, the caller chooses the final way
     * argument here.
     */
    public void newReport(ArrayList<Integer> customerId, HashMap<Integer,Integer> gardens, int days, int way){
        Subscription s = mIHttpRequest.newReport(customerId,gardens,days,way)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the stream produces the same fixed failure toast, and
                        // its own message is discarded.
                        mView.showToast("网络加载失败");
                    }
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json=new JSONObject(s);
                            ArrayList<NewReportResult> reportResults=new Gson().fromJson(json.getString("Result"),new TypeToken<ArrayList<NewReportResult>>() {
                            }.getType());
                            ArrayList<String> messages=new ArrayList<>();
                            if(reportResults.size()>0){
                                for(int i=0;i<reportResults.size();i++){
                                    // Every entry's msg is collected whatever its status.
                                    // newReportSuccess fires once per entry with status 200, so
                                    // two successes produce two calls.
                                    messages.add(reportResults.get(i).msg);
                                    if(reportResults.get(i).status==200){
                                        mView.newReportSuccess();
                                    }
                                }
                                // Only the first collected message is shown. For entries [failed
                                // A, ok B], the toast shows A while newReportSuccess still fires
                                // once for B.
                                mView.showToast(messages.get(0));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            mView.showToast(e.toString());
                        }
                    }
                });
        addSubscription(s);
    }

    public void getReportOrderList(int gId, int custId, String custInfo, String uaMobile, String roStatus,int dateType , int pageIndex, int pageCount){
        // A value of -1 for gId or custId means no filter and becomes null; for example, gId=-1
        // and custId=42 send null and "42". pageCount is passed before pageIndex, the reverse of
        // this method's parameter order. The two nulls and the -1 are fixed.
        Subscription s =mIHttpRequest.getHistoryReportList(gId==-1?null:String.valueOf(gId),custId==-1?null:String.valueOf(custId),custInfo,uaMobile,roStatus,null,null,dateType,-1,pageCount,pageIndex)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // The list is read from roList here, not CustList as in
                            // CustomerSearchPresenter, though both parse into DoneReportList.
                            ArrayList<DoneReportList> CustList=new Gson().fromJson(result.getString("roList"),new TypeToken<ArrayList<DoneReportList>>() {
                            }.getType());
                            mView.getReportOrderListSuccess(CustList);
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
