/*
 * Submits a relation update for one report order and reports whether the server accepted it.
 * updateReportByA receives the action type, the order id and the Relation list, with every other
 * argument null. The raw reply is parsed here. Only the first reCustList entry decides between
 * updateSuccess and a toast of the reply's top-level msg.
 */
package com.renbevo.wula.mvp.presenter.custom;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.ReCustList;
import com.renbevo.wula.entity.Relation;
import com.renbevo.wula.mvp.view.custom.RelateCustomView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscriber;

public class RelateCustomPresenter extends BasePresenterBiz<RelateCustomView> {
    private IHttpRequest mIHttpRequest;

    public RelateCustomPresenter(Context mContext) {
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * actionType and roId are the first two arguments of the request, and param is the last; the
     * fifteen in between are null.
     */
    public void updateReportByA(int actionType, int roId, ArrayList<Relation>param) {
        addSubscription(mIHttpRequest.updateReportByA(actionType, roId, null, null, null, null, null, null, null, null, null
                , null, null, null, null, null, param)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error gives one fixed toast, and the Throwable is not
                        // inspected.
                        mView.showToast("网络连接失败");
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json=new JSONObject(s);
                            ArrayList<ReCustList> list=new Gson().fromJson(json.getString("reCustList"),new TypeToken<ArrayList<ReCustList>>(){
                            }.getType());
                            // An empty reCustList throws on get(0), and the catch below only
                            // prints it, so the view gets neither success nor a toast. With
                            // several entries, statuses after the first are ignored.
                            if(list.get(0).status==200){
                                mView.updateSuccess();
                            }else{
                                mView.showToast(json.optString("msg",""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }
}
