/*
 * Lazily created singleton that exposes red-packet and reward requests as Observables of raw
 * response text. Each request is forwarded to IHttpRequest and composed with the shared scheduler
 * transformer. Some names differ from the request methods they call: getLuckMoneyForSign uses
 * newSignActivity and getLuckMoneyForHouse uses newRedReward, which matters when tracing a call to
 * its request.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;

import rx.Observable;

public class MoneyModel {
    private static volatile MoneyModel instance;

    private MoneyModel() {
    }

    private IHttpRequest mRequest = IHttpRequest.getInstance();

    public static MoneyModel getInstance() {
        if (instance == null) {
            synchronized (MoneyModel.class) {
                if (instance == null) {
                    instance = new MoneyModel();
                }
            }
        }
        return instance;
    }

    public Observable<String> getRedPacketDetail(String id){
        return mRequest.getRedPacketDetail(id).compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getLuckMoneyForSign(){
        return mRequest.newSignActivity().compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getNewYearReward(){
        return  mRequest.getNewYearReward().compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getLuckMoneyForHouse(String gardenId){
        return mRequest.newRedReward(gardenId).compose(TransformerUtils.switchSchedulers());
    }

}
