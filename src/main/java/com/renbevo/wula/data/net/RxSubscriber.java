/*
 * Turns each raw reply string into a JSON result and routes it. Status 200 goes to _onNext. Any
 * other status and most stream errors go to _onError with a display message and a status, where 0
 * marks client-side failures. RxjavaFlatmapThrowable errors go instead to _onFlatmap, which does
 * nothing unless overridden.
 */
package com.renbevo.wula.data.net;

import com.renbevo.wula.utils.CommonUtil;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {


    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        try {
            JSONObject result = new JSONObject(t.toString());
            int status = result.optInt("status");
            // optInt gives 0 for a missing or non-numeric status, which falls to the last branch.
            if (status == 200) {
                _onNext(result);
            } else if (status == 403 || status == 504) {
                _onError("请求失败，请稍后再试...", status);
            } else {
                _onError(result.optString("msg", "请求失败，请稍后再试..."), status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            _onError("请求失败，请稍后再试...", 0);
        }
    }

    /**
     * 请求成功
     * @param result
     */
    protected abstract void _onNext(JSONObject result);

    /**
     * 请求异常处理
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        try {
            // Connectivity is checked first, so with no network even a timeout reports the
            // no-network message.
            if (!CommonUtil.checkNetWorkStatus()) {
                _onError("网络未连接,请检查网络", 0);
            } else if (e instanceof SocketTimeoutException) {
                RetrofitUtils.getInstance().setBackupUrl();
                _onError("网络超时,请稍后重试", 0);
            } else if (e instanceof RxjavaFlatmapThrowable) {
                _onFlatmap((RxjavaFlatmapThrowable) e);
            } else {
                _onError("请求失败，请稍后再试..", 0);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            _onError("请求失败，请稍后再试..", 0);
        }
    }
    protected abstract void _onError(String msg, int status);

    protected void _onFlatmap(RxjavaFlatmapThrowable e) {

    }
}
