/*
 * Adds a garden to the user's store under one or more classifies, letting the user pick them from
 * a ClassifyDialog first. getClassList records the garden id, fetches the classify list or reuses
 * a cached one, and opens the dialog. Confirming a choice in the dialog, or getting an empty list
 * from the server, leads to addHouseInStore, which sends the request and reports the outcome as a
 * toast; accepted statuses also log an analytics event. The classify list, the dialog and the
 * current garden id are fields shared across calls, so the dialog always acts on the id passed to
 * getClassList most recently.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.ClassifyDialog;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.house.GardenResourceDetailView;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GardenResourceDetailPresenter extends BasePresenterBiz<GardenResourceDetailView> {

    private IHttpRequest request;
    /**
     * Used to build the dialog, and set to null in detachView so the presenter no longer holds the
     * activity.
     */
    private Activity mActivity;
    /**
     * Cached classify list. A null or empty value makes the next getClassList fetch again.
     */
    private ArrayList<NewClassify> classList;
    private ClassifyDialog classifyDialog;
    /**
     * Written by every getClassList call and read later, both by the dialog's listener and by the
     * empty-list fallback.
     */
    private String gardenId;

    public GardenResourceDetailPresenter(Activity context) {
        mActivity = context;
        request = IHttpRequest.getInstance();
    }

    @Override
    public void detachView() {
        super.detachView();
        mActivity = null;
    }

    public void getClassList(String id) {
        // This is stored before branching because the dialog's listener reads this field when the
        // user confirms, not the argument.
        gardenId = id;
        // Any non-empty list from an earlier successful fetch is reused without a network call.
        if(classList!=null && classList.size() > 0){
            showClassDialog(mActivity,classList);
        }else {
            // Progress is hidden in onCompleted and in onError, not in onNext.
            mView.showProgress();
            addSubscription(request.getClassifyList()
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            mView.showToast("网络加载失败");
                            mView.hideProgress();
                        }

                        @Override
                        public void onNext(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Any other status shows the server's msg, or empty text when msg
                                // is absent. A body that is not JSON, or that lacks newClassify,
                                // is only printed.
                                if (jsonObject.getInt("status") == 200) {
                                    Gson gson = new Gson();
                                    classList = gson.fromJson(jsonObject.getString("newClassify"), new TypeToken<ArrayList<NewClassify>>() {
                                    }.getType());
                                    if (classList != null && classList.size() > 0) {
                                        showClassDialog(mActivity, classList);
                                    } else {
                                        // With no classifies available, the garden is still added,
                                        // using the single id "-1" as its classify list.
                                        ArrayList<String> classifyIds = new ArrayList<>();
                                        classifyIds.add("-1");
                                        addHouseInStore(gardenId, classifyIds);
                                    }
                                } else {
                                    mView.showToast(jsonObject.optString("msg", ""));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        }
    }

    /**
     * The dialog and its listener are built once, from the first list. Later calls only show the
     * existing dialog again.
     */
    private void showClassDialog(Activity context, ArrayList<NewClassify> classList) {
        if (classifyDialog == null) {
            classifyDialog = new ClassifyDialog(context, classList);
            classifyDialog.setClassifySelectListener(new ClassifyDialog.ClassifySelectListener() {
                @Override
                public void classifySelect(ArrayList<String> selectClassList) {
                    // Uses the gardenId field, which holds the id from the latest getClassList,
                    // and dismisses the dialog only after the request has been started.
                    addHouseInStore(gardenId, selectClassList);
                    classifyDialog.dismiss();
                }
            });
        }
        classifyDialog.show();
    }

    /**
     * Wraps the single garden id in a list and sends it along with the chosen classify ids and a
     * fixed 1.
     */
    public void addHouseInStore(String gardenId, ArrayList<String> classifyIds) {

        ArrayList<String> gardenIds = new ArrayList<>();
        gardenIds.add(gardenId);
        addSubscription(request.newGardenSource(gardenIds, classifyIds, 1)
                .compose(TransformerUtils.<String>switchSchedulers()).subscribe(new Subscriber<String>() {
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
                    JSONObject jsonObject = new JSONObject(s);
                    // Statuses 200, 202 and 499 all log a GardenSourceType event carrying the
                    // current time and the garden id, then pick a message. 499 says the garden is
                    // already in the store, 202 says only part was added, and 200 shows the server
                    // msg. Any other status shows msg without logging anything.
                    if (jsonObject.getInt("status") == 200 || jsonObject.getInt("status") == 202 || jsonObject.getInt("status") == 499) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("date", DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
                        map.put("GardenId", gardenId);
                        MobclickAgent.onEvent(Utils.context, "GardenSourceType", map);
                        if (jsonObject.getInt("status") == 499) {
                            mView.showToast("该楼盘已在您的屋店里啦");
                        } else if (jsonObject.getInt("status") == 202) {
                            mView.showToast("部分楼盘添加成功");
                        } else {
                            mView.showToast(jsonObject.optString("msg", ""));
                        }
                    } else {
                        mView.showToast(jsonObject.optString("msg", ""));
                    }
                } catch (Exception e) {
                    mView.showToast("连接服务器失败");
                    e.printStackTrace();
                }
            }
        }));
    }

}
