/*
 * Presenter behind CLView that lists report orders and creates new reports through the shared
 * IHttpRequest. getReportOrderList puts null in the third query position and keyword and most in
 * the next two. It always calls getCustomListSuccess, with an empty list when mapping fails.
 * newReport reads the raw reply itself. On outer status 200 it signals success first and then
 * toasts the first result message; otherwise it toasts the server's msg.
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
import com.renbevo.wula.mvp.view.custom.CLView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CLPresenter extends BasePresenterBiz<CLView>{

    private IHttpRequest mIHttpRequest;

    public CLPresenter(Context context) {
        this.mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * keyword is passed as the fourth argument of IHttpRequest.getReportOrderList and most as the
     * fifth, while the third is always null.
     */
    public void getReportOrderList(int page, int pageCount, String keyword, String most, int roType,int status, int province){
        addSubscription(mIHttpRequest.getReportOrderList(page, pageCount, null, keyword, most, roType, status, province)
        .compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject json) {
                ArrayList<DoneReportList> list;
                try{
                    Gson gson = new Gson();
                    // A missing "roList" key or bad JSON is logged, and the view gets an
                    // empty list.
                    list = gson.fromJson(json.getString("roList"), new TypeToken<ArrayList<DoneReportList>>(){}.getType());
                }catch(Exception e){
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                mView.getCustomListSuccess(list);
            }

            @Override
            protected void _onError(String message, int code) {
                mView.showToast(message);
            }
        }));
    }

    /**
     * 新建报备
     * @param getReportType
     * @param custIds
     * @param gardenIds
     * @param roomCount
     */
    public void newReport(int getReportType, ArrayList<Integer> custIds, HashMap<Integer,Integer> gardenIds, int roomCount){
        // getReportType is sent as the last argument, after the room count.
        addSubscription(mIHttpRequest.newReport(custIds, gardenIds, roomCount, getReportType)
        .compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast("网络加载失败");
            }

            @Override
            public void onNext(String s) {
                try{
                    //service返回的Result是一个[]格式，故需将其进行转换
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("status") == 200){
                        // newReportSuccess fires as soon as the outer status is 200, before the
                        // per-item results are looked at. It fires even when an item reports its
                        // own failure.
                        mView.newReportSuccess();
                        ArrayList<NewReportResult> list = new Gson().fromJson(json.getString("Result"), new TypeToken<ArrayList<NewReportResult>>(){}.getType());
                        int status;
                        ArrayList<String> resultList = new ArrayList<>();
                        if (list.size() > 0){
                            // Every item's msg is collected, but only the first one is toasted.
                            // For example, results with msgs A and B show only A.
                            for (int i = 0; i < list.size(); i++) {
                                resultList.add(list.get(i).msg);
                                status = list.get(i).status;
                            }
                            mView.showToast(resultList.get(0));
                        }
                    }else{
                        // For any other status, "msg" is toasted. If msg is missing, getString
                        // throws and the exception text is toasted instead.
                        mView.showToast(json.getString("msg"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    mView.showToast(e.toString());
                }
            }
        }));
    }
}
