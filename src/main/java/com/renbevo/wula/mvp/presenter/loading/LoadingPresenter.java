/*
 * Fetches banner ads for the splash screen and the guide pages and hands the result to a
 * LoadingView. Both requests call getBanner with no first argument, the city name from
 * LocalStorage, the platform code and a position code. Each then parses the response's "Banner"
 * field into a list of Banner with Gson. The splash request reports only the first banner, and the
 * guide request reports the whole list. Each subscription is registered through addSubscription,
 * and a network error, a missing field or an empty list each ends in the view's matching error
 * callback.
 */
package com.renbevo.wula.mvp.presenter.loading;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.mvp.view.loading.LoadingView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoadingPresenter extends BasePresenterBiz<LoadingView> {

    private String platform = "8";//安卓
    private String advertisment_loading = "11";//11启动页
    private String advertisment_guide = "9";//引导页
    /**
     * Shared request singleton, fetched once in the constructor and used by both methods.
     */
    IHttpRequest request;

    public LoadingPresenter() {
        request = IHttpRequest.getInstance();
    }

    /**
     * 获取启动页
     */
    public void requestLoading() {
        // The request runs on the IO scheduler and its results are delivered on the Android main
        // thread, so the view callbacks below run on the main thread.
        addSubscription(request.getBanner(null,
                LocalStorage.getInstance().getCityName(),
                platform,
                advertisment_loading).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            // getString throws JSONException when "Banner" is absent, so the catch
                            // reports an error. The anonymous TypeToken keeps the generic
                            // ArrayList<Banner> type for Gson.
                            ArrayList<Banner> entity = new Gson().fromJson(json.getString("Banner"), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            // A null or empty list counts as failure just like a request error.
                            // Otherwise only element 0 is shown, even if the server returns
                            // several.
                            if (entity != null && entity.size() > 0) {
                                mView.loadingSuccess(entity.get(0));
                            } else {
                                mView.loadingError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.loadingError();
                        }
                    }

                    @Override
                    protected void _onError(String e, int code) {
                        mView.loadingError();
                    }
                }));
    }

    /**
     * 获取引导页
     */
    public void requestGuide() {
        addSubscription(request.getBanner(null,
                LocalStorage.getInstance().getCityName(),
                platform,
                advertisment_guide)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            // Same parsing as the splash request, but the whole non-empty list
                            // goes to the view.
                            ArrayList<Banner> entity = new Gson().fromJson(json.getString("Banner"), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            if (entity != null && entity.size() > 0) {
                                mView.guideSuccess(entity);
                            } else {
                                mView.guideError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.guideError();
                        }
                    }

                    @Override
                    protected void _onError(String e, int code) {
                        mView.guideError();
                    }
                }));
    }

}
