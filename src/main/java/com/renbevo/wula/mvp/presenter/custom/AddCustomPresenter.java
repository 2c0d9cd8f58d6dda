/*
 * Presenter for the add-customer screen. Each public method starts one network request, switches
 * its threads with TransformerUtils.switchSchedulers, registers it with addSubscription, and
 * reports the outcome to the AddCustomView held in mView. Requests go through the shared
 * IHttpRequest instance, except addCustomerForNew and addCustomerForZ, which use
 * CustomerRepository and ZRequestRepository. RxSubscriber callbacks receive an already parsed
 * JSONObject in _onNext and a message and code in _onError. The plain rx Subscriber callbacks
 * parse the raw string themselves and branch on its status field. The three report-creating
 * methods share handlerReportData to read the batch result.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.CustDetail;
import com.renbevo.wula.entity.CustomList.CustList;
import com.renbevo.wula.entity.CustomList.ReportOrderList;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.mvp.view.custom.AddCustomView;
import com.renbevo.wula.utils.GsonConvert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AddCustomPresenter extends BasePresenterBiz<AddCustomView> {

    private IHttpRequest request;

    /**
     * The Context argument is not stored; only the shared IHttpRequest instance is kept for all
     * requests.
     */
    public AddCustomPresenter(Context context) {
        request = IHttpRequest.getInstance();
    }

    /**
     * Loads one page of customers matching keyword and type, and the final argument to
     * getCustomerList is fixed at 1. The array under the "CustList" key is mapped to CustList
     * objects and passed to getCustomListSuccess. If that key is missing or the JSON does not map,
     * the exception is only logged and the view gets no callback. Network and server errors reach
     * the view as a toast.
     */
    public void getCustomList(int page, int pageCount, String keyword, int type) {
        addSubscription(request.getCustomerList(page, pageCount, keyword, type, 1).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        ArrayList<CustList> list;
                        try {
                            Gson gson = new Gson();
                            list = gson.fromJson(json.getString("CustList"), new TypeToken<ArrayList<CustList>>() {}.getType());
                             mView.getCustomListSuccess(list);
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
     * least, most, roType, status and province are passed in the same order to
     * IHttpRequest.getReportOrderList. The orders are read from the "roList" key. As in
     * getCustomList, a mapping failure is logged and leaves the view without a callback.
     */
    public void getReportOrderList(int pageIndex, int pageCount, String keyword, String least, String most, int roType, int status, int province) {
        addSubscription(request.getReportOrderList(pageIndex, pageCount, keyword, least, most, roType, status, province)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        ArrayList<ReportOrderList> list;
                        try{
                            Gson gson = new Gson();
                            list = gson.fromJson(json.getString("roList"), new TypeToken<ArrayList<ReportOrderList>>(){}.getType());
                            mView.getReportOrderListSuccess(list);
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
     * The whole reply object, not a nested key, is mapped onto CustDetail, so CustDetail's fields
     * are filled from the top-level keys of the response.
     */
    public void getCustomDetail(int custId) {
        addSubscription(request.getCustomerDetail(custId).compose(TransformerUtils.<String>switchSchedulers())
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
     * Uses a plain rx Subscriber, so the reply string is parsed here rather than by RxSubscriber.
     * Status 200 hands the new "CustId" to addCustomSuccess, and 401 calls customExised. Any other
     * status toasts the server's "msg", or an empty string if it is absent. A network error, or a
     * reply that fails to parse, shows the fixed failure toast. That includes a 200 reply without
     * an integer CustId.
     */
    public void addCustomer(String name, String phone, String xq, String ywlq, DemandResultEntity entity) {
        addSubscription(request.newCustomer(name, phone, xq, ywlq, entity).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("添加客户失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                mView.addCustomSuccess(json.getInt("CustId"));
                            } else if(json.getInt("status") == 401){
                                mView.customExised();
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast("添加客户失败");
                        }
                    }
                }));
    }

    /**
     * Progress is shown before sending. The city comes from LocalStorage rather than a parameter,
     * and isZ is sent as 1 for true and 0 for false. On success only addCustomForZSuccess is
     * called and the response body is not read. On error, progress is hidden and the message is
     * toasted.
     */
    public void addCustomerForNew(String name, String phone, String infoRemark,
                                  String email, int custLevel,
                                  int price, String remark, String idcode, List<GardenList> gardenList, DemandResultEntity entity, boolean isZ){
        mView.showProgress();
        addSubscription(CustomerRepository.getInstance().addReport(name, phone, infoRemark, email, LocalStorage.getInstance().getCityIdOrCityName(),
                custLevel, price, remark, idcode, gardenList, entity, isZ ? 1 :0 )
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        mView.addCustomForZSuccess();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.hideProgress();
                        mView.showToast(msg);
                    }
                }));
    }

    /**
     * 招商添加客户
     * @param name
     * @param phone
     * @param email 邮箱
     * @param idCard 客户id
     */
    public void addCustomerForZ(String name, String phone, String email, String idCard, String address, String remark,
                                List<GardenList> gardenList, DemandResultEntity entity) {
        mView.showProgress();
        // Only the garden IDs are sent, collected in the order of gardenList. A null gardenList
        // sends an empty ID list.
        List<String> list = new ArrayList<>();
        if (gardenList != null){
            for (GardenList bean:gardenList
                    ) {
                list.add(bean.getGardenId());
            }
        }
        // The city is again taken from LocalStorage and placed after phone. The ID list and the
        // demand entity are sent with the customer fields.
        addSubscription(ZRequestRepository.getInstance()
                .addCustomer(name, phone, LocalStorage.getInstance().getCityIdOrCityName(), email, idCard, address, remark, list,entity)
        .compose(TransformerUtils.<String>switchSchedulers())
        .subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject json) {
                // Progress is hidden in both callbacks, before either dialog is shown.
                mView.hideProgress();
                JSONObject data = json.optJSONObject("data");
                // The code for the new customer is read from data.czCode and shown in the success
                // dialog. A reply whose data has no czCode gives an empty string from optString.
                String czCode = data.optString("czCode");
                mView.showSuccessDialogForZ(czCode);
            }

            @Override
            protected void _onError(String msg, int code) {
                mView.hideProgress();
                mView.showErrorDialogForZ(msg);
            }
        }));
    }

    /**
     * Status 200 calls updateCustomerSuccess, and any other status toasts "msg". Only
     * JSONException is caught, so a reply that is not JSON, or has no integer status, is logged
     * without a view call. Transport errors show the fixed failure toast.
     */
    public void updateCustomer(String name, String phone, String idcard, String email, String sourceRemark, DemandResultEntity entity) {
        addSubscription(request.UpdateCustomer(name, phone, idcard, email, sourceRemark, entity).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("更新客户失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                mView.updateCustomerSuccess();
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 新建报备
     * @param custIds
     * @param gardenIds
     * @param roomCount 室数
     * @param infoRemark 备注
     */
    public void newReport(ArrayList<Integer> custIds, HashMap<Integer, Integer> gardenIds,int roomCount, final String infoRemark) {
        // The last argument to newReport is fixed at 0. The raw reply string is handed to
        // handlerReportData, and a transport error shows a toast.
        addSubscription(request.newReport(custIds, gardenIds, roomCount, infoRemark, 0).compose(TransformerUtils.<String>switchSchedulers())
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
                        handlerReportData(s);
                    }
                }));
    }

    /**
     * Like newReport, but it also sends promRemark and the demand entity through another
     * IHttpRequest.newReport overload. The reply is handled by handlerReportData in the same way.
     */
    public void newReportWithData(ArrayList<Integer> custIds, HashMap<Integer, Integer> gardenIds, int roomCount, final String infoRemark,
                                  String promRemark, DemandResultEntity entity) {
        addSubscription(request.newReport(custIds, gardenIds, roomCount, infoRemark, promRemark, 0, entity)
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
                handlerReportData(s);
            }
        }));
    }

    /**
     * Shared reply handler for the three report-creating requests. An outer status of 200 parses
     * "Result" as a list of NewReportResult and judges only its first entry. That entry's own
     * status of 200 calls newReportSuccess; anything else passes its msg to newReportError. For
     * example, {"status":200,"Result":[{"status":500,"msg":"x"}]} ends in newReportError("x").
     */
    private void handlerReportData(String s){
        try {
            JSONObject json = new JSONObject(s);
            ArrayList<NewReportResult> list;
            // optInt yields 0 when status is absent, so such a reply takes the else branch. That
            // branch sends the server msg, or the default text, to newReportError.
            if (json.optInt("status") == 200){
                list = GsonConvert.fromJson(json.optString("Result"), new TypeToken<ArrayList<NewReportResult>>(){}.getType());
                // An empty Result list produces no view callback at all.
                if (list.size() > 0){
                    NewReportResult bean = list.get(0);
                    if (bean.status == 200){
                        mView.newReportSuccess(bean);
                    } else {
                        mView.newReportError(bean.msg);
                    }
                }
            } else{
                mView.newReportError(json.optString("msg","请求失败,请稍后重试"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON shows a toast rather than calling newReportError.
            e.printStackTrace();
            mView.showToast("请求失败，请稍后重试");
        }
    }

    /**
     * 招商进行报备操作
     * @param custName
     * @param phone
     * @param custEmail
     * @param custCardId
     * @param custCheckRemark
     * @param infoRemark
     * @param custLevel
     * @param buyTotal
     * @param gardenList
     * @param entity
     */
    public void cureateReport(String custName, String phone, String custEmail, String custCardId, String custCheckRemark,
                              String infoRemark, int custLevel, int buyTotal, GardenList gardenList, DemandResultEntity entity) {
        // Progress is shown before the customer fields and a single GardenList are sent. The reply
        // goes through handlerReportData, and a transport error shows a toast.
        mView.showProgress();
        addSubscription(request.newReport(custName, phone, custEmail, custCardId, custCheckRemark, infoRemark, custLevel, buyTotal,
                gardenList, entity).compose(TransformerUtils.<String>switchSchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showToast("网络加载失败，请稍后重试");
            }

            @Override
            public void onNext(String s) {
               handlerReportData(s);
            }
        }));
    }



}
