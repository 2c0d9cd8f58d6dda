/*
 * Runs the password-reset flow. getVerifyByMsg asks for an SMS code, stores its session data and
 * request time in SharedPreferences, passes them to the view and starts a 60-second resend
 * countdown. resetPwd then submits the code, session and new password, and either reports success
 * or shows the server's error message. The single timer is reused across calls and is cancelled
 * when the view detaches.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.login.ModifyPwdView;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class ModifyPwdPresenter extends BasePresenterBiz<ModifyPwdView> {
    private IHttpRequest mIHttpRequest;
    private Context mContext;

    public ModifyPwdPresenter(Context context) {
        mContext = context;
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * Mobile is final because the anonymous subscriber saves it under code_mobile.
     */
    public void getVerifyByMsg(final String Mobile, int SendType, int UserType) {
        addSubscription(mIHttpRequest.verifyByMsg(Mobile, SendType, UserType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // optString with a default gives empty strings for missing fields
                            // instead of throwing, so empty values may be stored and passed on
                            // while the success toast still shows.
                            String sessionmsg = object.optString("sessionmsg", "");
                            String ExecName = object.optString("ExecName", "");
                            // Three of these code_ keys are removed by
                            // ModifyNumPresenter.updateMoblie after a successful number change.
                            SharedPreferencesUtils.saveLong(mContext, "code_time", System.currentTimeMillis());
                            SharedPreferencesUtils.saveString(mContext, "code_session", sessionmsg);
                            SharedPreferencesUtils.saveString(mContext, "code_exname", ExecName);
                            SharedPreferencesUtils.saveString(mContext, "code_mobile", Mobile);
                            mView.getVerifySuccess(sessionmsg, ExecName);
                            mView.showToast("验证码发送成功!");
                            startDownTimer();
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

    public void resetPwd(int SendType, String SessionMsg, String VcodeMsg, String ExecName,
                         String Userpwd, String cpassword, String expMobile) {
        addSubscription(mIHttpRequest.resetPwd(SendType, SessionMsg, VcodeMsg, ExecName, Userpwd, cpassword, expMobile)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // Success only triggers the view callback; nothing is stored locally.
                        mView.resetSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Shared by startDownTimer and stopDownTimer; null means no timer has been created since the
     * last stop.
     */
    private TimeCount timeCount;

    public void startDownTimer(int... delay) {
        int time = 60000;
        for (int i : delay) {
            time = i;
        }
        // An existing timer is reused, so a delay passed while timeCount is non-null is ignored
        // and start() reruns the first duration; a new duration only takes effect after
        // stopDownTimer.
        if (timeCount == null) {
            timeCount = new TimeCount(time, 1000);
        }
        timeCount.start();
    }

    public void stopDownTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }


    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mView.timeOnFinish();
        }// 计时完毕时触发

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Whole seconds remaining, floored: 1999 ms left shows 1.
            long time = millisUntilFinished / 1000;
            mView.timeOnTick(time);
        }

    }

    @Override
    public void detachView() {
        // Cancelling first keeps the countdown from calling the view after it is detached.
        stopDownTimer();
        super.detachView();
    }
}
