/*
 * Drives the secretary message list: it fetches a page of messages and deletes single messages.
 * Each call registers its request with addSubscription, so the base presenter holds it. Results go
 * back to the SecretaryMessageView, and any server error becomes a toast.
 */
package com.renbevo.wula.mvp.presenter.msg;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.MsgList;
import com.renbevo.wula.mvp.view.msg.SecretaryMessageView;

import java.util.ArrayList;

import org.json.JSONObject;

public class WulaSecretaryPresenter  extends BasePresenterBiz<SecretaryMessageView>{
    private IHttpRequest mIHttpRequest;

    public WulaSecretaryPresenter(Context mContext){
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * Both the page index and the message id go to the server as given. Only the "MsgList" array
     * in the reply is used.
     */
    public void getMessageList(int pageIndex, String messageId) {
        addSubscription(mIHttpRequest.getMessageList(pageIndex, messageId)

                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // If "MsgList" is missing or cannot be parsed, the exception is
                            // printed and setupList is never called, so the list on screen stays
                            // as it was.
                            ArrayList<MsgList> msgListArrayList = new Gson().fromJson(data.getString("MsgList"), new TypeToken<ArrayList<MsgList>>() {}.getType());
                            mView.setupList(msgListArrayList);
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
     * Only notifyId goes to the server. Position is held in the closure and handed back on
     * success, so the view knows which row to remove. Nothing is removed when the request fails.
     */
    public void delMessage(final int position, final int notifyId){
        addSubscription(mIHttpRequest.delMessage(notifyId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void _onNext(JSONObject data) {
                        mView.delMessageSuccess(position, notifyId);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }) );
    }

}
