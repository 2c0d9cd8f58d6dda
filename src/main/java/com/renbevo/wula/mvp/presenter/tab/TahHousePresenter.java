/*
 * Fetches the house-tab data (pages of gardens, the top banner, the classify list and attribute
 * values) through the shared IHttpRequest singleton and hands parsed results to TabHouseView. The
 * two garden-list calls subscribe on an IO scheduler and observe on the Android main thread; the
 * other calls use TransformerUtils.switchSchedulers. Each subscription is registered with
 * addSubscription. getHouseList and getGardenListByTag share HouseRxSubscriber, which can clear
 * searchTagSet, so the tag is sent only until the server first returns a non-empty tag array. City
 * name and coordinates are read from LocalStorage on each call.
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
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.tab.TabHouseView;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TahHousePresenter extends BasePresenterBiz<TabHouseView> {
    /**
     * Page size sent by getHouseList; getGardenListByTag takes its own pageSize parameter, which
     * hides this field inside that method.
     */
    private static final int pageSize = 10;

    // 查询标签，收到服务端的标签列表后清空
    private String searchTagSet = "1";
    private IHttpRequest iRequest;
    private CacheStorage cacheStorage;
    private LocalStorage localStorage;


    public TahHousePresenter(Context context) {
        iRequest = IHttpRequest.getInstance();
        cacheStorage = CacheStorage.getInstance();
        localStorage = LocalStorage.getInstance();
    }

    /**
     * Loads one page of gardens around the stored city and position. While a tag is pending, the
     * caller's params object is changed in place, or created if null: with searchTagSet still "1"
     * and params null, the request carries {"searchTagSet":"1"}. Once HouseRxSubscriber clears the
     * tag, params is passed on unchanged, possibly null.
     */
    public void getHouseList(int pageIndex, JSONObject params) {
        String cityName = localStorage.getCityName();
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();

        if (!TextUtils.isEmpty(searchTagSet)) {
            try {
                if (params == null) {
                    params = new JSONObject();
                }
                params.put("searchTagSet", searchTagSet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The null and 0 arguments are literals; pageIndex picks the page and pageSize (10) sets
        // its length.
        addSubscription(iRequest.getGardenList(cityName, longitude, latitude, null, 0, pageIndex, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HouseRxSubscriber()));
    }

    /**
     * Loads gardens for the attribute value avId, with 10 passed as a literal. Results go through
     * the same HouseRxSubscriber, so this path can also clear searchTagSet.
     */
    public void getGardenListByTag(int pageSize, int avId, JSONObject params) {
        String cityName = localStorage.getCityName();
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();
        addSubscription(iRequest.getGardenListByTag(params, avId, cityName, longitude, latitude, pageSize, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HouseRxSubscriber()));
    }

    /**
     * 获取小区列表
     */
    class HouseRxSubscriber extends RxSubscriber {
        /**
         * Parses the GardenList array with Gson and shows it. Any exception, such as a missing
         * GardenList key, is only printed, so in that case the view gets neither a list nor an
         * error call.
         */
        @Override
        protected void _onNext(JSONObject object) {
            try {
                Gson gson = new Gson();
                ArrayList<GardenList> list = gson.fromJson(object.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                }.getType());
                if (list != null) {
                    JSONArray searchTagSetArr = object.optJSONArray("SearchTagSetArr");
                    if (searchTagSetArr != null && searchTagSetArr.length() > 0) {
                        // Clearing the tag here stops later getHouseList calls from adding
                        // searchTagSet. An absent or empty SearchTagSetArr leaves the tag in
                        // place, so the next request still sends it.
                        searchTagSet = null;
                        mView.setSearchTag(searchTagSetArr);
                    }
                    // The list is shown even when it is empty; only a null result from Gson skips
                    // the update.
                    mView.setupList(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Server or network failures reach the view as a message only; the code is not used.
         */
        @Override
        protected void _onError(String msg, int code) {
            mView.error(msg);
        }
    }

    /**
     * Requests banners for the stored city with content and position both set to "8". Only the
     * first banner returned is shown; a null or empty list leaves the banner unchanged.
     */
    public void getBanner() {
        String cityName = localStorage.getCityName();
        String tContent = "8";
        String tPosition = "8";
        addSubscription(iRequest.getBanner(null, cityName, tContent, tPosition)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<Banner> list = gson.fromJson(object.getString("Banner"), new TypeToken<ArrayList<Banner>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                mView.setupBanner(list.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Banner failures are ignored, so the view keeps whatever it already showed.
                    @Override
                    protected void _onError(String msg, int code) {

                    }
                }));
    }


    /**
     * 获取关键词分类列表
     */
    public void getClassifyList() {
        // Uses a plain rx.Subscriber instead of RxSubscriber, so the raw response string is parsed
        // here and its status checked by hand.
        addSubscription(iRequest.getClassifyList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new rx.Subscriber<String>() {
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
                            Gson gson = new Gson();
                            if (object.getInt("status") == 200) {
                                ArrayList<NewClassify> list = gson.fromJson(object.getString("newClassify"), new TypeToken<ArrayList<NewClassify>>() {
                                }.getType());
                                // The result goes only to CacheStorage; the view is not notified.
                                cacheStorage.setClassifyList(list);
                            } else {
                                // Any non-200 status shows the server's msg, or an empty toast
                                // text when msg is absent.
                                ToastUtils.showShortToast(object.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * Starts two independent requests at once. One refreshes the classify cache as getClassifyList
     * does, but shows its toasts through the view. The other queries the single attribute pair
     * (asId, avType). Neither waits for the other, so their responses may arrive in either order.
     */
    public void getAttribute(final int asId, final int avType) {
        addSubscription(iRequest.getClassifyList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new rx.Subscriber<String>() {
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
                            JSONObject object = new JSONObject(s);
                            Gson gson = new Gson();
                            // The cache is replaced only when status is 200; any other status
                            // shows its msg.
                            if (object.getInt("status") == 200) {
                                ArrayList<NewClassify> list = gson.fromJson(object.getString("newClassify"), new TypeToken<ArrayList<NewClassify>>() {
                                }.getType());
                                cacheStorage.setClassifyList(list);
                            } else {
                                mView.showToast(object.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
        ArrayList<AttReq> arrlist = new ArrayList<AttReq>();
        arrlist.add(new AttReq(asId, avType));

        addSubscription(iRequest.getNewAttribute(arrlist, 1)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("连接服务器失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            Gson gson = new Gson();
                            ArrayList<AttributResponse> list = gson.fromJson(object.getString("AttReqArr"), new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());
                            // Each entry with a non-200 status shows the top-level msg, so two
                            // failing entries show the same toast twice. Successful entries cause
                            // no view call.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).status != 200) {
                                    mView.showToast(object.optString("msg", ""));
                                }
                            }


                        } catch (JSONException e) {
                            // A missing AttReqArr key or malformed JSON also ends up here and is
                            // reported as a connection failure.
                            mView.showToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
