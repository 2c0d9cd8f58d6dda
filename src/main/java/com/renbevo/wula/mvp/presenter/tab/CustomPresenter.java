/*
 * Loads the figures for the customer tab: the current user's profile, a summary of three counts,
 * and record totals for the current week, the current month, or with no date range. The
 * constructor fixes the week and month ranges once, as yyyy-MM-dd strings. getWeekDate,
 * getMonthDate and getTotalDate reuse these ranges, and each passes a type code that comes back
 * with the result so the view can tell the three replies apart. Each request is registered with
 * addSubscription. Its reply is read from the first element of a "Row" array, and missing counts
 * default to "0".
 */
package com.renbevo.wula.mvp.presenter.tab;

import android.content.Context;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.model.CustomerModel;
import com.renbevo.wula.mvp.view.tab.CustomView;
import com.renbevo.wula.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPresenter extends BasePresenterBiz<CustomView> {

    private IHttpRequest iHttpRequest = IHttpRequest.getInstance();

    private String monthStartDate;
    private String monthEndDate;

    private String weekStartDate;
    private String weekEndDate;

    public CustomPresenter(Context context) {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the + 1; month index 0 gives "<year>-1-01", which
        // StringToString then rewrites in the YYYY_MM_DD style.
        String start = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        monthStartDate = DateUtils.StringToString(start, DateUtils.DateStyle.YYYY_MM_DD);
        // Stepping to the first day of the next month and back one day lands on the last day of
        // the current month, whatever its length.
        monthEndDate = DateUtils.addDay(DateUtils.addMonth(monthStartDate, 1), -1);

        Date date = new Date();
        DateUtils.Week week = DateUtils.getWeek(date);//获取日期是周几

        // Going back getNumber() - 1 days and forward 7 - getNumber() days spans seven days
        // including today; if getNumber() returns 3, the week starts two days earlier and ends
        // four days later.
        weekStartDate = DateUtils.DateToString(DateUtils.addDay(date, -(week.getNumber() - 1)), DateUtils.DateStyle.YYYY_MM_DD);//周开始时间
        weekEndDate = DateUtils.DateToString(DateUtils.addDay(date, 7 - week.getNumber()), DateUtils.DateStyle.YYYY_MM_DD);//周结束时间

    }

    public void getUserDetails() {
        addSubscription(iHttpRequest.getUserByADetail().compose(TransformerUtils.switchSchedulers()).subscribe(new
                RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            // Any parse failure is caught below, so neither the shared
                            // UserLiveData nor the view is updated; on success the shared user
                            // info is replaced before the view is told.
                            UserEntity userEntity = new Gson().fromJson(obj.toString(), UserEntity.class);
                            UserLiveData.getInstance().updateUserInfo(userEntity);
                            mView.getUserSuccess(userEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));

    }

    public void getReportTempletData() {
        addSubscription(CustomerModel.getInstance().getReportTempletData().subscribe(
                new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            JSONArray jsonArray = obj.getJSONArray("Row");
                            // getJSONArray and getJSONObject throw JSONException when "Row" is
                            // missing or empty; the catch swallows it and the view is left
                            // untouched.
                            JSONObject record = jsonArray.getJSONObject(0);

                            String reportNum = record.optString("numBySee", "0");
                            String vistedNum = record.optString("numByVisitOver", "0");
                            String peymentNum = record.optString("numByUnPayment", "0");

                            mView.setReportData(reportNum, vistedNum, peymentNum);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));

    }

    public void getWeekDate() {
        getTotalRecord(weekStartDate, weekEndDate, 0);
    }

    public void getMonthDate() {
        getTotalRecord(monthStartDate, monthEndDate, 1);
    }

    public void getTotalDate() {
        // Passes no date bounds; type 2 lets the view file this reply as the overall total.
        getTotalRecord(null, null, 2);
    }

    /**
     * type is final so the anonymous subscriber can hand it back to setRecordDate; the three
     * callers use 0 for the week, 1 for the month and 2 for the total.
     */
    private void getTotalRecord(String firstDate, String lastDate, final int type) {
        addSubscription(iHttpRequest.getReportTempletData(firstDate, lastDate, "A010").compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            JSONArray jsonArray = obj.getJSONArray("Row");
                            JSONObject record = jsonArray.getJSONObject(0);

                            CustomerRecordEntity customerRecordEntity = new CustomerRecordEntity();
                            // optString falls back to "0" for each absent count, so the view
                            // receives a string for every field rather than a missing value.
                            customerRecordEntity.setReportNum(record.optString("reportNum", "0"));
                            customerRecordEntity.setVistedNum(record.optString("vistedNum", "0"));
                            customerRecordEntity.setPeymentNum(record.optString("peymentNum", "0"));
                            customerRecordEntity.setDealNum(record.optString("dealNum", "0"));
                            customerRecordEntity.setFrozenNum(record.optString("frozenNum", "0"));

                            mView.setRecordDate(type, customerRecordEntity);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));

    }

}
