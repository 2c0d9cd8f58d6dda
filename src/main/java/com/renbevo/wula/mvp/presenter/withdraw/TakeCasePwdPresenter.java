/*
 * Sends a money amount and a password through insertWdBill and reports the outcome to a
 * TakeCasePwdView. On success it saves a true flag in shared preferences under a key tied to the
 * current day, then calls the view's success. On error it toasts the message. The subscription
 * goes to the base class through addSubscription.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import android.content.Context;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.withdraw.TakeCasePwdView;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import rx.Subscription;

public class TakeCasePwdPresenter extends BasePresenterBiz<TakeCasePwdView> {
    private IHttpRequest request;
    /**
     * Held so the success callback can write to shared preferences.
     */
    private Context mContext;

    public TakeCasePwdPresenter(Context mContext) {
        this.mContext = mContext;
        request = IHttpRequest.getInstance();
    }

    public void takecase(String money, String pwd) {
        Subscription subscription = request.insertWdBill(money, pwd)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // The pattern gives eight digits for year, month and day in the default
                        // time zone, so the key changes each calendar day and another success that
                        // day rewrites the same flag.
                        String formatStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
                        SharedPreferencesUtils.saveBoolean(mContext, "take_case" + formatStr, true);
                        mView.success();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                });
        addSubscription(subscription);
    }

}
