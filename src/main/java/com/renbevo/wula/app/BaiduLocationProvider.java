/*
 * Wraps a Baidu LocationClient as a process-wide singleton that takes single location fixes and
 * turns each fix into a MapCity. init configures the client and must run before start, which does
 * nothing while the client is null. Each fix stores the coordinates, resolves the city through
 * LocalStorage's city list, and can set the selected city there. It then informs the single
 * registered callback and stops the client, so every start yields one fix.
 */
package com.renbevo.wula.app;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.renbevo.wula.entity.MapCity;

public class BaiduLocationProvider {
    private LocationClient mLocationClient = null;
    private double mGpsLatitude;
    private double mGpsLongitude;
    private MapCity currentCity;
    private AppLocationCallback mLocationCallback;


    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built object.
     */
    private static volatile BaiduLocationProvider instance;

    public static BaiduLocationProvider getInstance() {
        if (instance == null) {
            synchronized (BaiduLocationProvider.class) {
                if (instance == null) {
                    instance = new BaiduLocationProvider();
                }
            }
        }
        return instance;
    }

    private BaiduLocationProvider() {
    }

    /**
     * Requests bd09ll coordinates with address details so that BDLocation.getCity is filled. Any
     * exception is printed and swallowed, leaving mLocationClient null so later start calls do
     * nothing.
     */
    public void init(Application context) {
        try {
            mLocationClient = new LocationClient(context.getApplicationContext());    //声明LocationClient类
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setOpenGps(true);

            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener);    //注册监听函数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNeedInitCity = false;

    /**
     * Sets the flag so the next fix with a city name may become the selected city; LocalStorage
     * applies it only when no city is selected yet.
     */
    public void startWithInit() {
        isNeedInitCity = true;
        start();
    }

    public void start() {
        // The isStarted check keeps repeated calls from restarting a client that is already
        // waiting for a fix.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public MapCity getLocationCity() {
        return currentCity;
    }

    public String getLocationCityName() {
        if (currentCity != null) {
            return currentCity.getCityName();
        }
        return null;
    }

    public double getLatitude() {
        return mGpsLatitude;
    }

    public double getLongitude() {
        return mGpsLongitude;
    }

    /**
     * 地址编码
     */
    private void genCoder(String city) {
        // Runs on a new plain thread; the listener and GeoCoder are created lazily on the first
        // call and then reused. The city name is passed as both city and address.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (genCodeListener == null) {
                    genCodeListener = generateGenCodeListener();
                }
                if (mSearch == null) {
                    mSearch = GeoCoder.newInstance();
                    mSearch.setOnGetGeoCodeResultListener(genCodeListener);
                }
                mSearch.geocode(new GeoCodeOption().city(city).address(city));
            }
        }).start();
    }

    private OnGetGeoCoderResultListener genCodeListener;
    private GeoCoder mSearch;

    /**
     * 百度地图，搜索初始化
     */
    private OnGetGeoCoderResultListener generateGenCodeListener() {
        return new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or any error code ends the callback with nothing recorded.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址有误或不在中国国内
                    return;
                }
                result.getLocation();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        };
    }

    /**
     * 实现实位回调监听
     */
    private MyLocationListener myLocationListener = new MyLocationListener();

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location leaves the coordinates, city and callback untouched, but the client
            // is still stopped below.
            if (location != null) {
                Log.e("tabhost", "MyLocationListener location="+location.getCity());
                mGpsLatitude = location.getLatitude();
                mGpsLongitude = location.getLongitude();
                if (!TextUtils.isEmpty(location.getCity())) {
                    // Matches the name against the cached city list by prefix, falling back to a
                    // new MapCity that carries only the name and coordinates.
                    currentCity = LocalStorage.getInstance().getRemoteCityForList(location.getCity(), location.getLatitude(), location.getLongitude());
                    if (isNeedInitCity){
                        LocalStorage.getInstance().setSelectCityByLocation(currentCity);
                        isNeedInitCity = true;
                    }
                }

                // Called even when the fix had no city name; currentCity then still holds the
                // previous result or null.
                if (mLocationCallback != null) {
                    mLocationCallback.getLocation(currentCity, mGpsLatitude, mGpsLongitude);
                }
            }

            // Stopping after every fix makes each start produce a single callback.
            mLocationClient.stop();
        }
    }


    /**
     * Only one callback is kept; a later call replaces the earlier one, and passing null stops the
     * notifications.
     */
    public void setLocationMapListener(AppLocationCallback mapListener) {
        this.mLocationCallback = mapListener;
    }

    public interface AppLocationCallback {
        void getLocation(MapCity currentCity, double lat, double lon);
    }
}
