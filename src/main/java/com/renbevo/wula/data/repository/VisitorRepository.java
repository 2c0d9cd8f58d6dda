/*
 * Fetches visitor and share statistics for the current session and turns each JSON string response
 * into an entity class with Gson. Every request body carries the app key, the SHA-1 signature and
 * the session id. getVisitList adds a type and an id, getWehcatShareList an optional type filter,
 * and getVisitDetail the visitor's wcOpenID. getMainVisitData zips the raw total-count and record
 * responses into one VisitRecordData, which is why getVisitCount and getVisitRecord return
 * unparsed strings with no schedulers. The parsed observables run the request and the Gson mapping
 * on the io scheduler and emit on the Android main thread.
 */
package com.renbevo.wula.data.repository;

import com.google.gson.Gson;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.VisitRecordData;
import com.renbevo.wula.entity.VisitorStatistics;
import com.renbevo.wula.entity.VisitorUserData;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.entity.WechatShareEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.SignatureUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Singleton held in the nested holder class and created on the first getInstance call.
 */
public class VisitorRepository extends BaseRepository{

    /**
     * The general ApiService from RetrofitUtils, obtained through the no-argument getApiService,
     * shared by all requests here.
     */
    private ApiService apiService;

    private VisitorRepository(){
        this.apiService = RetrofitUtils.getInstance().getApiService();
    }

    private static class CircleRepositoryInstance {
        private static final VisitorRepository INSTANCE = new VisitorRepository();
    }

    public static VisitorRepository getInstance() {
        return CircleRepositoryInstance.INSTANCE;
    }

    /**
     * 获取楼盘访客记录列表
     */
    public Observable<VisitorStatistics> getGardenVisitList(String projectId) {
        return getVisitList(1, projectId);  //楼盘
    }

    /**
     * 获取门店访客记录列表
     */
    public Observable<VisitorStatistics> getStoreVisitList(String storeId) {
        return getVisitList(2, storeId);   //门店
    }

    /**
     * type tells what dataId refers to: 1 for a garden project and 2 for a store, as the two
     * wrappers pass. The id is sent as "relationid".
     */
    public Observable<VisitorStatistics> getVisitList(int type,String dataId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("type", type);
            object.put("relationid", dataId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // map sits before observeOn, so Gson parsing happens on the io thread, and only the
        // finished VisitorStatistics reaches the main thread; a new Gson is built for each
        // response.
        return apiService.getVisitorList(object.toString())
                .map(new Func1<String, VisitorStatistics>() {
                    @Override
                    public VisitorStatistics call(String response) {
                        Gson gson = new Gson();
                        return gson.fromJson(response, VisitorStatistics.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取当前代理人访问过的用户列表
     */
    public Observable<VisitorUserData> getMyVisitUserList() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // subscribeOn comes before map here, but a single subscribeOn applies to the whole chain,
        // so parsing still runs on the io thread.
        return apiService.getVisitorUserList(object.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, VisitorUserData>() {
                    @Override
                    public VisitorUserData call(String response) {
                        Gson gson = new Gson();
                        return gson.fromJson(response, VisitorUserData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取代理人的分享记录，若传0，则不按类型筛选
     */
    public Observable<WechatShareEntity> getWehcatShareList(int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // Zero means no filter: getWehcatShareList(0) sends no "type" key at all, while
            // getWehcatShareList(2) sends "type": 2.
            if(type != 0) {
                object.put("type", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getWechatShareList(object.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, WechatShareEntity>() {
                    @Override
                    public WechatShareEntity call(String response) {
                        Gson gson = new Gson();
                        return gson.fromJson(response, WechatShareEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 访客数据主页信息
     */
    public Observable<VisitRecordData> getMainVisitData() {
        // zip subscribes to both requests and combines the first response from each; if either
        // request fails, the combined observable fails.
        Observable<VisitRecordData> visitDataObservable = Observable.zip(
                getVisitCount(),
                getVisitRecord(),
                new Func2<String, String, VisitRecordData>() {
                    @Override
                    public VisitRecordData call(String countResponse, String recordResponse) {
                        VisitRecordData data = null;
                        try {
                            // countResponse is read only for two ints. optInt yields 0 when a key
                            // is absent, so a count body without "totalShareNum" gives a share
                            // total of 0.
                            JSONObject jsonObject = new JSONObject(countResponse);
                            Gson gson = new Gson();
                            // The record response supplies the rest of VisitRecordData. If
                            // countResponse is not valid JSON, the exception is printed before
                            // this line runs, and null is emitted.
                            data = gson.fromJson(recordResponse, VisitRecordData.class);
                            data.setTotalShareNum(jsonObject.optInt("totalShareNum"));
                            data.setTotalVisitNum(jsonObject.optInt("totalVisitNum"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                });
        // subscribeOn here applies to the zipped subscription, so both inner requests start on the
        // io scheduler.
        return visitDataObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 访客总数
     */
    public Observable<String> getVisitCount() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned raw, with no parsing or schedulers, so getMainVisitData can combine it; other
        // callers choose threads themselves.
        return apiService.GetVisitTotalCount(object.toString());
    }

    /**
     * 访客记录
     */
    public Observable<String> getVisitRecord() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getVisitRecord(object.toString());
    }

    /**
     * 获取用户访问详情
     */
    public Observable<VisitorUserListData> getVisitDetail(String userId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // The userId argument is sent as the visitor's "wcOpenID".
            object.put("wcOpenID", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getUserVisitList(object.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, VisitorUserListData>() {
                    @Override
                    public VisitorUserListData call(String response) {
                        Gson gson = new Gson();
                        return gson.fromJson(response, VisitorUserListData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
