/*
 * Fetches the invite data and shows it on the ShareInviteView. The whole JSON payload is mapped
 * onto an InviteInfo with Gson, and any server error becomes a toast.
 */
package com.renbevo.wula.mvp.presenter.myself;

import android.content.Context;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.InviteInfo;
import com.renbevo.wula.mvp.view.myself.ShareInviteView;

import org.json.JSONObject;

public class ShareInvitePresenter extends BasePresenterBiz<ShareInviteView> {

    private IHttpRequest iHttpRequest;

    public ShareInvitePresenter(Context mContext) {
        iHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * The request takes no parameters.
     */
    public void getInviteInfo(){
        addSubscription(iHttpRequest.getInviteInfo()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // A mapping failure is printed and setupView is not called, so the
                            // view keeps what it showed before.
                            InviteInfo inviteInfo = new Gson().fromJson(data.toString(), InviteInfo.class);
                            mView.setupView(inviteInfo);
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
}
