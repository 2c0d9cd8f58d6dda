/*
 * Lazily created shared object that turns common content requests (banners, garden posters, forum
 * lists, report broadcasts, points) into Observables of raw response text. Each method forwards
 * its arguments to the shared IHttpRequest and composes the result with
 * TransformerUtils.switchSchedulers.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;

import rx.Observable;

public class CommonModel {

    public static final String BANNER_MAIN = "6";
    public static final String BANNER_GARDEN = "13";
    public static final String BANNER_DIALOG = "3";

    /**
     * Because this is volatile and null is checked again inside the lock, only one instance is
     * built when two threads call getInstance at once, and no thread sees it half-built.
     */
    private static volatile CommonModel instance;

    private LocalStorage mLocalStorage = LocalStorage.getInstance();
    private IHttpRequest mRequest = IHttpRequest.getInstance();

    public static CommonModel getInstance() {
        if (instance == null) {
            synchronized (CommonModel.class) {
                if (instance == null) {
                    instance = new CommonModel();
                }
            }
        }
        return instance;
    }

    private CommonModel() {
    }

    public Observable<String> getBannerOfType(String type) {
        // The city name is read from LocalStorage on every call, so a city change affects the next
        // request. The first argument is null and "8" is fixed.
        return mRequest.getBanner(null, mLocalStorage.getCityName(), "8", type)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getPosterByGarden(String gardenId) {
        return mRequest.getPosterByGarden(gardenId)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getForumList(String forumId) {
        return mRequest.getForumList(forumId)
                .compose(TransformerUtils.switchSchedulers());
    }

    public Observable<String> getReportBroadcast(String city) {
        return mRequest.getReportBroadcast(city)
                .compose(TransformerUtils.switchSchedulers());
    }

    /**
     * This calls getPoint with point unchanged, despite the method's name.
     */
    public Observable<String> addPosition(int point){
        return mRequest.getPoint(point).compose(TransformerUtils.switchSchedulers());
    }
}
