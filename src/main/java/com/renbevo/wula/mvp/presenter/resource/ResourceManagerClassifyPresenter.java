/*
 * Manages the user's classifications: create, update, delete and reload. Each request calls the
 * matching success method on mView when status is 200, otherwise toasts the server msg. A network
 * failure toasts "网络加载失败", and malformed JSON is only logged. getClassifyList numbers the entries,
 * caches them, posts ModifyClassifyEvent on RxBus and hands the list to the view. None of the
 * changing calls reload the list themselves.
 */
package com.renbevo.wula.mvp.presenter.resource;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.mvp.view.resource.ResourceManagerClassifyView;
import com.renbevo.wula.receiver.ModifyClassifyEvent;
import com.renbevo.wula.utils.RxBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 类描述：分类管理presenter
 */

public class ResourceManagerClassifyPresenter extends BasePresenterBiz<ResourceManagerClassifyView> {
    private final int TYPE = 1;
    private CacheStorage mCacheStorage;
    private IHttpRequest mIHttpRequest;

    public ResourceManagerClassifyPresenter(Context context) {
        mCacheStorage = CacheStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * 更新属性
     *
     * @param attrList 属性列表
     */
    public void updateClassify(ArrayList<NewClassify> attrList) {
        // The whole attrList is sent in one request; success only calls updateAttrSuccess and does
        // not touch the cache.
        addSubscription(mIHttpRequest.updateClassify(attrList)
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
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                mView.updateAttrSuccess();
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 删除分类
     *
     * @param classifyId 分类id
     */
    public void deleteClassify(int classifyId) {
        // Deletes by id only; the cached list keeps the removed entry until getClassifyList runs
        // again.
        addSubscription(mIHttpRequest.deleteClassify(classifyId)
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
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                mView.deleteClassifySuccess();
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 创建一个新的分类
     *
     * @param classifyName 分类名称
     */
    public void newClassify(String classifyName, int type) {
        // type is passed through from the caller unchanged.
        addSubscription(mIHttpRequest.newClassify(classifyName, type)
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
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                mView.newClassifySuccess();
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 获取分类列表
     */
    public void getClassifyList() {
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
                            JSONObject json = new JSONObject(s);
                            if (json.getInt("status") == 200) {
                                ArrayList<NewClassify> items = new Gson().fromJson(json.getString("newClassify"),
                                        new TypeToken<ArrayList<NewClassify>>() {
                                        }.getType());
                                if (items == null) {
                                    items = new ArrayList<NewClassify>();
                                }
                                // ncIndex is the 1-based position in the server's order: three
                                // items get 1, 2 and 3.
                                if (items.size() > 0) {
                                    for (int i = 0; i < items.size(); i++) {
                                        items.get(i).ncIndex = i + 1;
                                    }
                                }
                                // The list is cached before the placeholder is added, so with no
                                // classifications CacheStorage holds an empty list while the view
                                // receives one "未分类" entry.
                                mCacheStorage.setClassifyList(items);
                                if (items == null || items.size() == 0) {
                                    // The placeholder uses -1 for each numeric field.
                                    items.add(new NewClassify(-1, "未分类", -1, -1));
                                }
                                // The event is posted after the cache update, so listeners that
                                // read CacheStorage see the new list.
                                RxBus.getInstance().post(new ModifyClassifyEvent());
                                mView.getNewAttrSuccess(items);
                            } else {
                                mView.showToast(json.optString("msg", ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
