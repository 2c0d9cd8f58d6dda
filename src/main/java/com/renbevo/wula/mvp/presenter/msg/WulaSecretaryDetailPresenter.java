/*
 * Loads the detail of one secretary message and shows it. GetMessageDetail registers its request
 * with addSubscription and passes it through TransformerUtils.switchSchedulers. The JSON payload
 * is mapped onto a Sectetary with Gson and given to the view, and any error message is shown as a
 * toast.
 */
package com.renbevo.wula.mvp.presenter.msg;

import android.content.Context;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Sectetary;
import com.renbevo.wula.mvp.view.msg.WulaSecretaryDetailView;

import org.json.JSONObject;

/**
 * Description :秘书详情
 */
public class WulaSecretaryDetailPresenter extends BasePresenterBiz<WulaSecretaryDetailView> {
    private IHttpRequest mIHttpRequest;

    /**
     * The Context is ignored; only the shared IHttpRequest instance is kept.
     */
    public WulaSecretaryDetailPresenter(Context mContext){
        mIHttpRequest = IHttpRequest.getInstance();
    }


    public void GetMessageDetail(int messageId){


        addSubscription(mIHttpRequest.getMessageDetail(messageId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void _onNext(JSONObject data) {
                      // The data object is turned back into text so Gson can map its fields onto
                      // Sectetary.
                      Sectetary sectetary = new Gson().fromJson(data.toString(), Sectetary.class);
                        mView.setupView(sectetary);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }
}
