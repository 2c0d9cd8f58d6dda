/*
 * CountDownTimer subclass that forwards each tick as whole seconds left, plus the finish event, to
 * one optional listener. Ticks that fire before a listener is set are dropped.
 */
package com.renbevo.wula.utils;

import android.os.CountDownTimer;

/**
 * 验证码倒计时：每个间隔回调剩余秒数，结束时回调onFinish
 */
public class TimeCount extends CountDownTimer {

    private OnTimeCountListener mListener;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimeCountListener(OnTimeCountListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            // Integer division floors, so 59999 ms left reports 59.
            mListener.onTick(millisUntilFinished / 1000);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface OnTimeCountListener {
        void onFinish();

        void onTick(long time);
    }
}
