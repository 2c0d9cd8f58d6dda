/*
 * Loads attribute option lists and area lists for the purchase intention form. getAttribute sends
 * a batch of AttReq and reports each successful entry back, keyed by the matching request's
 * avType. getAreaList passes the County list to the view and also stores it in the CacheStorage
 * singleton under the parent id. Both requests are composed with switchSchedulers and registered
 * with addSubscription.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.mvp.view.custom.PurchaseIntentionView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

public class PurchaseIntentionPresenter extends BasePresenterBiz<PurchaseIntentionView> {
    private IHttpRequest mIHttpRequest;
    /**
     * Shared CacheStorage singleton that receives each county list loaded by getAreaList.
     */
    private CacheStorage mCacheStorage;
    public PurchaseIntentionPresenter(Context mContext) {
        mIHttpRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    public void updateCustomer(String gidHash, String name, String mobile, String msg, String city, String r, String otherRemark, String otherRemarkVid, String dirtyRemark){
    }

    /**
     * attReqs is captured by the callback below and read again when the reply arrives, so it must
     * stay effectively final.
     */
    public void getAttribute(ArrayList<AttReq> attReqs){
        Subscription s = mIHttpRequest.getAttribute(attReqs)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("获取属性数据失败");
                    }
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json=new JSONObject(s);
                            ArrayList<AttributResponse> recode=new Gson().fromJson(json.getString("AttReqArr"),new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());
                            // The i-th response is paired with attReqs.get(i), so AttReqArr must
                            // follow request order and have no more entries than the request list.
                            for(int i=0;i<recode.size();i++){
                                if(recode.get(i).status==200){
                                    mView.getAttributeSuccuss(attReqs.get(i).avType,recode.get(i).Attribute);
                                }else{
                                    // A failed entry shows the top-level msg of the whole reply,
                                    // not a message of its own. Several failed entries therefore
                                    // show the same text once each.
                                    mView.showToast(json.optString("msg",""));
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
        addSubscription(s);
    }
    /**
     * parentId keys both the request and the cache entry, while level and flag are forwarded
     * unchanged.
     */
    public void getAreaList(int level, String parentId, int flag){
        Subscription s = mIHttpRequest.getAreaList(level,parentId,flag)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            ArrayList<County> County=new Gson().fromJson(result.getString("County"),new TypeToken<ArrayList<County>>() {
                            }.getType());
                            // The view is updated before the cache is written. If
                            // getAreaListSuccuss throws, the catch below is reached and the list
                            // is not cached.
                            mView.getAreaListSuccuss(County);
                            mCacheStorage.setCountyList(parentId,County);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    @Override
                    protected void _onError(String message, int status) {
                        mView.showToast(message);
                    }
                });
        addSubscription(s);
    }
}
