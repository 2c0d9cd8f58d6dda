/*
 * Loads the option lists for a property filter screen and pushes each into its own LiveData:
 * cities, the districts of a city, special tags, and the garden-property and room-type attributes.
 * All holders except cityData are created lazily by their getters, but the handlers write straight
 * to the fields. A screen therefore has to call the matching getter before it starts the load that
 * fills it. Cities come from CityDistrictRepository and are also saved to LocalStorage; the
 * attribute lists come from AttributeRepository. The user's chosen filter is passed back in
 * through setFilterPrama.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.entity.AttributeReponse;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.entity.GardenFilterParam;
import com.renbevo.wula.entity.MapCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterViewModel extends BaseViewModel {

    private MutableLiveData<List<FilterAttribute>> houseRoom;
    private MutableLiveData<List<FilterAttribute>> gardenProperty;
    private MutableLiveData<List<FilterAttribute>> districtData;
    private MutableLiveData<List<FilterAttribute>> specialData;
    private MutableLiveData<GardenFilterParam> filterPrama;
    /**
     * Unlike the other holders this one is created eagerly, so getCityData never returns null.
     */
    private MutableLiveData<ArrayList<MapCity>> cityData = new MutableLiveData<>();

    public MutableLiveData<GardenFilterParam> getFilterPrama() {
        if (filterPrama == null) {
            filterPrama = new MutableLiveData<>();
        }
        return filterPrama;
    }

    public MutableLiveData<List<FilterAttribute>> getSpecialData() {
        if (specialData == null) {
            specialData = new MutableLiveData<>();
        }
        return specialData;
    }

    public MutableLiveData<List<FilterAttribute>> getHouseRoom() {
        if (houseRoom == null) {
            houseRoom = new MutableLiveData<>();
        }
        return houseRoom;
    }

    public MutableLiveData<List<FilterAttribute>> getDistrictData() {
        if (districtData == null) {
            districtData = new MutableLiveData<>();
        }
        return districtData;
    }

    public MutableLiveData<List<FilterAttribute>> getGardenProperty() {
        if (gardenProperty == null) {
            gardenProperty = new MutableLiveData<>();
        }
        return gardenProperty;
    }

    public MutableLiveData<ArrayList<MapCity>> getCityData() {
        return cityData;
    }

    /**
     * Only takes effect once getFilterPrama has created the holder; before that the parameter is
     * dropped. Because it uses setValue, it must be called on the main thread.
     */
    public void setFilterPrama(GardenFilterParam param) {
        if (filterPrama != null) {
            filterPrama.setValue(param);
        }
    }

    /**
     * 城市列表
     */
    public void handlerCityList() {
        addSubscription(CityDistrictRepository.getInstance().getMapCityList()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            Gson gson = new Gson();
                            // The "Area" field holds the city array as a JSON string; Gson turns
                            // it into MapCity objects, with a TypeToken keeping the element type.
                            ArrayList<MapCity> cityMapList = gson.fromJson(json.getString("Area"),
                                    new TypeToken<ArrayList<MapCity>>() {
                                    }.getType());
                            // A null or empty list changes nothing: neither the cached copy nor
                            // the LiveData is touched, so a previous value stays in place.
                            if (cityMapList != null && cityMapList.size() > 0) {
                                // Both the parsed list and the raw "Area" JSON string are handed
                                // to LocalStorage before the list is published.
                                LocalStorage.getInstance().saveCityListToSp(cityMapList
                                        , json.getString("Area"));
                                cityData.setValue(cityMapList);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    public void handlerDistrictList(String id) {
        getSubscriptions().add(CityDistrictRepository.getInstance().getCityDistrict(id)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<FilterAttribute> countyList = gson.fromJson(json.getString("County"),
                                    new TypeToken<ArrayList<FilterAttribute>>() {
                                    }.getType());
                            // When there is at least one district, an entry with a null id and the
                            // label 不限 is put at index 0, so the first choice means no district
                            // restriction. For example, three districts become four options.
                            if (countyList != null && !countyList.isEmpty()) {
                                FilterAttribute attribute = new FilterAttribute(null, "不限");
                                countyList.add(0, attribute);
                                districtData.setValue(countyList);
                            }
                        } catch (JSONException ex) {
                            // Only JSONException is caught here, such as when the "County" key is
                            // missing.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    public void handlerSpecialTag(String id) {
        // Runs the special-tag request for the given id on the io scheduler and delivers on the
        // main thread, which setValue below requires.
        getSubscriptions().add(AttributeRepository.getInstance().getFilterSpecialTag(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FilterAttribute>>() {

                    @Override
                    public void onNext(List<FilterAttribute> list) {
                        specialData.setValue(list);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so specialData keeps whatever it held before.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void handlerFilterAttribute() {
        getSubscriptions().add(AttributeRepository.getInstance().getFilterAttribute()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        try {
                            // This repository call yields the raw response string, so it is parsed
                            // into a JSONObject here before its "AttReqArr" array is read.
                            JSONObject res = new JSONObject(str);

                            Gson gson = new Gson();
                            ArrayList<AttributeReponse> attrArrayList = gson.fromJson(
                                    res.getString("AttReqArr"), new TypeToken<ArrayList<AttributeReponse>>() {
                                    }.getType());

                            // Each array entry is one attribute request; entries not marked
                            // successful are skipped.
                            for (AttributeReponse item : attrArrayList) {
                                if (item.isSuccessful()) {
                                    List<FilterAttribute> list = item.getAttributeList();
                                    // A null list skips the 不限 prepend but is still published
                                    // below, so observers may receive null.
                                    if (list != null) {
                                        FilterAttribute attribute = new FilterAttribute(null, "不限");
                                        list.add(0, attribute);
                                    }
                                    // The entry's asId and avType decide, through
                                    // AttributeRepository, whether the list goes to gardenProperty
                                    // or houseRoom; an entry matching neither check is dropped.
                                    if (AttributeRepository.isGardenProperty(item.getAsId(),
                                            item.getAvType())) {
                                        //楼盘属性
                                        gardenProperty.setValue(list);
                                    } else if (AttributeRepository.isHouseRoom(item.getAsId(),
                                            item.getAvType())) {
                                        //户型
                                        houseRoom.setValue(list);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or lookup failure ends the rest of the loop and is only
                            // logged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
