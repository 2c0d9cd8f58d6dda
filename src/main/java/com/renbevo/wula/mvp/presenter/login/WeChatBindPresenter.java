/*
 * Binds a WeChat login to a phone number. getVerifyByMsg requests an SMS code and starts a resend
 * countdown, and bindWechat submits the code with the WeChat openid and unionId. The bind runs as
 * two chained requests: a login whose status decides whether to go on, then a user-detail fetch
 * whose JSON becomes the logged-in user. Failures in the first step show a fixed toast through the
 * flatMap error hook, and other errors show the server's message. Detaching the view cancels the
 * countdown.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.RxjavaFlatmapThrowable;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.login.WeChatBindView;
import com.renbevo.wula.utils.GsonConvert;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class WeChatBindPresenter extends BasePresenterBiz<WeChatBindView> {
    private IHttpRequest request;

    public WeChatBindPresenter(Context context) {
        request = IHttpRequest.getInstance();
    }

    public void getVerifyByMsg(String Mobile, final int SendType) {
        // The third argument is fixed at 6 here, while the other presenters take it from the
        // caller.
        addSubscription(request.verifyByMsg(Mobile, SendType, 6)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // A missing field makes getString throw; the catch then shows a
                            // generic retry toast and no countdown starts.
                            String sessionmsg = object.getString("sessionmsg");
                            String ExecName = object.getString("ExecName");
                            mView.getVerifySuccess(sessionmsg, ExecName);
                            startDownTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast("请求失败，请稍后重试...");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    public void bindWechat(String Mobile, String Vcode, String SessionMsg, String ExecName, String openid, String unionId) {
        addSubscription(request.loginUserByWeChat(Mobile, Vcode, SessionMsg, ExecName, openid, unionId)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optInt("status") == 200) {
                                // The session id is stored before getUserByADetail is called to
                                // build the second request.
                                UserLiveData.getInstance().setSessionId(object.optString("sessionid"));
                                return request.getUserByADetail();
                            } else {
                                return Observable.error(new RxjavaFlatmapThrowable(object));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON is wrapped together with the raw
                            // string and the parse exception.
                            return Observable.error(new RxjavaFlatmapThrowable(s, e));
                        }
                    }
                })
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onFlatmap(RxjavaFlatmapThrowable e) {
                        mView.showToast("连接失败,请稍后重试");
                    }

                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // The detail reply is mapped to UserEntity with Gson; if the
                            // conversion or the login throws, the exception is only printed and
                            // bindSuccess is not called.
                            UserEntity userEntity = GsonConvert.fromJson(object.toString(), UserEntity.class);
                            UserLiveData.getInstance().login(userEntity);
                            mView.bindSuccess();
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

    private TimeCount timecount;

    /**
     * The last delay argument replaces the 60000 ms default; each call creates and starts a new
     * TimeCount in timecount.
     */
    public void startDownTimer(int... delay) {
        int time = 60000;
        for (int i : delay) {
            time = i;
        }
        timecount = new TimeCount(time, 1000);
        timecount.start();
    }

    public void stopDownTimer() {
        if (timecount != null) {
            timecount.cancel();
            timecount = null;
        }
    }

    @Override
    public void detachView() {
        // The countdown is cancelled before super.detachView so it cannot call the view
        // afterwards.
        stopDownTimer();
        super.detachView();
    }

    class TimeCount extends CountDownTimer {
        //计时器
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mView.timeOnFinish();
        }// 计时完毕时触发

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Floors to whole seconds, e.g. 30999 ms left reports 30.
            long time = millisUntilFinished / 1000;
            mView.timeOnTick(time);
        }

    }
}
