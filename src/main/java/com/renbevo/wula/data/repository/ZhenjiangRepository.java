/*
 * Builds signed JSON request bodies for the housing and decoration endpoints, hands them to the
 * Retrofit ApiService and returns the resulting Rx Observables. Each method starts with the same
 * three keys (appkey, signature and sessionid) and then adds its own fields. Free-text values are
 * passed through the inherited urlEncoder, and empty optional strings become null so that their
 * key is dropped. Only the two list calls parse the reply: they pull one named array out with Gson
 * and switch to the io and main-thread schedulers. The other calls return the raw String stream
 * with no schedulers set, and all callers share one instance reached through getInstance.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.DecorationStyleEntity;
import com.renbevo.wula.entity.Panorama;
import com.renbevo.wula.function.UserLiveData;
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

public class ZhenjiangRepository extends BaseRepository {

    /**
     * Values for the submitType field of submitDecoration. As the inline request comments list
     * them, 1 is a direct entrust booking, 2 a booking to verify the situation and 3 a booking to
     * measure the house.
     */
    public static final int DECORATION_NORMAL = 1;
    public static final int DECORATION_VERIFY = 2;
    public static final int DECORATION_MEASURE = 3;

    /**
     * Fetched once from the RetrofitUtils singleton in the constructor and reused by every request
     * method.
     */
    private ApiService apiService;

    private ZhenjiangRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * Returns the lazily built shared instance. The holder class below is initialized only on the
     * first call, and the JVM runs that initialization once, so every caller gets the same object.
     */
    public static ZhenjiangRepository getInstance() {
        return AttribureRepositoryInstance.INSTANCE;
    }

    private static class AttribureRepositoryInstance {
        private static final ZhenjiangRepository INSTANCE = new ZhenjiangRepository();
    }


    /**
     * Posts the coordinates and maps the reply's pList field to a list of Panorama. A
     * JSONException, from a malformed body or a missing pList, makes the stream emit null instead
     * of an error, so subscribers must handle a null list.
     */
    public Observable<ArrayList<Panorama>> getPanoramaList(double addLng, double addLat) {
        JSONObject json = new JSONObject();
        // If a put throws, the catch only logs it and the request still goes out with the keys
        // added before the failure. For example, with addLng NaN the body carries appkey,
        // signature and sessionid but neither coordinate.
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("addLng",addLng);
            json.put("addLat", addLat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getPanoramaList(json.toString())
                .map(new Func1<String, ArrayList<Panorama>>() {
                    @Override
                    public ArrayList<Panorama> call(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            Gson gson = new Gson();
                            // The array is read back as text and parsed again by Gson with a
                            // TypeToken, so that the generic element type survives erasure.
                            return gson.fromJson(object.getString("pList"), new TypeToken<ArrayList<Panorama>>() {
                            }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached only after a JSONException.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 样板间列表
     */
    public Observable<List<DecorationStyleEntity>> getSampleHouseList(String city, String area, String style, String priceMin, String priceMax) {
        // Android's org.json removes a key when it is put with null, so a null area, style,
        // priceMin or priceMax leaves that filter out of the body.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("city", urlEncoder(city));
            json.put("area", area);
            json.put("style", style);
            json.put("priceMin", priceMin);
            json.put("priceMax", priceMax);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSampleHouseList(json.toString())
                .map(new Func1<String, List<DecorationStyleEntity>>() {
                    @Override
                    public List<DecorationStyleEntity> call(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            Gson gson = new Gson();
                            // Same extraction as getPanoramaList but from the SampleHouseList key;
                            // a missing key gives a null list.
                            return gson.fromJson(object.getString("SampleHouseList"), new TypeToken<ArrayList<DecorationStyleEntity>>() {
                            }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 提交卖房信息
     */
    public Observable<String> submitSellHouse(String city, String villageName, String houseRoom, String
            houseHall, String houseBathroom, String floor, String totalFloor, String decoration,
                                              int buildArea, String houseAge, int expectedPrice, String
                                                      custName, String contactMethod, String remark) {
        // villageName, city, custName and remark go through urlEncoder, while codes such as
        // houseRoom and decoration go as given. buildArea and expectedPrice are ints, so they are
        // always present.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("villageName", urlEncoder(villageName));
            json.put("city", urlEncoder(city));
            // TextUtils.isEmpty is true for null or zero-length text, and a null put removes the
            // key. An unfilled floor, totalFloor or houseAge is therefore omitted rather than sent
            // as blank text.
            json.put("floor", TextUtils.isEmpty(floor) ? null : floor);
            json.put("totalFloor", TextUtils.isEmpty(totalFloor) ? null : totalFloor);
            json.put("houseRoom", houseRoom);
            json.put("houseHall", houseHall);
            json.put("houseBathroom", houseBathroom);
            json.put("buildArea", buildArea);//建筑面积
            json.put("houseAge", TextUtils.isEmpty(houseAge) ? null : houseAge);
            json.put("decoration", decoration);
            json.put("expectedPrice", expectedPrice);//期望售价
            json.put("custName", urlEncoder(custName));//客户姓名
            json.put("contactMethod", contactMethod);//客户手机号码
            json.put("remark", urlEncoder(remark));//备注
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned without map or schedulers, so the caller receives the raw response String and
        // must choose the threads.
        return apiService.submitNewSellHouse(json.toString());
    }

    /**
     * 提交找房
     */
    public Observable<String> submitFindHouse(String city, JSONArray district, String propertyType,
                                              String room, String hall, String bathroom,
                                              String areaMin, String areaMax, String decoration, String budgetMin,
                                              String budgetMax, String custName, String custMobile) {

        // district is nested as a JSONArray, so the body carries a real array rather than a
        // string. The area and budget bounds follow the same rule as the sell form: an empty bound
        // is omitted.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("city", urlEncoder(city));
            json.put("district", district);
            json.put("propertyType", propertyType);
            json.put("room", room);
            json.put("hall", hall);
            json.put("bathroom", bathroom);
            json.put("areaMin", TextUtils.isEmpty(areaMin) ? null : areaMin);
            json.put("areaMax", TextUtils.isEmpty(areaMax) ? null : areaMax);
            json.put("decoration", decoration);
            json.put("budgetMin", TextUtils.isEmpty(budgetMin) ? null : budgetMin);
            json.put("budgetMax", TextUtils.isEmpty(budgetMax) ? null : budgetMax);
            json.put("custName", urlEncoder(custName));
            json.put("custMobile", urlEncoder(custMobile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.submitBuyHouse(json.toString());
    }

    /**
     * 预约装修
     */
    public Observable<String> submitDecoration(int submitType, String city, String custMobile) {
        // Sends only city, phone and the caller's submitType, which the inline comment limits to 1
        // to 3, matching the DECORATION_ constants. Both overloads post to the same
        // submitNewDecorate endpoint.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("city", urlEncoder(city));
            json.put("custMobile", urlEncoder(custMobile));
            json.put("submitType", submitType); //	提交类型1:预约直接委托2:预约核实情况提交3:预约量房提交
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.submitNewDecorate(json.toString());
    }

    /**
     * 预约装修
     */
    public Observable<String> submitDecoration(String city, String district, String room, String
            hall, String bathroom, String area, String style, String budgetMin, String
            budgetMax, String custName, String custMobile) {
        // The full decoration form always sends submitType DECORATION_NORMAL (1). Unlike
        // submitFindHouse, district here is a plain String.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("city", urlEncoder(city));
            json.put("district", district);
            json.put("room", room);
            json.put("hall", hall);
            json.put("bathroom", bathroom);
            json.put("area", TextUtils.isEmpty(area) ? null : area);
            json.put("style", style);
            json.put("budgetMin", TextUtils.isEmpty(budgetMin) ? null : budgetMin);
            json.put("budgetMax", TextUtils.isEmpty(budgetMax) ? null : budgetMax);
            json.put("custName", urlEncoder(custName));
            json.put("custMobile", urlEncoder(custMobile));
            json.put("submitType", DECORATION_NORMAL); //	提交类型1:预约直接委托2:预约核实情况提交3:预约量房提交
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.submitNewDecorate(json.toString());
    }

    /**
     * 二手房列表
     */
    public Observable<String> getSecondHandList(String city, String avePrice, String rhId, JSONArray countyList) {
        // countyList is nested as a JSONArray, and a null avePrice or rhId drops that key, leaving
        // the filter off.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("city", urlEncoder(city));
            json.put("avePrice", avePrice);
            json.put("rhId", rhId);
            json.put("countyList", countyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getResaleHouseList(json.toString());
    }


    /**
     * 样板间详情
     */
    public Observable<String> getStyleDetail(String shId){
        // Returns the raw detail JSON for one sample house, identified by shId, without parsing or
        // switching threads here.
        JSONObject json = new JSONObject();
        try {
            json.put("appkey", AppConfig.APPKEY);
            json.put("signature", SignatureUtils.getSHA1());
            json.put("sessionid", UserLiveData.getInstance().getSession());
            json.put("shId", shId);  //样板间id
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSampleHouseDetail(json.toString());
    }


}
