/*
 * Tracks the city list and the selected city, caching both in memory and in SharedPreferences as
 * Gson JSON. The selected city is read from preferences when the singleton is created, and it is
 * replaced by a manual choice or by the first located city. The getters fall back to a built-in
 * Shanghai default whenever nothing usable is selected. City names match by prefix after 市 is
 * removed from the listed name.
 */
package com.renbevo.wula.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:localstorage</p>
 */

public class LocalStorage {
    private static final String SP_CITY_LIST = "city_list";
    private static final String SP_SELECT_CITY = "select_city";
    private static final String TAG = "LocalStorage";
    public static final String CUSTOM_ZJ = "镇江市";
    public static final String CUSTOM_QD = "青岛市";
    private ArrayList<MapCity> mCityList;
    private MapCity currentSelectCity;
    private static MapCity sDefaultCity;

    /**
     * The holder class creates the instance on first use, and the JVM's class initialization makes
     * that thread-safe. Utils.context must be set first, because the constructor reads
     * preferences.
     */
    public static LocalStorage getInstance() {
        return LocalStorageInstance.INSTANCE;
    }

    private LocalStorage() {
        currentSelectCity = getSelectCityInSp();
    }

    private static class LocalStorageInstance {
        private static final LocalStorage INSTANCE = new LocalStorage();
    }

    /**
     * 是否镇江市
     */
    public boolean isZhenJiangCity() {
        // The check runs in reverse: the constant must contain the current name. Example:
        // "镇江市".contains("镇江") is true.
        return LocalStorage.CUSTOM_ZJ.contains(getCityName());
    }

    public boolean isQingDaoCity() {
        return LocalStorage.CUSTOM_QD.contains(getCityName());
    }

    /**
     * A null list leaves both the memory copy and the stored JSON unchanged; the caller supplies
     * the JSON string that matches the list.
     */
    public void saveCityListToSp(ArrayList<MapCity> cityList, String cityListString) {
        if (cityList != null) {
            mCityList = cityList;
            SharedPreferencesUtils.saveString(Utils.context, SP_CITY_LIST, cityListString);
        }
    }

    /**
     * 返回城市列表，内存中没有时从本地缓存读取
     */
    public List<MapCity> getCityList() {
        // Loads from preferences only while the memory copy is null, so a missing or empty entry
        // leaves the result null.
        if (mCityList == null) {
            String val = SharedPreferencesUtils.getString(Utils.context, SP_CITY_LIST, null);
            if (!TextUtils.isEmpty(val)) {
                mCityList = new Gson().fromJson(val, new TypeToken<ArrayList<MapCity>>() {
                }.getType());
            }
        }
        return mCityList;
    }

    /**
     * 根据当前选择城市的名称，用城市列表中对应的城市替换currentSelectCity
     */
    public MapCity refreshCurrentCityForList() {
        if (currentSelectCity != null) {
            if (getCityList() != null) {
                for (MapCity cur : getCityList()) {
                    // Example: a selected name 镇江市京口区 matches a list entry 镇江市, because it starts
                    // with 镇江. The first match in list order wins.
                    if (currentSelectCity.getCityName().startsWith(cur.getCityName().replace("市", ""))) {
                        currentSelectCity = cur;
                        return currentSelectCity;
                    }
                }
            }
        }
        // Null means no selected city or no match, even when the selected city itself is kept
        // unchanged.
        return null;
    }

    /**
     * 按城市名在城市列表中查找，找不到时转换为MapCity
     */
    public MapCity getRemoteCityForList(String cityName, double latitude, double longitude) {
        // Without a cached list, only the default city's name is tried before a bare MapCity is
        // built.
        if (TextUtils.isEmpty(cityName))
            return null;

        if (getCityList() != null) {
            for (MapCity cur : getCityList()) {
                if (cityName.startsWith(cur.getCityName().replace("市", ""))) {
                    return cur;
                }
            }
        } else if (cityName.startsWith(getDefaultCity().getCityName())) {
            return getDefaultCity();
        }
        return convertMapCity(cityName, latitude, longitude);
    }

    public MapCity getCurrentSelectCity() {
        return currentSelectCity;
    }


    public MapCity getSelectCityInSp() {
        String mapCity = SharedPreferencesUtils.getString(Utils.context, SP_SELECT_CITY, "");
        if (!TextUtils.isEmpty(mapCity)) {
            return new Gson().fromJson(mapCity, MapCity.class);
        }
        return null;
    }

    public void setSelectCityByLocation(MapCity city) {
        // A located city never overrides a city already chosen or restored from preferences.
        if (currentSelectCity == null && city != null) {
            setSelectCity(city);
        }
    }

    /**
     * city must not be null, because its id is read right away. Only cities with an id above zero
     * are persisted; others live in memory only.
     */
    public void setSelectCity(MapCity city) {
        currentSelectCity = city;
        if (currentSelectCity.getCityId() > 0) {
            SharedPreferencesUtils.saveString(Utils.context, SP_SELECT_CITY, new Gson().toJson(city));
        }
    }

    public boolean getSelectCityIsZX() {
        return currentSelectCity != null && currentSelectCity.isSupportZX();
    }

    public int getOnlyCityId() {
        if (currentSelectCity != null) {
            return currentSelectCity.getCityId();
        } else {
            return getDefaultCity().getCityId();
        }
    }

    public String getCityIdOrCityName() {
        if (currentSelectCity != null) {
            if (currentSelectCity.getCityId() > 0) {
                return String.valueOf(currentSelectCity.getCityId());
            } else if (!TextUtils.isEmpty(currentSelectCity.getCityName())) {
                return currentSelectCity.getCityName();
            }
        }
        return String.valueOf(getDefaultCity().getCityId());
    }

    public String getCityName() {

        if (currentSelectCity != null && !TextUtils.isEmpty(currentSelectCity.getCityName())) {
            return currentSelectCity.getCityName();
        } else {
            return getDefaultCity().getCityName();
        }
    }

    public double getLongitude() {
        // Values of 1 or below count as unset, so a city holding 0 coordinates falls back to the
        // default city's position.
        if (currentSelectCity != null && currentSelectCity.getLongitude() > 1) {
            return currentSelectCity.getLongitude();
        } else {
            return getDefaultCity().getLongitude();
        }
    }

    public double getLatitude() {
        if (currentSelectCity != null && currentSelectCity.getLatitude() > 1) {
            return currentSelectCity.getLatitude();
        } else {
            return getDefaultCity().getLatitude();
        }
    }

    /**
     * Tries, in order, the selected city's own phone, a list entry whose name is contained in the
     * selected name, then a list entry matching the located city. Null means all three failed.
     */
    public String getServicePhone() {
        if (currentSelectCity != null && !TextUtils.isEmpty(currentSelectCity.getCustSerPhone())) {
            return currentSelectCity.getCustSerPhone();
        }
        List<MapCity> cityList = getCityList();
        String servicePhone = eachCityPhone(cityList, currentSelectCity);
        if (!TextUtils.isEmpty(servicePhone)) {
            return servicePhone;
        }

        MapCity locationCity = BaiduLocationProvider.getInstance().getLocationCity();
        servicePhone = eachCityPhone(cityList, locationCity);
        if (!TextUtils.isEmpty(servicePhone)) {
            return servicePhone;
        }
        return null;
    }

    private static String eachCityPhone(List<MapCity> list, MapCity city) {
        if (list != null && city != null) {
            for (MapCity cur : list) {
                // Entries lacking a phone or name are skipped; the first entry whose name without
                // 市 appears in the city's name wins.
                if (!TextUtils.isEmpty(cur.getCustSerPhone()) && !TextUtils.isEmpty(cur.getCityName())
                        && !TextUtils.isEmpty(city.getCityName())
                        && city.getCityName().contains(cur.getCityName().replace("市", ""))) {
                    return cur.getCustSerPhone();
                }
            }
        }
        return null;
    }

    /**
     * 如果选择了城市优先返回选择城市，否则返回默认的城市
     */
    public MapCity getMapCity() {
        if (currentSelectCity != null) {
            return currentSelectCity;
        }
        return getDefaultCity();
    }

    /**
     * 将地址转换为MapCity
     */
    private static MapCity convertMapCity(String cityName, double latitude, double longitude) {
        MapCity mapCity = new MapCity();
        mapCity.setCityName(cityName);
        mapCity.setLatitude(latitude);
        mapCity.setLongitude(longitude);
        return mapCity;
    }

    /**
     * Created on first call and then shared; callers that change the returned object change the
     * default for everyone.
     */
    public static MapCity getDefaultCity() {
        if (sDefaultCity == null) {
            sDefaultCity = new MapCity();
            sDefaultCity.setCityId(1);
            sDefaultCity.setCityName("上海");
            sDefaultCity.setLatitude(31.243962);
            sDefaultCity.setLongitude(121.502084);
            sDefaultCity.setCustSerPhone(CacheStorage.DEFAULT_POONE);
        }
        return sDefaultCity;
    }
}
