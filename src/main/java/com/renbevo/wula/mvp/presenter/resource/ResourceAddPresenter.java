/*
 * Drives the screen for adding gardens to the user's resources. The getHouseList overloads each
 * fetch one page of gardens with a different set of filters and pass the parsed "GardenList" array
 * to the view. getClassifyList loads the classifications into CacheStorage and the view, and
 * showClassDialog lets the user pick some of them. newGardenSource then submits the chosen gardens
 * with those classifications. Each request is an IHttpRequest observable whose callbacks reach
 * mView on the Android main thread. The only mutable state is the lazily built dialog, which
 * detachView dismisses and clears.
 */
package com.renbevo.wula.mvp.presenter.resource;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.ClassifyDialog;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.resource.ResourceAddView;
import com.renbevo.wula.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourceAddPresenter extends BasePresenterBiz<ResourceAddView> {
    private IHttpRequest mIHttpRequest;
    private Context mContext;
    private LocalStorage localStorage;
    private ClassifyDialog classifyDialog;   //分类显示对话框
    private CacheStorage cacheStorage;
    /**
     * Sent as the page size with every getGardenList call in this class, so each page holds at
     * most 10 gardens.
     */
    private static final int PageSize = 10;

    /**
     * The context is kept only for the analytics events in newGardenSource; storage and HTTP
     * clients are obtained through their getInstance methods.
     */
    public ResourceAddPresenter(Context context) {
        mContext = context;
        localStorage = LocalStorage.getInstance();
        cacheStorage = CacheStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * 获取楼盘列表
     *
     * @param page
     */
    public void getHouseList(int page, JSONObject params) {
        // The city value comes from getCityIdOrCityName here and in the next overload; the two
        // string-filter overloads use getCityName instead.
        String cityName = localStorage.getCityIdOrCityName();
        // This overload reads the live position from BaiduLocationProvider, while the others read
        // the last stored longitude and latitude from LocalStorage; both are narrowed to float for
        // the request.
        float longitude = (float) BaiduLocationProvider.getInstance().getLongitude();
        float latitude = (float) BaiduLocationProvider.getInstance().getLatitude();
        // No search key is sent (null) and all filters travel in the params JSON object; the
        // request runs on the io scheduler and callbacks run on the main thread so mView may touch
        // the UI.
        addSubscription(mIHttpRequest.getGardenList(cityName, longitude, latitude, null, 0, page, PageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        // If "GardenList" is missing, the exception is logged and the view
                        // gets requestError.
                        try {
                            ArrayList<GardenList> result = new Gson().fromJson(o.getString("GardenList"),
                                    new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                            // The parsed list is passed on as is, even when empty; only the
                            // nine-argument overload treats an empty page as an error.
                            mView.setupList(result);
                        } catch (JSONException e) {
                            mView.requestError("连接服务器失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // RxSubscriber supplies the message and code; only the message is
                        // forwarded.
                        mView.requestError(message);
                    }
                }));
    }

    public void getHouseList(int page, String key, JSONObject juzhucs) {
        String cityId = localStorage.getCityIdOrCityName();
        // Position comes from LocalStorage, so it is whatever location was last stored rather than
        // a fresh fix.
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();
        // Same request as the first overload, but with a search key and juzhucs as the JSON filter
        // object.
        addSubscription(mIHttpRequest.getGardenList(cityId, longitude, latitude, key, 0, page, PageSize, juzhucs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        try {
                            ArrayList<GardenList> result = new Gson().fromJson(o.getString("GardenList"),
                                    new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                            mView.setupList(result);
                        } catch (JSONException e) {
                            mView.requestError("连接服务器失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.requestError(message);
                    }
                }));
    }

    /**
     * 获取楼盘列表
     *
     * @param page
     * @param key
     * @param juzhucs
     * @param zery
     * @param wjds
     * @param mjqj
     * @param dqzt
     * @param zqfj
     */
    public void getHouseList(int page, String key, String juzhucs, String zery, String wjds, String mjqj, String dqzt, String zqfj) {
        String cityId = localStorage.getCityName();
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();
        // Filters are separate strings here; scheduling is delegated to
        // TransformerUtils.switchSchedulers, and the literal 0, null and "1" are passed through as
        // given.
        addSubscription(mIHttpRequest.getGardenList(cityId, 0, longitude, latitude, null, key, juzhucs, zery, wjds, mjqj, dqzt, zqfj, "1", page, PageSize)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        try {
                            ArrayList<GardenList> result = new Gson().fromJson(o.getString("GardenList"),
                                    new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                            mView.setupList(result);
                        } catch (JSONException e) {
                            mView.requestError("连接服务器失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.requestError(message);
                    }
                }));
    }

    /**
     * 获取楼盘列表
     *
     * @param page
     * @param key
     * @param juzhucs
     * @param mjqj
     * @param zery
     * @param wjds
     * @param zqfj
     * @param wylx
     * @param jzlx
     */
    public void getHouseList(int page, String key, String juzhucs, String mjqj, String zery, String wjds, String zqfj, String wylx, String jzlx) {
        String cityId = localStorage.getCityName();
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();
        // Differs from the previous overload in argument order, in adding wylx and jzlx, and in
        // having no null slot before key.
        addSubscription(mIHttpRequest.getGardenList(cityId, 0, longitude, latitude, key, juzhucs, mjqj, zery, wjds, zqfj, wylx, jzlx, "1", page, PageSize)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject o) {
                        try {
                            ArrayList<GardenList> result = new Gson().fromJson(o.getString("GardenList"),
                                    new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                            // A null or empty page is reported as requestError(null) instead of an
                            // empty setupList, so asking for a page past the last one yields the
                            // error callback and no list.
                            if (result != null && result.size() > 0) {
                                mView.setupList(result);
                            } else {
                                mView.requestError(null);
                            }
                        } catch (JSONException e) {
                            mView.requestError("连接服务器失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.requestError(message);
                    }
                }));
    }

    /**
     * 显示分类dialog
     *
     * @param context       上下文
     * @param allClassifyvo 分类属性
     */
    public void showClassDialog(Context context, ArrayList<NewClassify> allClassifyvo) {
        // The dialog is built on the first call and then reused, so context and allClassifyvo are
        // read only once; later calls with a different list still show the original options until
        // detachView clears the field.
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog(context, allClassifyvo);
            classifyDialog.setClassifySelectListener(new ClassifyDialog.ClassifySelectListener() {
                @Override
                public void classifySelect(ArrayList<String> selectResult) {
                    // The selection goes to the view, and the dialog closes only after the view
                    // has received it.
                    mView.addHouseResouse(selectResult);
                    classifyDialog.dismiss();
                }
            });
        }
        classifyDialog.show();
    }

    /**
     * 获取分类列表
     */
    public void getClassifyList() {
        // Items are stored in CacheStorage, the same store ResourceBatchPresenter.showClassDialog
        // reads its dialog options from.
        mIHttpRequest.getClassifyList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; the view gets no other callback.
                        mView.showToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // The status check runs before parsing, so an error reply shows its
                            // msg toast.
                            if (json.getInt("status") == 200) {
                                ArrayList<NewClassify> items = new Gson().fromJson(json.getString("newClassify"),
                                        new TypeToken<ArrayList<NewClassify>>() {
                                        }.getType());
                                cacheStorage.setClassifyList(items);
                                mView.attrbuteSuccess(items);
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON or lacks "status" or "newClassify" is
                            // only logged, and the view gets nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The single id pair is wrapped in the list that getNewAttribute takes; the 1 is passed as
     * given.
     */
    public void getAttribute(int id, int gardenId) {
        ArrayList<AttReq> attReq = new ArrayList<>();
        attReq.add(new AttReq(id, gardenId));
        addSubscription(mIHttpRequest.getNewAttribute(attReq, 1)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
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
                            JSONObject json = new JSONObject(s);
                            ArrayList<AttributResponse> result = new Gson().fromJson(json.getString("AttReqArr"),
                                    new TypeToken<ArrayList<AttributResponse>>() {
                                    }.getType());
                            // One toast per entry whose status is not 200, each with the top-level
                            // msg, and nothing on success: three entries with two failures show
                            // the same toast twice.
                            for (int i = 0; i < result.size(); i++) {
                                AttributResponse attr = result.get(i);
                                if (attr.status != 200) {
                                    mView.showToast(json.optString("msg", ""));
                                }
                            }
                        } catch (JSONException e) {
                            mView.showToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 创建新的楼盘资源
     *
     * @param gardenSource 楼盘
     * @param classify     分类列表
     */
    public void newGardenSource(Map<String, GardenList> gardenSource, ArrayList<String> classify) {
        // Only the gardenId of each map value is sent; the keys are ignored. The list is final
        // because onNext reads it again to log one analytics event per id.
        final ArrayList<String> gardenIdList = new ArrayList<>();
        for (GardenList model : gardenSource.values()) {
            gardenIdList.add(model.getGardenId());
        }
        // The request type is fixed at 0 for every call.
        int type = 0;
        addSubscription(mIHttpRequest.newGardenSource(gardenIdList, classify, type)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.requestError("网络加载失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Statuses 200, 202 and 499 all count as done. With two gardens and
                            // 202, two "GardenSourceType" events are logged, "部分楼盘添加成功" is shown,
                            // then addSuccess runs; any other status goes to requestError with the
                            // server msg.
                            if (json.getInt("status") == 200 || json.getInt("status") == 202 || json.getInt("status") == 499) {
                                for (String id : gardenIdList) {
                                    HashMap<String, String> param = new HashMap<>();
                                    // Each event gets the time the reply arrived, formatted to the
                                    // minute.
                                    param.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                                    param.put("GardenId", id);
                                    MobclickAgent.onEvent(mContext, "GardenSourceType", param);
                                }
                                if (json.getInt("status") == 499) {
                                    mView.showToast("该楼盘已在您的屋店里啦");
                                } else if (json.getInt("status") == 202) {
                                    mView.showToast("部分楼盘添加成功");
                                } else {
                                    mView.showToast(json.optString("msg", ""));
                                }
                                // addSuccess runs after the toast for all three accepted statuses,
                                // including 499 where the gardens were already present.
                                mView.addSuccess();
                            } else {
                                mView.requestError(json.optString("msg", ""));
                            }
                        } catch (Exception e) {
                            mView.requestError("连接服务器失败");
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // Clearing the field makes the next showClassDialog build a new dialog with the new
        // context. The old dialog is dismissed first.
        if (classifyDialog != null && classifyDialog.isShowing()) {
            classifyDialog.dismiss();
        }
        classifyDialog = null;
        super.detachView();
    }
}
