/*
 * Supports batch management of the user's own gardens. getHouseList pages through the saved
 * gardens, optionally limited to one classification. deleteHouse removes one garden from a
 * classification, and updateSource reassigns several gardens to new classifications. getAttribute
 * refreshes the classification list in CacheStorage, and showClassDialog builds its dialog from
 * that cache, so the cache should be filled before the dialog is first shown.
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
import com.renbevo.wula.dialog.ClassifyDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.resource.ResourceBatchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 类描述：批量操作presenter
 */

public class ResourceBatchPresenter extends BasePresenterBiz<ResourceBatchView> {
    /**
     * Built on first showClassDialog and reused for the life of the presenter.
     */
    private ClassifyDialog classifyDialog;   //分类显示对话框
    private IHttpRequest mIHttpRequest;
    private LocalStorage localStorage;
    private CacheStorage mCacheStorage;

    public ResourceBatchPresenter(Context context) {
        localStorage = LocalStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    /**
     * 显示分类dialog
     */
    public void showClassDialog(Context context) {
        if (classifyDialog == null) {
            // The options are read from the cache only here, so an empty or outdated cache at
            // first show stays in this dialog.
            classifyDialog = new ClassifyDialog(context, mCacheStorage.getClassifyList());
            classifyDialog.setClassifySelectListener(new ClassifyDialog.ClassifySelectListener() {
                @Override
                public void classifySelect(ArrayList<String> selectResult) {
                    // The selection goes back to the view through updateResouse; sending it to the
                    // server is left to updateSource.
                    mView.updateResouse(selectResult);
                    classifyDialog.dismiss();
                }
            });
        }
        classifyDialog.show();
    }

    public void getAttribute() {
        addSubscription(mIHttpRequest.getClassifyList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // Parsing runs before the status check, so a reply without
                            // "newClassify" throws and leaves the cache unchanged even with status
                            // 200; network errors are ignored by the empty onError.
                            ArrayList<NewClassify> items = new Gson().fromJson(json.getString("newClassify"),
                                    new TypeToken<ArrayList<NewClassify>>() {
                                    }.getType());
                            if (json.getInt("status") == 200) {
                                mCacheStorage.setClassifyList(items);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 获取我的楼盘
     */
    public void getHouseList(int page, String classify) {
        String cityName = localStorage.getCityName();
        float longitude = (float) localStorage.getLongitude();
        float latitude = (float) localStorage.getLatitude();
        HashMap<String, String> map = new HashMap<>();
        // The Classify filter is added only for a non-empty value; null or "" sends an empty map
        // and lists gardens of all classifications.
        if (!TextUtils.isEmpty(classify)) {
            map.put("Classify", classify);
        }
        // The page size is the literal 10 here.
        addSubscription(mIHttpRequest.getGardenSourceList(cityName, longitude, latitude, 10, page, map)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        try {
                            ArrayList<GardenList> result = new Gson().fromJson(res.getString("GardenList"),
                                    new TypeToken<ArrayList<GardenList>>() {
                                    }.getType());
                            // Parse failures and request errors give the view no callback, so a
                            // failed page simply never arrives.
                            mView.setupHouseList(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }

    /**
     * 删除楼盘
     *
     * @param gId      楼盘id
     * @param classId  楼盘分类
     * @param position
     */
    public void deleteHouse(final int position, final String gId, final String classId) {
        // The single garden id is wrapped in the list form delGardenSource takes.
        ArrayList<String> list = new ArrayList<>();
        list.add(gId);
        addSubscription(mIHttpRequest.delGardenSource(list, classId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        mView.showToast("删除成功!");
                        // position, gId and classId are echoed back unchanged so the view can
                        // remove the matching row; the toast text is fixed and does not come from
                        // the reply.
                        mView.deleteSuccess(position, gId, classId);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * 批量更新楼盘分类
     */
    public void updateSource(Map<Integer, String> selects, ArrayList<String> classify) {
        // Only the map values (garden ids) are sent, in the map's iteration order; the same list
        // is passed to updateSuccess so the view learns which gardens changed.
        final ArrayList<String> gardenList = new ArrayList<>(selects.values());
        addSubscription(mIHttpRequest.updateGardenSource(gardenList, classify)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        mView.updateSuccess(gardenList);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }
}
