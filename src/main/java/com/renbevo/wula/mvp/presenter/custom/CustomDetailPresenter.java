/*
 * Presenter for the customer-detail screen. It loads a customer and its report orders, creates
 * reports, sends an action for an order through updateReportByA, and fetches the customer's answer
 * sheet. All of this goes through the shared IHttpRequest, with results delivered to the
 * CustomDetailView in mView. Each request is registered with addSubscription. The first answer
 * sheet is kept in customerAnswer so that getCustomerAnswer can return it later without another
 * request.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AnswerSheetList;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.mvp.view.custom.CustomDetailView;
import com.renbevo.wula.utils.GsonConvert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CustomDetailPresenter extends BasePresenterBiz<CustomDetailView> {

    private IHttpRequest mIHttpRequest;
    /**
     * Holds the first answer sheet from the latest non-empty getBuyGardenScore reply. It is null
     * until such a reply arrives and is not cleared by later empty replies.
     */
    private AnswerSheetList customerAnswer;

    public CustomDetailPresenter(Context context) {
        this.mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * Returns the cached value without fetching. It stays null until setBuyScoreAnswer has been
     * called on the view.
     */
    public AnswerSheetList getCustomerAnswer() {
        return customerAnswer;
    }

    /**
     * sourceFlag is forwarded to getCustomerDetail. The whole reply is mapped onto CustDetail, and
     * a mapping error is only logged with no view callback.
     */
    public void getCustomDetail(int customerId,String sourceFlag) {
        addSubscription(mIHttpRequest.getCustomerDetail(customerId, sourceFlag).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        CustDetail item;
                        try {
                            Gson gson = new Gson();
                            item = gson.fromJson(json.toString(), new TypeToken<CustDetail>() {
                            }.getType());
                            mView.getCustomDetailSuccess(item);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Maps the entire reply onto ReportOrderDetail. On a mapping exception nothing reaches the
     * view, while request errors are toasted.
     */
    public void getReportOrderDetail(int roId){
        addSubscription(mIHttpRequest.getReportOrderDetail(roId).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        ReportOrderDetail item;
                        try {
                            Gson gson = new Gson();
                            item = gson.fromJson(json.toString(), new TypeToken<ReportOrderDetail>() {
                            }.getType());
                            mView.getReportOrderDetailSuccess(item);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    public void updateReportByA(int actionType, int roId ) {
        // Only the action type and the order ID are sent; every other field is null.
        addSubscription(mIHttpRequest.updateReportByA(actionType, roId, null, null, null, null, null, null, null,
                null, null, null, null, null, null,null,null).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        mView.updateReportByASuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * As in CLPresenter, the third query argument is null and keyword and most fill the next two.
     * Here, though, a mapping failure is only logged and getReportListSuccess is not called.
     */
    public void getReportOrderList(int page, int pageCount, String keyword, String most, int roType,int status, int province){
        addSubscription(mIHttpRequest.getReportOrderList(page, pageCount, null, keyword, most, roType, status, province)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        ArrayList<ReportOrderList> list;
                        try{
                            Gson gson = new Gson();
                            list = gson.fromJson(json.getString("roList"), new TypeToken<ArrayList<ReportOrderList>>(){}.getType());
                            mView.getReportListSuccess(list);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * 新建报备
     * @param custIds
     * @param gardenIds
     * @param promId
     * @param getReportType
     */
    public void newReport(ArrayList<Integer> custIds, HashMap<Integer, Integer> gardenIds, HashMap<Integer, String> promId, int getReportType){
        // getReportType is passed as the third argument of newReport and the fourth is fixed at 0.
        addSubscription(mIHttpRequest.newReport(custIds, gardenIds, getReportType,0).compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast("新建报备单失败");
            }

            @Override
            public void onNext(String s) {
                try{
                    JSONObject json = new JSONObject(s);
                    // Result is read without checking the outer status. A missing key throws and
                    // shows the failure toast.
                    ArrayList<NewReportResult> list = new Gson().fromJson(json.getString("Result"), new TypeToken<ArrayList<NewReportResult>>(){}.getType());
                    ArrayList<String> resultList = new ArrayList<>();
                    if (list.size() > 0){
                        // only the first result is evaluated
                        Iterator<NewReportResult> iterator = list.iterator();
                        if (iterator.hasNext()) {
                            NewReportResult bean = iterator.next();
                            resultList.clear();
                            // On success the view gets a one-item list holding the fixed success
                            // text. A failed item shows the fixed failure toast, and its own msg
                            // is not displayed.
                            if (bean.status == 200){
                                resultList.add("报备成功");
                                mView.newReportSuccess(resultList);
                            } else {
                                resultList.add(bean.msg);
                                mView.showToast("新建报备单失败");
                            }
                        }
                    }

                }catch(JSONException e){
                    e.printStackTrace();
                    mView.showToast("新建报备单失败");
                }
            }
        }));
    }

    /**
     * Errors from this request are ignored, so a failed call leaves customerAnswer and the view as
     * they were.
     */
    public void getBuyGardenScore(int customerId, String sourceFlag) {
        addSubscription(mIHttpRequest.getAnswerSheetList(customerId,sourceFlag)
        .compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    List<AnswerSheetList> answerSheetList = GsonConvert.fromJson(json.getString("answerSheetList"),
                            new TypeToken<ArrayList<AnswerSheetList>>(){}.getType());
                    // Only the first sheet is cached and shown. A null or empty list changes
                    // nothing.
                    if (answerSheetList != null && !answerSheetList.isEmpty()){
                        customerAnswer = answerSheetList.get(0);
                        mView.setBuyScoreAnswer(customerAnswer);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
