/*
 * Builds signed JSON requests for shop details, shop activities, report-template data, custom
 * classifications and a QR code, and returns them as RxJava 1 Observables from the shared
 * ApiService. Every request carries appkey, a SHA-1 signature and the session id before its own
 * fields. Three methods call the same report-template endpoint and differ only in the Code, date
 * and shop fields they send. All but getQRcode subscribe on IO and observe on the main thread, and
 * several parse the reply with Gson into an entity. The single instance comes from getInstance.
 */
package com.renbevo.wula.data.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.ReportCustomerData;
import com.renbevo.wula.entity.StoreActionData;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.TempleteVisitorTodayData;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StoreReponsitory extends BaseRepository {
    /**
     * Taken once from the RetrofitUtils singleton in the constructor and shared by every method.
     */
    private ApiService apiService;

    private StoreReponsitory() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first getInstance call and only once.
     */
    private static class StoreReponsitoryInstance {
        private static final StoreReponsitory INSTANCE = new StoreReponsitory();
    }

    public static StoreReponsitory getInstance() {
        return StoreReponsitoryInstance.INSTANCE;
    }

    /**
     * 获取店铺详情
     */
    public Observable<StoreDetail> getStoreDetails() {
        // If a put throws, the trace is printed and the request still goes out with whatever
        // fields were added before.
        JSONObject jsonRequestObj = new JSONObject();
        try {
            jsonRequestObj.put("appkey", AppConfig.APPKEY);
            jsonRequestObj.put("signature", SignatureUtils.getSHA1());
            jsonRequestObj.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole body is deserialized into StoreDetail before the switch to the main thread for
        // the subscriber.
        return apiService.getShopStoreDetail(jsonRequestObj.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, StoreDetail>() {
                    @Override
                    public StoreDetail call(String s) {
                        return new Gson().fromJson(s, StoreDetail.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取店铺活动列表
     */
    public Observable<StoreActionData> getStoreActionList(int curPage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Type is fixed at 4 and PageSize at 10. ShopId comes from UserLiveData, and City is
            // the stored city name encoded with CommonUtil.urlEncoder.
            jsonObject.put("Type", 4);
            jsonObject.put("ShopId", UserLiveData.getInstance().getShopId());
            jsonObject.put("CurPage", curPage);
            jsonObject.put("PageSize", 10);
            jsonObject.put("City", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getNoteList(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, StoreActionData>() {
                    @Override
                    public StoreActionData call(String s) {
                        return new Gson().fromJson(s, StoreActionData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    //报表模板数据
    public Observable<String> getReportData(String startTime, String endTime) {
        // getReportData, getReportTempletData and getStoreTempletTodayData all post to
        // getReportTempletData and differ only in the Code string and the extra date or shop
        // fields. IsColumn and IsRow are sent as the strings "0" and "1", not as numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            jsonObject.put("startDate", startTime);
            jsonObject.put("endDate", endTime);
            jsonObject.put("IsColumn", "0");
            jsonObject.put("IsRow", "1");
            jsonObject.put("Code", "A010");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply string is passed through unparsed; only the threads are set.
        return apiService.getReportTempletData(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 客源水位的数据
     */
    public Observable<ReportCustomerData> getReportTempletData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Unlike the other two report calls, this one adds IsSearch "0" and sends no date
            // range.
            jsonObject.put("IsSearch", "0");
            jsonObject.put("IsColumn", "0");
            jsonObject.put("IsRow", "1");
            jsonObject.put("Code", "A008");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getReportTempletData(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ReportCustomerData>() {
                    @Override
                    public ReportCustomerData call(String s) {
                        // The full reply is parsed into ReportCustomerData before the switch to
                        // the main thread.
                        return new Gson().fromJson(s, ReportCustomerData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    //店铺模板今天的带看数据
    public Observable<TempleteVisitorTodayData> getStoreTempletTodayData(int shopId, String startDate,
                                                                         String endDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            jsonObject.put("startDate", startDate);
            jsonObject.put("endDate", endDate);
            jsonObject.put("IsColumn", "0");
            jsonObject.put("IsRow", "1");
            jsonObject.put("Code", "A016");
            // shopId goes in as a number alongside the date range.
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getReportTempletData(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, TempleteVisitorTodayData>() {
                    @Override
                    public TempleteVisitorTodayData call(String s) {
                        return new Gson().fromJson(s, TempleteVisitorTodayData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 自定义分类列表
     */
    public Observable<ArrayList<NewClassify>> getStoreClassifyList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parses only the newClassify field, and a JSONException gives a null item.
        return apiService.getClassifyList(jsonObject.toString())
                .map(new Func1<String, ArrayList<NewClassify>>() {
                    @Override
                    public ArrayList<NewClassify> call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Gson gson = new Gson();
                            return gson.fromJson(jsonObject.getString("newClassify"), new TypeToken<ArrayList<NewClassify>>() {
                            }.getType());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, ArrayList<NewClassify>>() {
                    @Override
                    public ArrayList<NewClassify> call(Throwable throwable) {
                        // Any error above, from the network call or from Gson, becomes a single
                        // null item followed by completion. Subscribers therefore get no onError
                        // from this chain and must treat null as the failure signal.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改自定义分类
     */
    public Observable<String> updateClassifyList(List<NewClassify> newClassifies) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Each classification becomes {ncId, ncName, ncIndex} in list order, with the name
            // encoded. The loop is inside the try, so a null list or entry is caught and logged,
            // and the request is sent without newClassify.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < newClassifies.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("ncId", newClassifies.get(i).ncId);
                object.put("ncName", urlEncoder(newClassifies.get(i).ncName));
                object.put("ncIndex", newClassifies.get(i).ncIndex);
                jsonArray.put(object);
            }
            jsonObject.put("newClassify", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService.updateClassify(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除分类
     */
    public Observable<String> deleteClassifyByType(int ncId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // The ncId argument is sent under the key ncType.
            jsonObject.put("ncType", ncId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.deleteClassify(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加分类
     */
    public Observable<String> addClassify(CharSequence ncName, int ncIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // ncName.toString() runs inside the try, so a null name is caught and logged, and the
            // request is sent with neither ncName nor ncIndex.
            jsonObject.put("ncName", urlEncoder(ncName.toString()));
            jsonObject.put("ncIndex", ncIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService.newClassify(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests a QR code for the given shop, sent as shopID, and returns the service Observable
     * with no parsing or schedulers.
     */
    public Observable<String> getQRcode(int shopId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            jsonObject.put("shopID", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService.getQRcode(jsonObject.toString());
    }
}
