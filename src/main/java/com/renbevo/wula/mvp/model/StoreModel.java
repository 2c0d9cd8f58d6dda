/*
 * Lazily created singleton for shop requests: it loads the store detail and assigns one garden
 * source code to a list of classifications. Both results are Observables of raw text that pass
 * through the shared scheduler transformer.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;

import java.util.ArrayList;

import rx.Observable;

public class StoreModel {

    private StoreModel() {
    }

    private static volatile StoreModel instance;
    private IHttpRequest request = IHttpRequest.getInstance();

    public static StoreModel getInstance() {
        if (instance == null) {
            synchronized (StoreModel.class) {
                if (instance == null) {
                    instance = new StoreModel();
                }
            }
        }
        return instance;
    }

    public Observable<String> getStoreDetail() {
        // null is passed to getShopStoreDetail, so no store id is given here.
        return request
                .getShopStoreDetail(null)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> setHouseToClassify(String garden_source_code,ArrayList<String> classify){
        // The single code is wrapped in a one-item list because newGardenSource takes a list of
        // codes; for example, "A1" becomes ["A1"]. The trailing 1 is passed as a fixed value.
        ArrayList<String> array = new ArrayList<>();
        array.add(garden_source_code);
        return request.newGardenSource(array, classify,1)
                .compose(TransformerUtils.switchSchedulers());
    }
}
