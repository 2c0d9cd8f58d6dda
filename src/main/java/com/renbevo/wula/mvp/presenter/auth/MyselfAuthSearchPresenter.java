/*
 * Supplies search data for the identity screen: the area list, a paged list of base garden records
 * matching a search term within a city, and a paged list of mechanisms. Each method subscribes
 * through addSubscription with the shared scheduler switch, uses Gson to parse one named array out
 * of the JSONObject given by RxSubscriber, and reports to the view. Request errors show the server
 * message as a toast. Parse exceptions are only printed and leave the view without a callback.
 */
package com.renbevo.wula.mvp.presenter.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.BaseGardenList;
import com.renbevo.wula.entity.MapArList;
import com.renbevo.wula.entity.Mechanism;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.auth.MyselfAuthSearchView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Des：用户实名或验证
 */

public class MyselfAuthSearchPresenter extends BasePresenterBiz<MyselfAuthSearchView> {
    private IHttpRequest mIHttpRequest;
    private LocalStorage mLocalStorage;
    /**
     * The context argument is not kept, and both collaborators are singletons.
     */
    public MyselfAuthSearchPresenter(Context context) {
        mIHttpRequest = IHttpRequest.getInstance();
        mLocalStorage = LocalStorage.getInstance();
    }

    public void getCityList() {
        addSubscription(mIHttpRequest.getAreaList(1, null, -1)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            ArrayList<MapArList> responses = new Gson().fromJson(data.getString("Area"), new TypeToken<ArrayList<MapArList>>() {
                            }.getType());
                            // setupCity is called only when the Area array has at least one entry.
                            // An empty or null array shows a connection-failure toast instead.
                            if (responses != null && responses.size() > 0) {
                                UserLiveData.getInstance().getCityName();
                                mLocalStorage.getCityName();
                                mView.setupCity();
                            } else {
                                mView.showToast("连接服务器失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    public void getHouseList(String searchContent, String cityId,final int pageNum) {
        // Pages hold 20 records, and pageNum goes through unchanged, so its numbering is whatever
        // the request expects.
        addSubscription(mIHttpRequest.getGardenBaseList(cityId, searchContent, 20, pageNum)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // A missing gBaseList key makes getString throw, and the catch only
                            // prints it, so the view is not told the page failed.
                            ArrayList<BaseGardenList> baseGardenLists = new Gson().fromJson(data.getString("gBaseList"), new TypeToken<ArrayList<BaseGardenList>>() {
                            }.getType());
                            // The list goes to the view whatever its size, including empty, and it
                            // is null when the array value is JSON null.
                            mView.getHouseListSuccess(baseGardenLists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));

    }

    public void getMechanismList(String searchContent, String cityId, int page) {
        // Mechanism pages ask for 100 records each, five times the garden page size.
        addSubscription(mIHttpRequest.getMechanismList(cityId, searchContent, 100, page)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // Results sit under the key list. As with gardens, the parsed list
                            // goes to getMechanism without a size check.
                            ArrayList<Mechanism> mechanisms = new Gson().fromJson(data.getString("list"), new TypeToken<ArrayList<Mechanism>>() {
                            }.getType());
                            mView.getMechanism(mechanisms);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));

    }
}
