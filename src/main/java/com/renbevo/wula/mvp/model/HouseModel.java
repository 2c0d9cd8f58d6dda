/*
 * Lazily created singleton that wraps house and garden requests from IHttpRequest as Observables
 * of raw response text, with the shared scheduler transformer. These cover recommendations, a
 * guess-like list, plate detail, extra reward, customer smart match and commission. The two list
 * methods add the city name from LocalStorage, read on each call. The rest send only the garden
 * id.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;

import rx.Observable;

public class HouseModel {

    private static volatile HouseModel instance;

    private HouseModel() {
    }

    private IHttpRequest request = IHttpRequest.getInstance();
    private LocalStorage mLocalStorage = LocalStorage.getInstance();

    public static HouseModel getInstance() {
        if (instance == null) {
            synchronized (HouseModel.class) {
                if (instance == null) {
                    instance = new HouseModel();
                }
            }
        }
        return instance;
    }

    /**
     * page is passed through unchecked, so the caller must supply whatever numbering the request
     * layer expects.
     */
    public Observable<String> getRecommHouseList(int page) {
        return request
                .getRecommendGarden(page, mLocalStorage.getCityName())
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getGuessLike() {
        return request
                .getGuessLike(mLocalStorage.getCityName())
                .compose(TransformerUtils.switchSchedulers());
    }

    /**
     * This forwards to getTreadPlateDetail, and only gardenId is sent.
     */
    public Observable<String> getHousePlateDetail(String gardenId) {
        return request.getTreadPlateDetail(gardenId)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getExtraReward(String gardenId) {
        return request.getExtraReward(gardenId)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getCustListSmartMatch(String gardenId) {
        return request.getCustListSmartMatch(gardenId)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getCommission(String gardenId){
        return  request.getCommission(gardenId).compose(TransformerUtils.switchSchedulers());
    }
}
