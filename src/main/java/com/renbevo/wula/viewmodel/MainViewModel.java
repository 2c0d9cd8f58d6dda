/*
 * Drives the main screen's start-up flow and shared data. The first getVersionData call starts a
 * version check. If no update is offered or the check fails, the city list is fetched and saved,
 * the saved city is compared with the located city, and then either a city-switch prompt is
 * published through cityData or the daily banner request runs. Other handlers load visitor
 * statistics, the panorama, and store details, and refresh the city list after login. Several
 * callbacks write their field directly, so the matching getter must be called before the request
 * finishes.
 */
package com.renbevo.wula.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.AppRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.data.repository.VisitorRepository;
import com.renbevo.wula.data.repository.ZhenjiangRepository;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.Panorama;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.Version;
import com.renbevo.wula.entity.VisitRecordData;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.model.StoreModel;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainViewModel extends BaseViewModel {
    //全局的城市列表选择数据
    private MutableLiveData<MapCity> cityData;
    //城市刷新的数据
    private MutableLiveData<MapCity> refreshCityData;
    //获取版本信息
    private MutableLiveData<Version> versionData;
    //获取banner图信息
    private MutableLiveData<ArrayList<Banner>> bannerData;
    //访客统计
    private MutableLiveData<VisitRecordData> visitRecordData;
    //全景数据
    private MutableLiveData<Panorama> panoramaData;
    //经纪人详情-消息
    private MutableLiveData<Integer> messageCountData;
    //经济人详情-聊天
    private MutableLiveData<Integer> chatCountData;

    public MutableLiveData<MapCity> getCityData() {
        if(cityData ==null)cityData = new MutableLiveData<>();
        return cityData;
    }

    public MutableLiveData<MapCity> getRefreshCityData() {
        if(refreshCityData ==null)refreshCityData = new MutableLiveData<>();
        return refreshCityData;
    }

    /**
     * Creating the holder also starts handlerGetVersion, so only the first call triggers the
     * version check and the rest of the start-up chain.
     */
    public MutableLiveData<Version> getVersionData() {
        if(versionData ==null) {
            versionData = new MutableLiveData<>();
            handlerGetVersion();
        }
        return versionData;
    }

    public MutableLiveData<ArrayList<Banner>> getBannerData() {
        if(bannerData ==null)bannerData = new MutableLiveData<>();
        return bannerData;
    }

    public MutableLiveData<VisitRecordData> getVisitRecordData() {
        if(visitRecordData ==null)visitRecordData = new MutableLiveData<>();
        return visitRecordData;
    }

    /**
     * As with versions, only the first call also loads the panorama list.
     */
    public MutableLiveData<Panorama> getPanoramaData() {
        if(panoramaData ==null) {
            panoramaData = new MutableLiveData<>();
            handlerPanoramaList();
        }
        return panoramaData;
    }

    public MutableLiveData<Integer> getMessageCountData() {
        if(messageCountData ==null)messageCountData = new MutableLiveData<>();
        return messageCountData;
    }

    public MutableLiveData<Integer> getChatCountData() {
        if(chatCountData ==null)chatCountData = new MutableLiveData<>();
        return chatCountData;
    }

    /**
     * Returns the latest panorama, or null when none has been loaded or the holder has not been
     * created yet.
     */
    public Panorama getPanoramaWeb(){
        return panoramaData !=null && panoramaData.getValue() !=null ?panoramaData.getValue():null;
    }

    //用户登录后获取最新的城市列表刷新当前列表但不弹框
    public void handlerCityWhenUserLogin(){
        // Saves the fetched list as the start-up flow does, then asks LocalStorage to re-resolve
        // the current city against it. The result goes through getRefreshCityData, so no earlier
        // getter call is needed, and nothing is published when the result is null. Errors are
        // ignored.
        addSubscription(CityDistrictRepository.getInstance().getMapCityList()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<MapCity> list = gson.fromJson(response.getString("Area"),new TypeToken<ArrayList<MapCity>>(){}.getType());
                            if(list!=null && list.size()>0) {
                                LocalStorage.getInstance().saveCityListToSp(list,response.getString("Area"));
                                //主动刷新
                                MapCity mapCity = LocalStorage.getInstance().refreshCurrentCityForList();
                                if(mapCity !=null)getRefreshCityData().postValue(mapCity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * Maps the server version to itself when its status is 200 and compareVersion finds the
     * installed version name older than AndroidNo; otherwise it maps it to null. A non-null result
     * is published for the update prompt and ends the chain there. A null result or an error
     * continues to handlerMapCityListForLocation, so the city check runs only when no update is
     * offered.
     */
    private void handlerGetVersion(){
        addSubscription(AppRepository.getInstance().getVersionCode()
                .map(new Func1<Version, Version>() {
                    @Override
                    public Version call(Version version) {
                        String versionName = CommonUtil.getVersionName(Utils.context);
                        if(version.status==200) {
                            if (compareVersion(versionName, version.AndroidNo)) {
                                return version;
                            } else {
                                return null;
                            }
                        }else{
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Version>() {
                    @Override
                    public void call(Version version) {
                        if (version!=null) {
                            // versionData exists here because this method is started only from
                            // getVersionData.
                            versionData.setValue(version);
                        } else {
                            handlerMapCityListForLocation();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlerMapCityListForLocation();
                    }
                }));
    }
    //获取banner图
    public void handlerDialogBanner(){
        // Returns without a request when the stored "banner_showed" value equals today's date
        // formatted with DateStyle.YYYY_MM_DD.
        String today = DateUtils.DateToString(new Date(),DateUtils.DateStyle.YYYY_MM_DD);
        //当天是否已经展示过了，展示了就不在展示
        String banner_show = SharedPreferencesUtils.getString(Utils.context,"banner_showed", "");
        if(!TextUtils.isEmpty(banner_show) && banner_show.equals(today)) return;

        // The request uses the stored city id or name. bannerData is written directly, so
        // getBannerData must have been called first. A missing "Banner" key is caught and nothing
        // is published.
        addSubscription(AppRepository.getInstance().getBannerForDialog(LocalStorage.getInstance().getCityIdOrCityName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            ArrayList<Banner> list = gson.fromJson(jsonObject.getString("Banner"),
                                    new TypeToken<ArrayList<Banner>>() {
                                    }.getType());
                            if (list != null ) {
                                bannerData.setValue(list);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }  ));
    }
    /**
     * Returns the located city when the user should be offered a switch, otherwise null. It
     * returns null when no city is saved, no location is known, the location maps to no entry of
     * the saved list, or either name is blank. Example: the saved "苏州市" becomes "苏州"; a located
     * "苏州市" starts with it and gives null, while "南京市" does not and is returned.
     */
    private MapCity handlerChangeCityList(){
        Log.e("tabhost","handlerChangeCityList");
        //当前选择的城市，和百度请求返回的城市名比较
        MapCity mapCitySp = LocalStorage.getInstance().getSelectCityInSp();
        if(mapCitySp==null) return null;
        MapCity location = BaiduLocationProvider.getInstance().getLocationCity();
        if(location!=null){
            //百度返回的数据，直接查询列表的映射
            location = LocalStorage.getInstance().getRemoteCityForList(location.getCityName(),location.getLatitude(),location.getLongitude());
        }
        if(location!=null && !TextUtils.isEmpty(location.getCityName()) && !TextUtils.isEmpty(mapCitySp.getCityName())){
            String changeCityName = location.getCityName(); //待切换城市
            String currentCityName = mapCitySp.getCityName().replace("市","");//当前城市 过滤市
            boolean isHave = changeCityName.startsWith(currentCityName);//当前城市是否包含了
            if (!isHave) {
                //展示列表弹框
                return location;
            }
        }
        return null;
    }
    //获取城市列表并自动切换不同城市
    public void handlerMapCityListForLocation(){
        Log.e("tabhost","handlerMapCityListForLocation");
        // Runs after the version check. On success the list is saved before handlerChangeCityList
        // runs, so the comparison uses the fresh list; on a request error it uses whatever list
        // was saved earlier. An empty list or a parse failure publishes nothing and skips the
        // banner.
        addSubscription(CityDistrictRepository.getInstance().getMapCityList()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<MapCity> list = gson.fromJson(response.getString("Area"),new TypeToken<ArrayList<MapCity>>(){}.getType());
                            if(list!=null && list.size()>0) {
                                //保存城市列表
                                LocalStorage.getInstance().saveCityListToSp(list,response.getString("Area"));
                                //获取最新选中的城市
                                MapCity mapCity = handlerChangeCityList();
                                if(mapCity==null){
                                    //当前城市不需要切换城市，直接请求banner数据
                                    handlerDialogBanner();
                                }else{
                                    // cityData is written directly, so getCityData must have been
                                    // called before this point.
                                    cityData.setValue(mapCity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void _onError(String message, int code) {
                        MapCity mapCity = handlerChangeCityList();
                        if(mapCity==null){
                            //当前城市不需要切换城市，直接请求banner数据
                            handlerDialogBanner();
                        }else{
                            cityData.setValue(mapCity);
                        }
                    }
                }));
    }

    /**
     * 对比版本号 version1 < version2 返回true
     *
     * @param version1 当前版本
     * @param version2 服务器版本
     * @return
     */
    private static boolean compareVersion(String version1, String version2) {
        // A blank version on either side counts as no update.
        if(TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) return false;
        String[] v1s = version1.split("\\.");
        String[] v2s = version2.split("\\.");
        // Parts are compared as numbers, and the shorter version is padded with 0. Examples:
        // "1.2.3" against "1.10" gives true at the second part because 2 < 10; "1.2" against
        // "1.2.0" is equal.
        int maxCount = Math.max(v1s.length, v2s.length);

        int vi1, vi2;
        for (int i = 0; i < maxCount; i++) {
            vi1 = i < v1s.length ? CommonUtil.convertInteger(v1s[i]) : 0;
            vi2 = i < v2s.length ? CommonUtil.convertInteger(v2s[i]) : 0;
            //如果小于版本2，需要更新
            if (vi1 < vi2) return true;
            //如果大于版本2，不需要更新
            if (vi1 > vi2) return false;
        }
        // When every part is equal, no update is needed.
        return false;
    }

    //访客记录统计
    public void handlerVisitList(){
        // setValue must run on the main thread, and this chain adds no scheduler switch, so the
        // delivery thread depends on the repository. visitRecordData must already exist through
        // getVisitRecordData. Null data and errors publish nothing.
        addSubscription(VisitorRepository.getInstance().getMainVisitData()
                .subscribe(new Subscriber<VisitRecordData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VisitRecordData data) {
                        if(data!=null){
                            visitRecordData.setValue(data);
                        }
                    }
                }));
    }

    //获取全景信息
    public void handlerPanoramaList(){
        // Passes the stored longitude, then the latitude. Only the first panorama of the list is
        // published, and errors or an empty list leave the value unchanged.
        addSubscription(ZhenjiangRepository.getInstance().getPanoramaList(LocalStorage.getInstance().getLongitude(),LocalStorage.getInstance().getLatitude())
                .subscribe(new Subscriber<ArrayList<Panorama>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<Panorama> panoramas) {
                        if (panoramas!=null && panoramas.size()>0){
                            panoramaData.setValue(panoramas.get(0));
                        }
                    }
                }));
    }

    public void handlerStoreDetails(){
        // Returns without a request when no user is logged in.
        if(!UserLiveData.getInstance().isUserLogin())return;
        addSubscription(StoreModel.getInstance().getStoreDetail()
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // The whole response object is parsed as StoreDetail and saved in
                        // UserLiveData; its unread message count is posted only if
                        // getMessageCountData has already created the holder.
                        StoreDetail mStoreDetail = new Gson().fromJson(jsonObject.toString(), StoreDetail.class);
                        if (mStoreDetail != null) {
                            UserLiveData.getInstance().setStoreDetail(mStoreDetail);
                            //消息提醒
                            if(messageCountData!=null)messageCountData.postValue(mStoreDetail.getUnReadMsgCount());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }
}
