/*
 * Drives the house-report flow: loading garden lists, confirming a report in a
 * ReportAuthorizeDialog, and submitting it with a progress indicator and result dialogs. It keeps
 * the Activity because the dialogs it builds need it and the success path sets the activity's
 * result. Each request uses the IHttpRequest singleton, switchSchedulers and addSubscription.
 * showReportDialog collects the choice, remark and days from the dialog and hands them to
 * newReportWithData, which callers may also use directly.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.app.Activity;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.dialog.CustomerServiceDialog;
import com.renbevo.wula.dialog.ReportAuthorizeDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewReportResult;
import com.renbevo.wula.mvp.view.custom.ReportHouseView;
import com.renbevo.wula.utils.GsonConvert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReportHousePresenter extends BasePresenterBiz<ReportHouseView> {
    /**
     * Activity used to build every dialog and to receive RESULT_OK after a successful report; the
     * presenter holds it for its own lifetime.
     */
    Activity activity;
    public ReportHousePresenter(Activity activity) {
        this.activity=activity;
    }

    /**
     * Forwards every filter unchanged to the smart-match garden query. Only cityId and districtId
     * are ints; the rest are strings.
     */
    public void hanlderRequestHouseList(int cityId, int districtId, String streetId, String bonusId, String attageId, String periodId, String attId, String statusId, String orderSid, String gardenName, String priceRangId, String gardenWebSet) {
        addSubscription(IHttpRequest.getInstance().getGardenListSmartMatch(cityId, districtId, streetId, bonusId, attageId, periodId, attId, statusId, orderSid, gardenName, priceRangId, gardenWebSet)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {

                            // Only the GardenList field is read; a parsing failure is printed, and
                            // neither setupList nor getListError is called.
                            ArrayList<GardenList> gardenLists=new Gson().fromJson(jsonObject.getString("GardenList"),new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setupList(gardenLists);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        // List failures go to getListError rather than showToast, unlike the other
                        // presenters in this package.
                        mView.getListError(message);
                    }
                })
        );
    }

    /**
     * Same parsing and error handling as hanlderRequestHouseList, but with the shorter
     * getGardenList query.
     */
    public void hanlderHouseList(int cityId, int districtId, String streetId, String bonusId, String attageId, String periodId) {
        addSubscription(IHttpRequest.getInstance().getGardenList(cityId, districtId, streetId, bonusId, attageId, periodId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {

                            ArrayList<GardenList> gardenLists=new Gson().fromJson(jsonObject.getString("GardenList"),new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setupList(gardenLists);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        mView.getListError(message);
                    }
                })
        );
    }

    /**
     * customerId and gardenId arrive as strings and are parsed with Integer.parseInt only when the
     * user confirms. Non-numeric values therefore throw NumberFormatException inside the dialog
     * callback.
     */
    public void showReportDialog(final String customerId,final String gardenId,final int isHiddenReport){

        ReportAuthorizeDialog reportAuthorizeDialog=new ReportAuthorizeDialog(activity);
        reportAuthorizeDialog.setOnSureListener(new ReportAuthorizeDialog.OnSureListener() {
            @Override
            public void onSure(int which,String remark, final int days) {
                ArrayList<Integer> customerIdList=new ArrayList<>();
                customerIdList.add(Integer.parseInt(customerId));
                HashMap<Integer,Integer> map=new HashMap<>();
                // isHiddenReport travels as the map value for the garden. For example, gardenId
                // "15" with isHiddenReport 1 gives the map {15=1}, alongside a one-element
                // customer list.
                map.put(Integer.parseInt(gardenId),isHiddenReport);
                newReportWithData(customerIdList,map,which,remark,null,days);
            }
        });
        reportAuthorizeDialog.show();
    }

    //报备
    public void newReportWithData(ArrayList<Integer> customerId, HashMap<Integer,Integer> gardens,int which, String remark, String linkData,final int days){
        // showProgress is balanced by hideProgress in both onError and onNext, because onCompleted
        // does nothing.
        mView.showProgress();
        addSubscription(IHttpRequest.getInstance().newReport(customerId,gardens,which,remark,linkData,0,null)
                            .compose(TransformerUtils.<String>switchSchedulers())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    mView.hideProgress();
                                    mView.showToast("网络加载失败");
                                }

                                @Override
                                public void onNext(String response) {
                                    mView.hideProgress();
                                    try {

                                        JSONObject json=new JSONObject(response);
                                        // Two status levels apply. The reply's own status must be
                                        // 200 before any entry is examined, and then the first
                                        // entry's status decides success or failure.
                                        if(json.optInt("status")==200){
                                            // GsonConvert is used here instead of a new Gson
                                            // instance as elsewhere.
                                            ArrayList<NewReportResult> reportResults= GsonConvert.fromJson(json.getString("Result"),new TypeToken<ArrayList<NewReportResult>>() {
                                            }.getType());
                                            // An empty Result array with an outer status of 200
                                            // shows no dialog at all.
                                            if(reportResults.size()>0){

                                                // Only the first entry is examined, even when
                                                // several customers or gardens were sent. It is
                                                // final so that the button callback can read
                                                // UsMobile.
                                                final NewReportResult reportResult= reportResults.get(0);

                                                if(reportResult.status==200){
                                                    // The days value is placed in the notice; for
                                                    // example, days=3 tells the user the customer must
                                                    // be brought within 3 days.
                                                    new MaterialDialog.Builder(activity)
                                                            .title("报备成功")
                                                            .content("需"+days+"天内带客户到项目，否则客户将到访失效，客户失效后，需重新报备才可到访")
                                                            .positiveText("我知道了")
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                    // RESULT_OK is set only after the user taps the
                                                                    // button and before the customer service dialog
                                                                    // opens; the activity is not finished here.
                                                                    activity.setResult(Activity.RESULT_OK);
                                                                    new CustomerServiceDialog(activity, reportResult.UsMobile).show();
                                                                }
                                                            })
                                                            .show();
                                                }else {
                                                    new MaterialDialog.Builder(activity)
                                                            .title("报备失败")
                                                            .content(reportResult.msg)
                                                            .positiveText("我知道了")
                                                            .show();
                                                }
                                            }
                                        }else {
                                            // Reached when the outer status is not 200. The
                                            // server's msg is appended to the message, or a fixed
                                            // fallback is used when msg is absent.
                                            new CommonDialog.Build(activity)
                                                    .setTitle("报备和委托失败").setTitleColor(Color.RED)
                                                    .setMessage("您报备和委托都失败了,请重新提交!\n原因是" + json.optString("msg", "请求失败,请稍后重试"))
                                                    .setRightButtonText("我知道了", null)
                                                    .show();
                                        }
                                    }catch (JSONException e){
                                        // A malformed reply is shown as the exception text, and
                                        // the progress was already hidden at the top of onNext.
                                        e.printStackTrace();
                                        mView.showToast(e.toString());
                                    }
                                }
                            }));
    }
}
