/*
 * Provides the choice lists for a housing demand form: the districts of a city, plus the garden
 * property, room, hall and bathroom attribute options. The constructor creates all five LiveData
 * holders, so handlerCityDistrict and handlerHouseMeger can be called in any order, even before
 * any observer attaches. Both requests switch schedulers through TransformerUtils and write
 * results with setValue, and each published list gets an extra choice with id -99 and the label 不限
 * added at the end. Failures of either request are ignored and leave the holders unchanged.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AttributeRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.County;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DemandViewModel extends BaseViewModel {
    private MutableLiveData<List<County>> countyData;
    private MutableLiveData<List<AttributeBean>> gardenProperty;
    private MutableLiveData<List<AttributeBean>> houseRoom;
    private MutableLiveData<List<AttributeBean>> houseHall;
    private MutableLiveData<List<AttributeBean>> houseBathroom;

    /**
     * Because creation is eager, the getters below never return null and never start a request.
     */
    public DemandViewModel() {
        countyData = new MutableLiveData<>();
        gardenProperty = new MutableLiveData<>();
        houseRoom = new MutableLiveData<>();
        houseHall = new MutableLiveData<>();
        houseBathroom = new MutableLiveData<>();
    }

    public MutableLiveData<List<County>> getCountyData() {
        return countyData;
    }

    public MutableLiveData<List<AttributeBean>> getGardenProperty() {
        return gardenProperty;
    }

    public MutableLiveData<List<AttributeBean>> getHouseRoom() {
        return houseRoom;
    }

    public MutableLiveData<List<AttributeBean>> getHouseHall() {
        return houseHall;
    }

    public MutableLiveData<List<AttributeBean>> getHouseBathroom() {
        return houseBathroom;
    }

    /**
     * 获取指定城市下的区域信息列表
     */
    public void handlerCityDistrict(String cityId) {
        // cityId is passed through unchanged; the response carries the district list as a JSON
        // string under "County".
        getSubscriptions().add(CityDistrictRepository.getInstance().getCityDistrict(cityId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        ArrayList<County> counties = null;
                        try {
                            counties = new Gson().fromJson(obj.getString("County"), new TypeToken<ArrayList<County>>() {
                            }.getType());
                            // An empty or absent list publishes nothing, so the -99 entry only
                            // appears after at least one real district. For example, two districts
                            // give a three-item list with the -99 entry last.
                            if (counties != null && !counties.isEmpty()) {
                                counties.add(new County(-99, "不限"));
                                countyData.setValue(counties);
                            }
                        } catch (JSONException e) {
                            // Reached when "County" cannot be read as a string; countyData keeps
                            // its previous value.
                            e.printStackTrace();
                        }
                    }

                    // Network errors are ignored, so countyData stays as it was.
                    @Override
                    protected void _onError(String msg, int code) {

                    }
                }));
    }

    /**
     * 获取室源基本信息
     */
    public void handlerHouseMeger() {
        // One request returns every house attribute group at once, and the loop below sorts them
        // into four holders by AvType.
        getSubscriptions().add(AttributeRepository.getInstance().getHouseAllAttribute()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, so all four attribute holders keep their earlier values.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            ArrayList<AttributResponse> attributeResponses = new Gson().fromJson(jsonObject.getString("AttReqArr"),
                                    new TypeToken<ArrayList<AttributResponse>>() {
                                    }.getType());
                            if (attributeResponses != null) {
                                for (AttributResponse attributResponse : attributeResponses) {
                                    // A group must have status 200, the house AsId and a non-empty
                                    // Attribute list; other groups are skipped, so no list is ever
                                    // published that holds only the -99 entry.
                                    if (attributResponse.status == 200
                                            && attributResponse.AsId.equals(AttributeRepository.ASID_HOUSE)
                                            && attributResponse.Attribute != null
                                            && !attributResponse.Attribute.isEmpty()) {
                                        /*不限条件*/
                                        attributResponse.Attribute.add(new AttributeBean("-99", "不限"));
                                        // The -99 entry is added before the AvType check, so a
                                        // group of another type is changed too but never
                                        // published. If two groups share an AvType, the later one
                                        // replaces the earlier.
                                        if (attributResponse.AvType.equals(AttributeRepository.TYPE_GARDEN_PROPERTY)) {
                                            gardenProperty.setValue(attributResponse.Attribute);
                                        } else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_ROOM)) {
                                            houseRoom.setValue(attributResponse.Attribute);
                                        } else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_HALL)) {
                                            houseHall.setValue(attributResponse.Attribute);
                                        } else if (attributResponse.AvType.equals(AttributeRepository.TYPE_HOUSE_BATHROOM)) {
                                            houseBathroom.setValue(attributResponse.Attribute);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error skips every holder, since the whole array is read in
                            // one step.
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
