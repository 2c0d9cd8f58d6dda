/*
 * Feeds the profile tab with three things: the user's profile, which is reloaded into the shared
 * UserLiveData, the customer service phone for the stored city, and the wallet balance. The phone
 * is found by matching the stored city against the server's city list. Each call is a single
 * request run through switchSchedulers and registered with addSubscription, and results go to the
 * MySelfView. The city lookup also caches the whole city list in LocalStorage and keeps the
 * matched number in the static CacheStorage.SERVICE_PHONE.
 */
package com.renbevo.wula.mvp.presenter.tab;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.tab.MySelfView;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MySelfPresenter extends BasePresenterBiz<MySelfView> {

    private IHttpRequest iHttpRequest = IHttpRequest.getInstance();
    private CacheStorage mCacheStorage = CacheStorage.getInstance();
    /**
     * Fixed value sent as the second argument of the wallet request.
     */
    private final static int TYPE = 1;

    public MySelfPresenter(Context context) {
    }

    public void getUserDetails() {
        addSubscription(iHttpRequest.getUserByADetail().compose(TransformerUtils.switchSchedulers()).subscribe(new
                RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        try {
                            UserEntity userEntity = GsonConvert.fromJson(obj.toString(), UserEntity.class);
                            UserLiveData.getInstance().updateUserInfo(userEntity);
                            // The view is asked to set itself up only after the shared user info
                            // has been replaced.
                            mView.setupView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether parsing succeeded or threw, because the catch swallows the
                        // exception; the error path below only shows a toast.
                        mView.hideProgress();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));

    }

    public void getServerPhone() {
        addSubscription(CityDistrictRepository.getInstance()
                .getMapCityList()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            ArrayList<MapCity> cityList =
                                    new Gson().fromJson(jsonObject.getString("Area"), new
                                            TypeToken<ArrayList<MapCity>>() {
                                            }.getType());

                            // A null or empty list returns before anything is cached, so any
                            // earlier saved list stays; a non-empty one is saved together with its
                            // raw JSON text.
                            if (cityList != null && cityList.size() > 0) {
                                LocalStorage.getInstance().saveCityListToSp(cityList, jsonObject.getString("Area"));
                            } else return;

                            String cityName = LocalStorage.getInstance().getCityName();
                            for (MapCity mapCity : cityList) {
                                // An entry lacking a phone or a city name can neither match nor
                                // supply a number, so it is skipped.
                                if (TextUtils.isEmpty(mapCity.getCustSerPhone())
                                        || TextUtils.isEmpty(mapCity.getCityName())) {
                                    continue;
                                }
                                // Stripping 市 lets a list name that carries that suffix still
                                // match the stored city name through the contains check below; the
                                // first matching entry wins and ends the loop.
                                String oldCityName = mapCity.getCityName().replace("市", "");

                                if (cityName.contains(oldCityName)) {
                                    // Kept in a static field of CacheStorage, shared across the
                                    // process, as well as being shown in the view.
                                    CacheStorage.SERVICE_PHONE = mapCity.getCustSerPhone();
                                    mView.setupServicePhone(mapCity.getCustSerPhone());
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    public void getWalletByA() {
        // The matching hideProgress is in _onNext, before parsing, so it runs even when parsing
        // fails.
        mView.showProgress();
        addSubscription(iHttpRequest.getWalletByA(1, TYPE, 0, null).compose(TransformerUtils.switchSchedulers()).subscribe(new
                RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        mView.hideProgress();
                        try {
                            WalletEntity walletEntity = new Gson().fromJson(json.toString(), WalletEntity.class);
                            mView.setupMoney(walletEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that fails to parse gets this fixed retry message, while a
                            // request error shows the server's message instead.
                            mView.showToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }
}
