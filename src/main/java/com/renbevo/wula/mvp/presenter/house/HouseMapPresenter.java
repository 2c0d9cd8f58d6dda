/*
 * Drives the map-based house search at three levels (areas, districts and gardens). It also
 * searches garden lists by filters or keywords, and loads one garden's details for a popup,
 * handing each result to HouseMapView. Two maps act as caches for the presenter's lifetime:
 * mGardensMap holds garden markers per district id and mDetailsMap holds details per garden id, so
 * repeat requests for the same district or garden skip the network. Responses are parsed with Gson
 * in _onNext, where parse failures are printed and leave the view untouched, and server errors
 * become toasts.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.MapArList;
import com.renbevo.wula.entity.MapCoList;
import com.renbevo.wula.entity.MapGList;
import com.renbevo.wula.mvp.view.house.HouseMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图找房
 */
public class HouseMapPresenter extends BasePresenterBiz<HouseMapView> {

    private Context mContext;
    private LocalStorage localStorage;
    private IHttpRequest request;
    /**
     * Maps a garden id to its parsed details. Entries are never removed, so details stay as first
     * loaded for the presenter's lifetime.
     */
    private Map<String,HouseDetails> mDetailsMap;
    /**
     * Maps a district id to that district's garden markers. It is written only by
     * getGardenMapByDistrict.
     */
    private Map<String, ArrayList<MapGList>> mGardensMap;

    public HouseMapPresenter(Context mContext) {
        this.mContext = mContext;
        localStorage = LocalStorage.getInstance();
        request = IHttpRequest.getInstance();
        mDetailsMap = new HashMap<>();
        mGardensMap =new HashMap<>();
    }

    /**
     * Type selects both the response key and the view method. Type 1 reads arList into
     * setMapMarkerCity, 2 reads coList as districts into setMapMarker, and 3 reads coList as
     * gardens into setMapMarkerHouse. Any other Type sends the request but renders nothing.
     */
    public void getGardenByMap(final int Type, String latOrLng, final String District) {
        // 如果已经加载过
        if (!TextUtils.isEmpty(District) && Type  == 3 && mGardensMap.containsKey(District)){
            mView.setMapMarkerHouse(District,mGardensMap.get(District));
        }else{
            addSubscription(request.getGardenByMap(Type, latOrLng, District)
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void _onNext(JSONObject result) {
                            try {
                                Gson gson = new Gson();
                                if (Type == 1){
                                    ArrayList<MapArList> arLists = gson.fromJson(result.getString("arList"), new TypeToken<ArrayList<MapArList>>() {
                                    }.getType());
                                    mView.setMapMarkerCity(arLists);
                                }else if (Type == 2){
                                    ArrayList<MapCoList> coLists = gson.fromJson(result.getString("coList"), new TypeToken<ArrayList<MapCoList>>() {
                                    }.getType());
                                    mView.setMapMarker(coLists);
                                }else if (Type == 3){
                                    ArrayList<MapGList> coLists = gson.fromJson(result.getString("coList"), new TypeToken<ArrayList<MapGList>>() {
                                    }.getType());
                                    mView.setMapMarkerHouse(District, coLists);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        protected void _onError(String message, int returnCode) {
                            mView.showToast(message);
                        }
                    }));
        }
    }


    /**
     * Sends one request for each district that is not yet cached; for example, five districts with
     * two cached make three calls. Cached districts are rendered at once in list order, and
     * fetched ones as each response arrives. An empty coLists does nothing.
     */
    public void getGardenMapByDistrict(String cityId, final ArrayList<MapCoList> coLists) {
        for (final MapCoList coList:coLists){
            // A cached entry counts only if it is non-null and non-empty, so a district that came
            // back with no gardens is requested again every time.
            if (mGardensMap.containsKey(coList.getCoId()) && mGardensMap.get(coList.getCoId()) != null && mGardensMap.get(coList.getCoId()).size()>0){
                mView.setMapMarkerHouse(coList.getCoId(),mGardensMap.get(coList.getCoId()));
            }else{
                // cityId goes in the latOrLng position with a fixed Type of 3. coList is final so
                // that each callback knows which district it belongs to.
                addSubscription(request.getGardenByMap(3, cityId, coList.getCoId())
                        .compose(TransformerUtils.<String>switchSchedulers())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            protected void _onNext(JSONObject result) {
                                try {
                                    Gson gson = new Gson();
                                    ArrayList<MapGList> gLists = gson.fromJson(result.getString("coList"), new TypeToken<ArrayList<MapGList>>() {
                                    }.getType());
                                    // Stored under the district id, so later requests for this
                                    // district skip the network, both here and in getGardenByMap
                                    // with Type 3.
                                    mGardensMap.put(coList.getCoId(),gLists);
                                    mView.setMapMarkerHouse(coList.getCoId(), gLists);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void _onError(String message, int returnCode) {
                                mView.showToast(message);
                            }
                        }));
            }
        }
    }

    /**
     * 根据筛选条件搜索楼盘
     */
    public void getHouseList(int page, final String otherSearch, final String price, final String area, final String houseType, final String decoration, final String order, final String houseTag) {
        // This overload uses the stored city name, whereas the JSONObject overload uses
        // getCityIdOrCityName.
        String cityId = localStorage.getCityName();

        double latitude = localStorage.getLatitude();
        double longitude = localStorage.getLongitude();
        // Coordinates are narrowed to float, which keeps about seven significant digits, so
        // 121.4737012 becomes roughly 121.4737. The filter strings go through as given, with page
        // and a fixed 100.
        addSubscription(request.getGardenList(cityId,0, (float) longitude, (float) latitude, null, area, price, otherSearch, houseType, decoration, order, houseTag,null, page, 100)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<GardenList> gardenLists = gson.fromJson(result.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setMapMarkerGarden(gardenLists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Sends the filters as a single JSONObject rather than as separate strings. It sets its own
     * schedulers, subscribing on the io scheduler and observing on the Android main thread, and it
     * uses a raw RxSubscriber.
     */
    public void getHouseList(int page, final JSONObject jsonObject) {
        String cityId = localStorage.getCityIdOrCityName();
        double latitude = localStorage.getLatitude();
        double longitude = localStorage.getLongitude();
        addSubscription(request.getGardenList(cityId, (float) longitude, (float) latitude, null, 0, page, 100,jsonObject)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<GardenList> gardenLists = gson.fromJson(result.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setMapMarkerGarden(gardenLists);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));

    }

    /**
     * 根据关键字搜索楼盘
     */
    public void getHouseList(final String cityId, double cityLongitude, double cityLatitude,
                             final String keywords) {
        // Keyword search passes 0 for the page and null for the filter object. The caller supplies
        // the city and its coordinates instead of reading them from LocalStorage.
        addSubscription(request.getGardenList(cityId, (float) cityLongitude, (float) cityLatitude, keywords, 0, 0, 100, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<GardenList> gardenLists = gson.fromJson(result.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setMapMarkerGarden(gardenLists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * 获取楼盘详情，已加载过的直接使用缓存
     */
    public void getGardenDetail(final String gardenId) {
        // Any id loaded before is shown straight from the cache, with no request and no refresh.
        if (mDetailsMap.containsKey(gardenId)){
            mView.showPopup(mDetailsMap.get(gardenId));
        }else{
            addSubscription(request.getGardenDetail(gardenId)
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void _onNext(JSONObject result) {
                            Gson gson = new Gson();
                            // The whole response object is mapped onto HouseDetails, not one field
                            // of it.
                            HouseDetails houseDetails = gson.fromJson(result.toString(),
                                    HouseDetails.class);
                            // Cached before the popup is shown, so the next getGardenDetail for
                            // this id takes the cache branch.
                            mDetailsMap.put(gardenId,houseDetails);
                            mView.showPopup(houseDetails);
                        }

                        @Override
                        protected void _onError(String message, int returnCode) {
                            mView.showToast(message);
                        }
                    }));
        }
    }
}
