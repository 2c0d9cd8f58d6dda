/*
 * Manages the garden list of the user's own shop. It loads classify attributes into CacheStorage,
 * pages the gardens of one classify near the stored city and coordinates, fetches recommended
 * gardens, and adds gardens to the shop. Loads and list results go back through the view.
 * newGardenSource reports only through ToastUtils and records one analytics event per garden. Each
 * request is composed with TransformerUtils.switchSchedulers and registered with addSubscription
 * from the base presenter.
 */
package com.renbevo.wula.mvp.presenter.store;

import android.content.Context;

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
import com.renbevo.wula.mvp.view.store.StoreMyHouseView;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 我的门店楼盘管理
 */
public class StoreMyHousePresenter extends BasePresenterBiz<StoreMyHouseView> {

    private LocalStorage localStorage;
    private IHttpRequest request;
    private CacheStorage cacheStorage;
    /**
     * Needed only as the context for the MobclickAgent events in newGardenSource.
     */
    private Context mContext;
    /**
     * Public and mutable; getRecommendGarden sends whatever value it holds at call time, which is
     * 1 unless a caller has changed it.
     */
    public int Recommend_Hot = 1;

    public StoreMyHousePresenter(Context context) {
        mContext = context;
        cacheStorage = CacheStorage.getInstance();
        localStorage = LocalStorage.getInstance();
        request = IHttpRequest.getInstance();
    }

    /*
      获得楼盘分类属性
     */
    public void getAttribute() {
        // Only a 200 status parses and caches the list and notifies the view; any other status
        // shows its msg.
        addSubscription(request.getClassifyList()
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
                            // Malformed JSON or a 200 reply without newClassify throws here and is
                            // only logged, leaving the cache and the view untouched.
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status") == 200) {
                                String newClassify = object.getString("newClassify");
                                ArrayList<NewClassify> classifyList = new Gson().fromJson(newClassify, new TypeToken<ArrayList<NewClassify>>() {
                                }.getType());
                                cacheStorage.setClassifyList(classifyList);
                                mView.attributeSuccess();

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

    public static final String advertisment = "4";
    public static final String platform = "8";

    /*
     加载楼盘列表
     */
    public void getHouseList(final String Classify, int pageIndex) {

        String cityName = localStorage.getCityName();
        float Longitude = (float) localStorage.getLongitude();
        float Latitude = (float) localStorage.getLatitude();
        // The Classify key is always put, even when the argument is null or empty.
        HashMap<String, String> Param = new HashMap<>();
        Param.put("Classify", Classify);
        // Page size is fixed at 10; pageIndex is passed through as given.
        addSubscription(request.getGardenSourceList(cityName, Longitude, Latitude, 10, pageIndex, Param)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            String GardenList = t.getString("GardenList");
                            // A missing GardenList key throws JSONException and is only logged, so
                            // setupHouseList is not called for that page.
                            ArrayList<GardenList> houseLists = new Gson().fromJson(GardenList, new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            mView.setupHouseList(houseLists);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * 推荐楼盘
     */
    public void getRecommendGarden() {
        addSubscription(request.getRecommendGarden(Recommend_Hot, localStorage.getCityName())
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        // The whole reply goes to the view as a JSON string, unparsed here.
                        mView.setUpRecommend(t.toString());
                    }

                    // Failures are ignored: no toast and no view call.
                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 添加楼盘
     *
     * @param GardenIds  楼盘
     * @param SourceType 来源类型
     */
    public void newGardenSource(final ArrayList<String> GardenIds, ArrayList<String> SourceType) {

        // GardenIds is captured by reference, so the callback iterates this list instance as it
        // stands when the reply arrives.
        addSubscription(request.newGardenSource(GardenIds, SourceType, 0)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // 200, 202, 488 and 499 count as handled replies; any other status
                            // shows msg, or an empty toast if msg is absent.
                            if (object.getInt("status") == 200 || object.getInt("status") == 202 || object.getInt("status") == 488 || object.getInt("status") == 499) {

                                // One event per id, each stamped with the current time in
                                // YYYY_MM_DD_HH_MM style; for example, three ids send three
                                // GardenSourceType events even when the status is 488.
                                for (String gardenId : GardenIds) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                                    map.put("GardenId", gardenId);
                                    MobclickAgent.onEvent(mContext, "GardenSourceType", map);
                                }

                                // The toast depends on the status: 200 means full success, 202
                                // partial success, and 488 and 499 both mean the garden is already
                                // in the shop.
                                if (object.getInt("status") == 200) {
                                    ToastUtils.showShortToast("添加成功");
                                } else if (object.getInt("status") == 488) {
                                    ToastUtils.showShortToast("该楼盘已在您的屋店里啦");
                                } else if (object.getInt("status") == 499) {
                                    ToastUtils.showShortToast("该楼盘已在您的屋店里啦");
                                } else if (object.getInt("status") == 202) {
                                    ToastUtils.showShortToast("部分楼盘添加成功");
                                } else {
                                    ToastUtils.showShortToast(object.optString("msg", ""));
                                }
                            } else {
                                ToastUtils.showShortToast(object.optString("msg", ""));
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or in the event loop lands here, including
                            // a missing status that makes getInt throw, and produces a connection
                            // failure toast.
                            ToastUtils.showShortToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }


                }));
    }
}
