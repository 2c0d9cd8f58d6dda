/*
 * Runs the change-phone-number screen. It requests SMS codes for the old and the new number,
 * submits the change, and runs a separate resend countdown for each. The type string given to
 * getVerifyByMsg picks which of the two timers starts and which set of view callbacks
 * (timeOnTick/timeOnFinish or the ...2 variants) gets its ticks. Both session/exec-name pairs
 * returned to the view must be passed back into updateMoblie, and detachView cancels both timers.
 */
package com.renbevo.wula.mvp.presenter.login;

import android.content.Context;
import android.os.CountDownTimer;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.login.ModifyNumView;
import com.renbevo.wula.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class ModifyNumPresenter extends BasePresenterBiz<ModifyNumView> {
    private Context mContext;
    private IHttpRequest mIHttpRequest;
    private CacheStorage cacheStorage;
    private TimeCount timeCount1;
    private TimeCount timeCount2;
    private String mType;


    public ModifyNumPresenter(Context context) {
        mContext = context;
        mIHttpRequest = IHttpRequest.getInstance();
        cacheStorage = CacheStorage.getInstance();
    }

    /*
    获取验证码
     */
    public void getVerifyByMsg(String mobile, int sendType, int userType,String type) {
        // The view callback and the countdown run only on a successful response, which carries the
        // send time in milliseconds and the same type; an error response only shows the server
        // message as a toast.
        addSubscription(mIHttpRequest.verifyByMsg(mobile, sendType, userType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            mType = type;
                            // getString throws if either field is missing, so the catch below
                            // skips both the view callback and the countdown.
                            String sessionmsg = object.getString("sessionmsg");
                            String ExecName = object.getString("ExecName");
                            long time = System.currentTimeMillis();
                            mView.getVerifySuccess(sessionmsg, ExecName, time,type);
                            // Any type other than exactly "old" (case-sensitive) is treated as the
                            // new number and drives the second timer.
                            if(type.equals("old")){
                                startDownTimer(type);
                            }else{
                                startDownTimer2(type);
                            }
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
     * The old and new session/exec pairs must come from the two getVerifyByMsg calls made with the
     * matching type.
     */
    public void updateMoblie(final String mobile, final String code, String oldSession,
                             String oldExecName, String newCode, String newSession,
                             String newExecName, String newMobile){
        addSubscription(mIHttpRequest.UpdateMoblie(mobile,code,oldSession,oldExecName,newCode,newSession,newExecName,newMobile)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        //清空本地存储的信息
                        SharedPreferencesUtils.remove(mContext,"code_exname");
                        // These are the code_ keys that ModifyPwdPresenter.getVerifyByMsg writes;
                        // code_time is not removed here.
                        SharedPreferencesUtils.remove(mContext,"code_session");
                        SharedPreferencesUtils.remove(mContext,"code_mobile");
                        // The cached user is changed and pushed back so UserLiveData observers see
                        // the number, which is taken from the mobile argument.
                        UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
                        userEntity.mobile = mobile;
                        UserLiveData.getInstance().updateUserInfo(userEntity);
                        mView.modifySuccess(mobile);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }


    /**
     * The last delay argument replaces the 60000 ms default, e.g. startDownTimer("old", 30000,
     * 10000) counts 10 s; each call stores a new one-second-tick timer in timeCount1.
     */
    public void startDownTimer(String type,int... delay) {
        int time = 60000;
        for (int i : delay) {
            time = i;
        }
        timeCount1=new TimeCount(time, 1000,type);
        timeCount1.start();
    }

    public void startDownTimer2(String type,int... delay) {
        int time = 60000;
        for (int i : delay) {
            time = i;
        }
        timeCount2=new TimeCount(time, 1000,type);
        timeCount2.start();
    }




    public void stopDownTimer() {
        if (timeCount1 != null) {
            timeCount1.cancel();
            timeCount1 = null;
        }
    }

    public void stopDownTimer2() {
        if (timeCount2 != null) {
            timeCount2.cancel();
            timeCount2 = null;
        }
    }


    /**
     * The type fixed at construction sends every tick and the finish to one of the two view
     * callback sets.
     */
    class TimeCount extends CountDownTimer {
        private String type;

        public TimeCount(long millisInFuture, long countDownInterval,String type) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.type = type;
        }

        @Override
        public void onFinish() {
            if(type.equals("old")){
                mView.timeOnFinish();
            }else {
                mView.timeOnFinish2();
            }
        }// 计时完毕时触发

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors to whole seconds, e.g. 59500 ms left shows 59.
            long time = millisUntilFinished / 1000;
            if(type.equals("old")){
                mView.timeOnTick(time);
            }else{
                mView.timeOnTick2(time);
            }
        }

    }

    /**
     * Both timers are cancelled before super.detachView so no tick or finish reaches the view once
     * it is detached.
     */
    @Override
    public void detachView() {
        stopDownTimer();
        stopDownTimer2();
        super.detachView();
    }

}
