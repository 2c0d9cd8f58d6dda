/*
 * Fetches area lists from the one getAreaList endpoint, choosing cities or the districts of a city
 * through the Type field. It is a lazily created singleton like the other repositories, and every
 * body carries the app key, signature and session id.
 */
package com.renbevo.wula.data.repository;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.SignatureUtils;

import org.json.JSONObject;

import rx.Observable;

public class CityDistrictRepository extends BaseRepository {

    /**
     * Values for the Type field of getAreaList; each method sends one of them to choose the level
     * of areas returned.
     */
    private static int TYPE_CITY = 1;
    private static int TYPE_DISTRICT = 2;
    private static int TYPE_STREET = 3;


    private ApiService apiService;

    private CityDistrictRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    private static class AttribureRepositoryInstance {
        private static final CityDistrictRepository INSTANCE = new CityDistrictRepository();
    }

    public static CityDistrictRepository getInstance() {
        return CityDistrictRepository.AttribureRepositoryInstance.INSTANCE;
    }

    /**
     * 1、获取城市列表接口
     */
    public Observable<String> getMapCityList() {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // No parent id is sent, so the request covers cities only.
            item.put("Type", TYPE_CITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getAreaList(item.toString());
    }

    /**
     * 2、根据城市获取区县列表的接口
     *
     * @param cityId 城市ID
     */
    public Observable<String> getCityDistrict(String cityId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("Type", TYPE_DISTRICT);
            // The city id is URL-encoded; an empty id becomes null and removes ArId from the body.
            item.put("ArId", urlEncoder(cityId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getAreaList(item.toString());
    }

}
