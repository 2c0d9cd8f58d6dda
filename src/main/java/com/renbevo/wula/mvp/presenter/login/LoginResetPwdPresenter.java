/*
 * Drives the reset-password screen: requesting a verification code, submitting the new password
 * and running the resend countdown. getVerifyByMsg stores the code's session token, exec name,
 * send time and mobile in SharedPreferences and passes token and exec name to the ResetPwdView.
 * resetPwd sends them back with the new and confirmed password, and on success removes the stored
 * code data. The countdown is a nested CountDownTimer that reports whole seconds and is stopped
 * when the view detaches.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.login.ResetPwdView;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class LoginResetPwdPresenter extends BasePresenterBiz<ResetPwdView> {

    /**
     * Used here only as the context for SharedPreferencesUtils.
     */
    private Context mContext;
    private TimeCount timeCount;
    private IHttpRequest iHttpRequest;

    public LoginResetPwdPresenter(Context context) {
        mContext = context;
        iHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * 重设密码-获取验证码
     */
    public void getVerifyByMsg(final String mobile, int verifyModel, int codeType) {
        addSubscription(iHttpRequest.verifyByMsg(mobile, verifyModel, codeType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            // optString with an empty default means a missing key does not throw.
                            // Empty values are saved and the success path still runs, unlike the
                            // register presenter, which uses getString.
                            String strMsg = object.optString("sessionmsg", "");
                            String strExecName = object.optString("ExecName", "");
                            SharedPreferencesUtils.saveLong(mContext, "code_time", System.currentTimeMillis());
                            SharedPreferencesUtils.saveString(mContext, "code_session", strMsg);
                            SharedPreferencesUtils.saveString(mContext, "code_exname", strExecName);
                            SharedPreferencesUtils.saveString(mContext, "code_mobile", mobile);
                            mView.getVerifySuccess(strMsg, strExecName);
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

    /**
     * 重设密码-提交
     *
     * @param verify_type     验证方式
     * @param mobile          手机号
     * @param msg_password    新密码
     * @param sessionmsg      短信session
     * @param verifycode      验证码
     * @param execname        语音广播名
     * @param confirmpassword 确认密码
     */
    public void resetPwd(int verify_type, String mobile, String msg_password, String sessionmsg, String verifycode, String execname, String confirmpassword) {
        // The arguments go to resetPwd in the same order as this method's parameters.
        addSubscription(iHttpRequest.resetPwd(verify_type, mobile, msg_password, sessionmsg, verifycode, execname, confirmpassword)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // Once the reset succeeds, the code's session, exec name and mobile are
                        // removed; code_time stays in place.
                        SharedPreferencesUtils.remove(mContext, "code_session");
                        SharedPreferencesUtils.remove(mContext, "code_exname");
                        SharedPreferencesUtils.remove(mContext, "code_mobile");
                        mView.getPwdSuccess();
                        mView.showLongToast("重置密码成功!");
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * The duration rule matches the register presenter: no argument gives 60000 ms and several
     * keep the last. An existing timer is reused and started again, though, so a new duration only
     * applies while timeCount is null.
     */
    public void startDownTimer(int... mils) {
        int timeMills = 1000 * 60;
        for (int time : mils) {
            timeMills = time;
        }
        if (timeCount == null) {
            timeCount = new TimeCount(timeMills, 1000);
        }
        timeCount.start();
    }

    public void stopDownTimer() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    public void detachView() {
        stopDownTimer();
        super.detachView();
    }

    /**
     * Reports each tick to the view in whole seconds and signals when the countdown ends.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done
         *                          and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mView.timeOnFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 1999 ms remaining is reported as 1.
            long tick_seconds = millisUntilFinished / 1000;
            mView.timeOnTick(tick_seconds);
        }
    }
}
