/*
 * Drives a screen that changes or appeals the account's mobile number, using a short-message code.
 * handlerVerifyByMsg must succeed first: it stores the session values from the reply and starts a
 * 60-second countdown. handlerCheckMobile, handlerModifyMobile and handlerAppealMobile all refuse
 * to run until those values exist. Results reach the screen only through the LiveData getters, and
 * each getter must be called before the matching request returns. This is because the callbacks
 * write to the fields directly.
 */
package com.renbevo.wula.viewmodel;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.UserRepository;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * describe:重置手机号
 */
public class ModifyModifyViewModel extends BaseViewModel {
    public static final int TYPE_BIND = 9;//绑定
    public static final int TYPE_CHECK = 4;//修改

    /**
     * Recreated on each successful code request. stopDownTimer cancels it and clears the reference
     * so a finished screen stops receiving ticks.
     */
    private TimeCount timeCount;//计时器
    private MutableLiveData<Long> countDownData;//倒计时数据
    private MutableLiveData<Boolean> modifySuccessDate;//重置手机号成功数据
    private MutableLiveData<String> checkMobileData;//验证手机号数据
    /**
     * Session token from the code-request reply, sent back with every later step. While it is null
     * or empty, the three follow-up handlers only show a toast.
     */
    private String sessionMsg;
    /**
     * Sent alongside sessionMsg to the same three follow-up requests.
     */
    private String execName;

    /**
     * 获取倒计时数据
     *
     * @return
     */
    public MutableLiveData<Long> getCountDownData() {
        // Created lazily. TimeCount checks this field for null, so ticks are dropped until the
        // screen has asked for it.
        if (countDownData == null) {
            countDownData = new MutableLiveData<Long>();
        }
        return countDownData;
    }

    /**
     * 获取手机号验证成功数据
     *
     * @return
     */
    public MutableLiveData<String> getCheckData() {
        if (checkMobileData == null) {
            checkMobileData = new MutableLiveData<String>();
        }
        return checkMobileData;
    }

    /**
     * Both handlerModifyMobile and handlerAppealMobile write true here without creating it, so
     * this getter must run before either request completes.
     */
    public MutableLiveData<Boolean> getModifySuccessDate() {
        if (modifySuccessDate == null) {
            modifySuccessDate = new MutableLiveData<Boolean>();
        }
        return modifySuccessDate;
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     */
    public void handlerVerifyByMsg(String phone, int type) {
        showProgress();
        addSubscription(UserRepository.getInstance().verifyByMsg(phone, type)
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // getString throws when a key is absent, which skips startDownTimer,
                            // so the countdown only starts on a complete reply.
                            sessionMsg = jsonObject.getString("sessionmsg");
                            execName = jsonObject.getString("ExecName");
                            startDownTimer();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the progress indicator is hidden whether
                        // or not parsing succeeded.
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String msg, int errorCode) {
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));
    }

    /**
     * 验证手机号
     *
     * @param newMobile
     * @param authCode
     */
    public void handlerCheckMobile(String newMobile, String authCode) {
        // Guards against calling before a code was requested, since the request needs the session
        // values saved by handlerVerifyByMsg.
        if (TextUtils.isEmpty(sessionMsg)) {
            ToastUtils.showShortToast("请发送验证码");
            return;
        }
        showProgress();
        addSubscription(UserRepository.getInstance().modifyMobileStep(newMobile, sessionMsg, execName, authCode)
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // Posts the number that was checked, not the reply, and needs getCheckData
                        // to have been called first.
                        checkMobileData.postValue(newMobile);
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String msg, int errorCode) {
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));
    }

    /**
     * 重置手机号
     *
     * @param newMobile
     * @param authCode
     */
    public void handlerModifyMobile(String newMobile, String authCode) {
        if (TextUtils.isEmpty(sessionMsg)) {
            ToastUtils.showShortToast("请发送验证码");
            return;
        }
        showProgress();
        addSubscription(UserRepository.getInstance().modifyMobile(newMobile, sessionMsg, execName, authCode)
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        hideProgress();
                        modifySuccessDate.postValue(true);
                    }

                    @Override
                    protected void _onError(String msg, int errorCode) {
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));
    }

    /**
     * 申请重置手机号
     *
     * @param name            申诉人姓名
     * @param cardId          身份证号
     * @param phone           候补手机号
     * @param emil            候补邮箱
     * @param addressDetails  详细地址
     * @param content         申诉内容
     * @param cardImageFront  申诉人身份证正面图片
     * @param cardImageBack   申诉人身份证反面图片
     * @param requestorMobile 申请人手机号
     */
    public void handlerAppealMobile(String name, String cardId, String phone, String emil, String addressDetails, String content, String cardImageFront, String cardImageBack, String requestorMobile) {
        if (TextUtils.isEmpty(sessionMsg)) {
            ToastUtils.showShortToast("请发送验证码");
            return;
        }
        showProgress();
        // Both images are compressed and Base64-encoded on an io thread before the request is
        // built, so the screen stays responsive.
        addSubscription(Observable.defer(new Func0<Observable<String>>() {
            // Because of defer, this body runs at subscription time, so the file compression
            // happens on the io thread chosen by subscribeOn.
            @Override
            public Observable<String> call() {
                String cardFront = SignatureUtils.compressFileToBase64(cardImageFront);
                String cardBack = SignatureUtils.compressFileToBase64(cardImageBack);
                return UserRepository.getInstance().appealMobile(name, cardId, phone, emil, addressDetails, content, cardFront, cardBack, sessionMsg, execName, requestorMobile);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("请求失败，请稍后重试");
                        hideProgress();
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Statuses 200 and 201 both count as success. Any other status leaves
                            // the LiveData untouched, but the server's msg is still shown below.
                            if (object.getInt("status") == 200 || object.getInt("status") == 201) {
                                // setValue is used rather than postValue because observeOn
                                // delivers this callback on the main thread.
                                modifySuccessDate.setValue(true);
                            }
                            ToastUtils.showShortToast(object.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败，请稍后重试");
                        }
                        hideProgress();
                    }
                }));
    }

    /**
     * 启动倒计时
     */
    public void startDownTimer() {
        // 60 seconds counting down in 1-second steps. The type argument is passed as null.
        timeCount = new TimeCount(60 * 1000, 1000, null);
        timeCount.start();
    }

    /**
     * 停止倒计时
     */
    public void stopDownTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    class TimeCount extends CountDownTimer {

        private String type;

        public TimeCount(long millisInFuture, long countDownInterval, String type) {
            super(millisInFuture, countDownInterval);
            this.type = type;
        }

        @Override
        public void onFinish() {
            if (countDownData != null) {
                // Posts 0 at the end so the screen can tell the countdown is over.
                countDownData.postValue(0L);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,980 ms remaining is shown as 59.
            long time = millisUntilFinished / 1000;
            if (countDownData != null) {
                countDownData.postValue(time);
            }
        }
    }
}
