/*
 * Base for the app's view models. It gathers Rx subscriptions and unsubscribes them when the model
 * is cleared, and it reports to the screen through LiveData. Errors become a message in
 * showExceptionData, chosen by network state and throwable type. Progress is signalled either to
 * an optional callback or to a lazily made LiveData.
 */
package com.renbevo.wula.base;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.RxjavaFlatmapThrowable;
import com.renbevo.wula.utils.CommonUtil;

import java.net.SocketTimeoutException;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseViewModel extends ViewModel {

    //liveData
    public MutableLiveData<Boolean> showProgressObserve;
    public MutableLiveData<String> showExceptionData = new MutableLiveData<>();

    /**
     * Set by the owning screen; when none is set, showProgress and hideProgress do nothing.
     */
    private Action1<Boolean> progressAction;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public MutableLiveData<String> getShowExceptionData() {
        return showExceptionData;
    }

    /***
     * 内部使用
     */
    protected CompositeSubscription getSubscriptions() {
        return mSubscriptions;
    }

    public MutableLiveData<Boolean> getShowProgress() {
        // Created on first request, so sendProgressDialog posts nothing until an observer has
        // asked for this LiveData.
        if(showProgressObserve == null){
            showProgressObserve = new MutableLiveData<>();
        }
        return showProgressObserve;
    }
    public void setProgressAction(Action1<Boolean> action){
        this.progressAction = action;
    }

    public void showProgress(){
        if(progressAction!=null)
            progressAction.call(true);
    }

    public void hideProgress() {
        if(progressAction!=null)
            progressAction.call(false);
    }

    public void addSubscription(Subscription mSubscription) {
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }
        mSubscriptions.add(mSubscription);
    }

    public void setThrowableValue(String msg){
        // A null or empty msg falls back to the generic failure text, so observers never receive
        // an empty message.
        if(!TextUtils.isEmpty(msg)){
            showExceptionData.setValue(msg);
        }else {
            showExceptionData.setValue("请求失败，请稍后再试..");
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike sendProgressDialog, which
     * uses postValue.
     */
    public void setThrowableValue(Throwable throwable){
        try {
            // A missing connection is reported before the error type is looked at; with a
            // connection, a socket timeout also calls setBackupUrl on the Retrofit helper before
            // the timeout text is reported.
            if(!CommonUtil.checkNetWorkStatus()){
                showExceptionData.setValue("网络未连接,请检查网络");
            }else {
                if(throwable instanceof SocketTimeoutException){
                    RetrofitUtils.getInstance().setBackupUrl();
                    showExceptionData.setValue("网络超时,请稍后重试");
                }else if(throwable instanceof RxjavaFlatmapThrowable){
                    showExceptionData.setValue(((RxjavaFlatmapThrowable) throwable).getMsg());
                }else {
                    showExceptionData.setValue("请求失败，请稍后再试..");
                }
            }
        } catch (Exception e) {
            // Any exception while checking the network or reading the message falls back to the
            // generic failure text.
            e.printStackTrace();
            showExceptionData.setValue("请求失败，请稍后再试..");
        }

    }

    public void sendProgressDialog(boolean isShow){
        if (showProgressObserve != null) {
            showProgressObserve.postValue(isShow);
        }
    }

    @Override
    protected void onCleared() {
        if (mSubscriptions != null) {
            // Cancels every pending request so that none delivers to a screen after the model is
            // gone.
            mSubscriptions.clear();
        }
        super.onCleared();
    }
}
