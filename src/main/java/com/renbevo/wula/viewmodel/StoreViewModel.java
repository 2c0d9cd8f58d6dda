/*
 * Loads store data from the repositories: the store detail, its classify list and the houses in
 * each classify, customer report counts, today's visitor figures, visit counts, WeChat share lists
 * and the share QR code. It publishes each result to its own LiveData. Each handler method
 * subscribes one repository call and registers it with addSubscription. On success it writes into
 * the matching field; failures either go to setThrowableValue or are dropped, depending on the
 * method. The LiveData fields are created lazily by their getters, but the handlers write to the
 * fields directly. So a screen must call the getter before the matching handler's result arrives.
 */
package com.renbevo.wula.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.data.repository.StoreReponsitory;
import com.renbevo.wula.data.repository.VisitorRepository;
import com.renbevo.wula.entity.CustomerRecordEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.NoteList;
import com.renbevo.wula.entity.ReportCustomerData;
import com.renbevo.wula.entity.StoreActionData;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.TempleteVisitorTodayData;
import com.renbevo.wula.entity.VisitRecordData;
import com.renbevo.wula.entity.VisitorUserData;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreViewModel extends BaseViewModel {

    /**
     * Created only by getTempleteTodayData; handlerStoreTodayData writes this field directly, so
     * it stays null until that getter has run.
     */
    private MutableLiveData<TempleteVisitorTodayData.RowBean> templeteTodayData;

    public MutableLiveData<TempleteVisitorTodayData.RowBean> getTempleteTodayData() {
        if (templeteTodayData == null) {
            templeteTodayData = new MutableLiveData<>();
        }
        return templeteTodayData;
    }

    private MutableLiveData<ArrayList<NewClassify>> storeClassifyData;

    public MutableLiveData<ArrayList<NewClassify>> getStoreClassifyData() {
        if (storeClassifyData == null) {
            storeClassifyData = new MutableLiveData<>();
        }
        return storeClassifyData;
    }

    private MutableLiveData<ArrayList<GardenList>> gardenListData;

    public MutableLiveData<ArrayList<GardenList>> getGardenListData() {
        if (gardenListData == null) {
            gardenListData = new MutableLiveData<>();
        }
        return gardenListData;
    }

    private MutableLiveData<WechatShareEntity> wechatShareData;

    public MutableLiveData<WechatShareEntity> getWechatShareData() {
        if (wechatShareData == null) {
            wechatShareData = new MutableLiveData<>();
        }
        return wechatShareData;
    }

    private MutableLiveData<StoreDetail> storeDetailData;

    public MutableLiveData<StoreDetail> getStoreDetailData() {
        if (storeDetailData == null) {
            storeDetailData = new MutableLiveData<>();
        }
        return storeDetailData;
    }

    private MutableLiveData<VisitorUserData> visitorData;

    public MutableLiveData<VisitorUserData> getVisitorData() {
        if (visitorData == null) {
            visitorData = new MutableLiveData<>();
        }
        return visitorData;
    }

    private MutableLiveData<VisitRecordData> mVisitRecordData;

    public MutableLiveData<VisitRecordData> getVisitRecordData() {
        if (mVisitRecordData == null) {
            mVisitRecordData = new MutableLiveData<>();
        }
        return mVisitRecordData;
    }

    /**
     * Filled by handlerGetActionList with the note list of a successful action response.
     */
    private MutableLiveData<ArrayList<NoteList>> noteListData;
    public MutableLiveData<ArrayList<NoteList>> getNoteListData() {
        if (noteListData == null) {
            noteListData = new MutableLiveData<>();
        }
        return noteListData;
    }

    //本周客户上报动态
    private MutableLiveData<CustomerRecordEntity> mWeekRecordData;

    public MutableLiveData<CustomerRecordEntity> getWeekRecordData() {
        if (mWeekRecordData == null) {
            mWeekRecordData = new MutableLiveData<>();
        }
        return mWeekRecordData;
    }

    //本月客户上报动态
    private MutableLiveData<CustomerRecordEntity> mMonthRecordData;

    public MutableLiveData<CustomerRecordEntity> getMonthRecordData() {
        if (mMonthRecordData == null) {
            mMonthRecordData = new MutableLiveData<>();
        }
        return mMonthRecordData;
    }

    //客户上报动态总数
    private MutableLiveData<CustomerRecordEntity> mCountRecordData;

    public MutableLiveData<CustomerRecordEntity> getCountRecordData() {
        if (mCountRecordData == null) {
            mCountRecordData = new MutableLiveData<>();
        }
        return mCountRecordData;
    }

    //客户上报报表数据
    private MutableLiveData<ReportCustomerData.RowBean> mReportCustomerData;

    public MutableLiveData<ReportCustomerData.RowBean> getReportCustomerData() {
        if (mReportCustomerData == null) {
            mReportCustomerData = new MutableLiveData<>();
        }
        return mReportCustomerData;
    }

    /**
     * Holds the QR code URL from the last successful handlerStoreShareQrCode call;
     * getShareQrCodeUrl falls back to it.
     */
    private MutableLiveData<String> shareUrlData;
    public MutableLiveData<String> getShareUrlData() {
        if (shareUrlData == null) {
            shareUrlData = new MutableLiveData<>();
        }
        return shareUrlData;
    }

    /**
     * Prefers the QR code URL cached in UserLiveData, then the value held in shareUrlData, and
     * returns null when both are empty or shareUrlData was never created. handlerStoreShareQrCode
     * fills both sources, so after one successful fetch the cached value wins.
     */
    public String getShareQrCodeUrl() {
        String qrCode = UserLiveData.getInstance().getStoreShareQrCode();
        if (!TextUtils.isEmpty(qrCode)) {
            return qrCode;
        } else if (shareUrlData != null && !TextUtils.isEmpty(shareUrlData.getValue())) {
            return shareUrlData.getValue();
        }
        return null;
    }

    /**
     * The flag is passed to the repository unchanged; a response whose isSuccess is false is
     * reported through setThrowableValue with its message.
     */
    public void handlerGetActionList(int flag) {
        addSubscription(StoreReponsitory.getInstance().getStoreActionList(flag).subscribe(new Subscriber<StoreActionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setThrowableValue(e);
            }

            @Override
            public void onNext(StoreActionData data) {
                if (data.isSuccess()) {
                    noteListData.setValue(data.getNoteList());
                } else {
                    setThrowableValue(data.getMsg());
                }
            }
        }));
    }


    /**
     * The work runs on the io scheduler and results are observed on the main thread, which
     * setValue requires. The raw string is parsed with Gson; unparsable or unsuccessful data and
     * errors leave mVisitRecordData unchanged.
     */
    public void handlerVisitorRecordData() {
        addSubscription(VisitorRepository.getInstance().getVisitCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        VisitRecordData data = new Gson().fromJson(s, VisitRecordData.class);
                        if (data != null && data.isSuccess()) {
                            mVisitRecordData.setValue(data);
                        }
                    }

                })
        );
    }

    /**
     * 获取微信分享列表
     */
    public void handlerWechatShareList(int type) {
        addSubscription(VisitorRepository.getInstance().getWehcatShareList(type).subscribe(new Subscriber<WechatShareEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setThrowableValue(e);
            }

            @Override
            public void onNext(WechatShareEntity entity) {
                // The entity is published without a success check, so screens receive failed
                // responses too.
                wechatShareData.setValue(entity);
            }
        }));
    }

    /**
     * Builds the week range around today from the weekday number. For example, if getNumber
     * returns 3, the start is today minus 2 days and the end is today plus 4 days, a 7-day span.
     * Both ends are formatted as YYYY_MM_DD.
     */
    public void handlerReportWeekData() {
        Date date = new Date();
        DateUtils.Week week = DateUtils.getWeek(date);

        String startTime = DateUtils.DateToString(DateUtils.addDay(date, -(week.getNumber() - 1)), DateUtils.DateStyle.YYYY_MM_DD);
        String endTime = DateUtils.DateToString(DateUtils.addDay(date, (7 - week.getNumber())), DateUtils.DateStyle.YYYY_MM_DD);
        handlerReportData(0, startTime, endTime);
    }

    public void handlerReportMonthData() {
        // Calendar months are zero-based, so 1 is added. The month is not zero-padded (the fourth
        // month gives "-4-01"), which StringToString then reformats to the YYYY_MM_DD style.
        Calendar calendar = Calendar.getInstance();
        String firstDay = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        String startTime = DateUtils.StringToString(firstDay, DateUtils.DateStyle.YYYY_MM_DD);
        // Adding one month to the first day and stepping back one day gives the month's last day,
        // e.g. day 30 for a 30-day month.
        String endTime = DateUtils.addDay(DateUtils.addMonth(startTime, 1), -1);
        handlerReportData(1, startTime, endTime);
    }

    /**
     * Null bounds ask for totals with no date range; type 2 routes the result to mCountRecordData.
     */
    public void handlerReportCountData() {
        handlerReportData(2, null, null);
    }

    public void handlerStoreTodayData() {
        // The same day is sent as start and end, so the query covers today only. Only the first
        // row is published, and an empty or failed response changes nothing.
        String date = DateUtils.getDate(new Date());
        addSubscription(StoreReponsitory.getInstance().getStoreTempletTodayData(UserLiveData.getInstance().getShopId(), date, date).subscribe(new Subscriber<TempleteVisitorTodayData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TempleteVisitorTodayData data) {
                if (data != null && data.isSuccess() && data.getRow() != null && !data.getRow().isEmpty()) {
                    templeteTodayData.setValue(data.getRow().get(0));
                }
            }
        }));
    }

    /**
     * The type only selects the destination LiveData (0 week, 1 month, 2 total); any other value
     * fetches the data and discards it. Network errors are ignored.
     */
    public void handlerReportData(int type, String startTime, String endTime) {
        addSubscription(StoreReponsitory.getInstance().getReportData(startTime, endTime).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // A missing "Row" key or an empty array makes getJSONArray or
                        // getJSONObject(0) throw JSONException. That is caught below, so nothing
                        // is published.
                        JSONArray array = jsonObject.getJSONArray("Row");
                        JSONObject rowObj = array.getJSONObject(0);
                        CustomerRecordEntity data = new CustomerRecordEntity();
                        // Each count falls back to the string "0" when its key is absent, so every
                        // published entity has all five fields set.
                        data.setReportNum(rowObj.optString("reportNum", "0"));
                        data.setVistedNum(rowObj.optString("vistedNum", "0"));
                        data.setPeymentNum(rowObj.optString("peymentNum", "0"));
                        data.setDealNum(rowObj.optString("dealNum", "0"));
                        data.setFrozenNum(rowObj.optString("frozenNum", "0"));

                        if (type == 0) {
                            mWeekRecordData.setValue(data);
                        } else if (type == 1) {
                            mMonthRecordData.setValue(data);
                        } else if (type == 2) {
                            mCountRecordData.setValue(data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 查询客户上报报表数据信息
     */
    public void handlerReportCustomerData() {
        addSubscription(StoreReponsitory.getInstance().getReportTempletData().subscribe(new Subscriber<ReportCustomerData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ReportCustomerData data) {
                // Only the first row of a successful, non-empty response is published; anything
                // else returns without touching mReportCustomerData.
                if (data == null || !data.isSuccess() || data.getRow() == null || data.getRow().size() <= 0) return;
                mReportCustomerData.setValue(data.getRow().get(0));
            }
        }));
    }

    /**
     * 获取门店详情数据
     */
    public void handlerStoreDetails() {
        addSubscription(StoreReponsitory.getInstance().getStoreDetails().subscribe(new Subscriber<StoreDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(StoreDetail data) {
                // The detail is published as received, without a null or success check.
                storeDetailData.setValue(data);
            }
        }));
    }

    /**
     * 获取门店楼盘分类列表
     */
    public void handlerClassifyList() {
        addSubscription(StoreReponsitory.getInstance().getStoreClassifyList().subscribe(new Subscriber<ArrayList<NewClassify>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<NewClassify> list) {
                // A null list is skipped, but an empty list is still published.
                if (list != null) {
                    storeClassifyData.setValue(list);
                }
            }
        }));
    }

    /**
     * 更新分类列表
     *
     * @param classifyList
     * @param subscriber
     */
    public void handlerUpdateClassify(List<NewClassify> classifyList, Subscriber subscriber) {
        // The early return comes before showProgress, so an empty or null list shows no progress
        // and the caller's subscriber is never subscribed or called.
        if (classifyList == null || classifyList.isEmpty()) {
            return;
        }
        showProgress();
        // The caller's subscriber receives the result and errors directly; this method publishes
        // nothing itself.
        addSubscription(StoreReponsitory.getInstance().updateClassifyList(classifyList).subscribe(subscriber));
    }

    /**
     * 新建分类
     */
    public void handlerAddClassify(CharSequence name, int type, Subscriber subscriber) {
        showProgress();
        addSubscription(StoreReponsitory.getInstance().addClassify(name, type).subscribe(subscriber));
    }

    /**
     * 删除分类
     *
     * @param classifyId
     */
    public void handlerDeleteClassify(int classifyId, Subscriber subscriber) {
        // Unlike update and add, this method shows no progress before subscribing.
        addSubscription(StoreReponsitory.getInstance().deleteClassifyByType(classifyId).subscribe(subscriber));
    }

    /**
     * 查询分类下的房源列表
     */
    public void handlerClassifyGardenList(int curPage, int classifyId) {
        addSubscription(GardenRepository.getInstance().getStoreClassifyGardenList(curPage, classifyId)
                .subscribe(new Subscriber<ArrayList<GardenList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request and an empty page both report the same not-found
                        // message, so observers cannot tell them apart.
                        setThrowableValue("未找到房源信息");
                    }

                    @Override
                    public void onNext(ArrayList<GardenList> list) {
                        if (list == null || list.isEmpty()) {
                            setThrowableValue("未找到房源信息");
                        } else {
                            // Each call replaces the value with the requested page alone; curPage
                            // is only passed to the repository.
                            gardenListData.setValue(list);
                        }
                    }
                }));
    }

    public void handlerStoreShareQrCode(int shopId) {
        // In RxJava only the subscribeOn nearest the source takes effect, so the request runs on
        // io. There is no observeOn, so the handler may run off the main thread.
        addSubscription(StoreReponsitory.getInstance().getQRcode(shopId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            String url = jsonObject.getString("qrUrl");
                            // Caching the URL in UserLiveData lets getShareQrCodeUrl return it
                            // without another request. postValue is used because this callback is
                            // not guaranteed to be on the main thread. A missing "qrUrl" key
                            // throws and is only printed, leaving both caches unchanged.
                            UserLiveData.getInstance().setStoreShareQrCode(url);
                            shareUrlData.postValue(url);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errCode) {

                    }
                }));
    }

}
