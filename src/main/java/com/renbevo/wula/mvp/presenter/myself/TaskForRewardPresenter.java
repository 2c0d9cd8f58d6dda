/*
 * Loads three separate pieces of the reward screen: the sign-in activity data, the sign-in record
 * and the sign-in money with total points. Each request is independent, is registered with
 * addSubscription and reports to its own TaskForRewardView method. newSignActivity reads the raw
 * response string with a plain Subscriber, and the other two use RxSubscriber and read fields from
 * the JSON payload.
 */
package com.renbevo.wula.mvp.presenter.myself;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.NewSign;
import com.renbevo.wula.entity.TaskForReward;
import com.renbevo.wula.mvp.view.myself.TaskForRewardView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscriber;

public class TaskForRewardPresenter extends BasePresenterBiz<TaskForRewardView> {


    /**
     * Sent as the first argument of getWalletByA.
     */
    private static final int TYPE = 2;
    private IHttpRequest iHttpRequest;

    public TaskForRewardPresenter(Context context) {
        iHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * Unlike the other requests, the raw string is parsed here directly. An empty string is
     * treated like a failed request and shows the same fixed message.
     */
    public void newSignActivity(){
        addSubscription(iHttpRequest.newSignActivity()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same fixed message is shown for every error, whatever its cause.
                        mView.showToast("请求失败，请稍后再试...");
                    }

                    @Override
                    public void onNext(String s) {
                        if(!TextUtils.isEmpty(s)){
                            NewSign newSign = new Gson().fromJson(s,NewSign.class);
                            mView.setupNewSignView(newSign);
                        }else{
                            mView.showToast("请求失败，请稍后再试...");
                        }

                    }
                })
        );


    }

    public void getSignRecord(){
        addSubscription(iHttpRequest.getSignRecord()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // Only the "signDateList" array is read. If it is missing or cannot be
                            // parsed, the error is printed and the record view is not updated.
                            ArrayList<TaskForReward> signDateList = new Gson().fromJson(data.getString("signDateList"), new TypeToken<ArrayList<TaskForReward>>(){}.getType());
                            mView.setupSignRecordView(signDateList);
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

    public void getWalletByA(){
        // TYPE, 10, 0 and null are sent as fixed arguments.
        addSubscription(iHttpRequest.getWalletByA(TYPE, 10, 0, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // optString falls back to "0" when "SignMoney" or "TotalPoints" is
                            // missing, so the view always gets two strings.
                            mView.setSignMoney(data.optString("SignMoney", "0"),data.optString("TotalPoints", "0"));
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
