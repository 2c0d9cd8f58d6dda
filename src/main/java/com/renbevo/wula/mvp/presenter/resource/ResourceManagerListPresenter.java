/*
 * Loads the classify attributes and a paged, location-filtered garden list for the resource
 * manager screen, and deletes single gardens. Each request comes from IHttpRequest, is composed
 * with TransformerUtils.switchSchedulers and registered through addSubscription, and ends in
 * either a view callback or a toast. getAttribute stores the parsed classify list in the
 * CacheStorage singleton before it calls getAttrSuccuss. The list request reads the city and
 * coordinates from the LocalStorage singleton at call time.
 */
package com.renbevo.wula.mvp.presenter.resource;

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
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.resource.ResourceManagerListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 资源管理 加载资源列表
 */

public class ResourceManagerListPresenter extends BasePresenterBiz<ResourceManagerListView> {
    private LocalStorage localStorage;
    private IHttpRequest mIHttpRequest;
    private CacheStorage mCacheStorage;

    /**
     * The context argument is not kept; all three collaborators are process-wide singletons
     * fetched once here.
     */
    public ResourceManagerListPresenter(Context mContext) {
        localStorage = LocalStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    /**
     * Loads the classify list and caches it for the view. "newClassify" is read only on a 200
     * status, so an error reply shows its message.
     */
    public void getAttribute() {
        addSubscription(mIHttpRequest.getClassifyList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            // A reply that is not JSON, or a 200 reply without newClassify, throws
                            // JSONException and is only logged, so neither the cache nor the view
                            // is touched.
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status") == 200) {
                                String newClassify = object.getString("newClassify");
                                ArrayList<NewClassify> classifyList = new Gson().fromJson(newClassify, new TypeToken<ArrayList<NewClassify>>() {
                                }.getType());
                                // The cache is written before getAttrSuccuss, so the list is
                                // already stored when the view is notified.
                                mCacheStorage.setClassifyList(classifyList);
                                mView.getAttrSuccuss();

                            } else {
                                mView.showToast(object.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })

        );
    }

    /***
     * 加载楼盘列表
     */
    public void getHouseList(int pageSize, int pageIndex, String Classify) {

        String cityName = localStorage.getCityName();
        // Location is read fresh on every call and narrowed to float, so a changed position
        // applies to the next page request.
        float Longitude = (float) localStorage.getLongitude();
        float Latitude = (float) localStorage.getLatitude();
        // 未指定分类时不传分类参数
        HashMap<String,String> Param=null;
        // TextUtils.isEmpty treats null and "" alike, so both leave Param null and the request
        // carries no map at all rather than an empty one.
        if (!TextUtils.isEmpty(Classify)){
            Param=new HashMap<>();
            Param.put("Classify",Classify);
        }
        addSubscription(
                mIHttpRequest.getGardenSourceList(cityName, Longitude, Latitude, pageSize, pageIndex, Param)
                        .compose(TransformerUtils.<String>switchSchedulers())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            protected void _onNext(JSONObject t) {
                                try {
                                    String GardenList = t.getString("GardenList");
                                    // A missing GardenList key or a malformed array lands in the
                                    // catch below, which only logs, so setupList is not called for
                                    // that page.
                                    ArrayList<GardenList> gardenList = new Gson().fromJson(GardenList, new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                                    mView.setupList(gardenList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The message is shown as given and the code is ignored.
                            @Override
                            protected void _onError(String message, int code) {
                                mView.showToast(message);
                            }
                        })
        );
    }

    /**
     * 删除楼盘
     */
    public void deleteHouse(final int position, final String GardenId, final String Classify) {
        // delGardenSource takes a list of ids, and this method always sends exactly one.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(GardenId);
        addSubscription(mIHttpRequest.delGardenSource(ids, Classify)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        mView.showToast("删除成功!");
                        // position, GardenId and Classify are passed back unchanged so the view
                        // can remove the matching row; nothing is removed when the request fails.
                        mView.deleteSuccess(position, GardenId, Classify);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                })
        );
    }
}
