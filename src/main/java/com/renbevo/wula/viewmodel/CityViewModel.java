/*
 * Loads the city list from CityDistrictRepository, caches it through LocalStorage and publishes it
 * to mapCityData. The load starts on the first call to getMapCityData, and the response's "Area"
 * field, a JSON string, is parsed with Gson into MapCity objects.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityViewModel extends BaseViewModel {
    private MutableLiveData<List<MapCity>> mapCityData;

    public MutableLiveData<List<MapCity>> getMapCityData() {
        if (mapCityData == null) {
            mapCityData = new MutableLiveData<>();
            // Called after the holder exists because _onNext writes into mapCityData.
            handlerCityList();
        }
        return mapCityData;
    }

    /**
     * 获取城市字段配置
     */
    public void handlerCityList() {
        addSubscription(CityDistrictRepository.getInstance().getMapCityList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            // getString throws if "Area" is absent, which sends control to the
                            // catch below.
                            ArrayList<MapCity> mapCityList = new Gson().fromJson(obj.getString("Area"), new TypeToken<ArrayList<MapCity>>() {
                            }.getType());
                            // Only a non-empty list is stored and published; a null or empty list
                            // leaves mapCityData unchanged and shows a toast.
                            if (mapCityList != null && mapCityList.size() > 0) {
                                // Both the parsed list and the raw Area string go to LocalStorage
                                // before observers are notified.
                                LocalStorage.getInstance().saveCityListToSp(mapCityList, obj.getString("Area"));
                                mapCityData.setValue(mapCityList);
                            } else {
                                hideProgress();
                                ToastUtils.showShortToast("连接服务器失败");
                            }
                        } catch (Exception e) {
                            // Parse failures are logged and handled like an empty list: progress is
                            // hidden and a connection-failure toast is shown.
                            e.printStackTrace();
                            hideProgress();
                            ToastUtils.showShortToast("连接服务器失败");
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Transport errors show the subscriber's message, and mapCityData keeps
                        // its previous value.
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }
}
