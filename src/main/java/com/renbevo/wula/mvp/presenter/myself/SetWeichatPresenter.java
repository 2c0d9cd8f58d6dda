/*
 * Saves a new nickname or WeChat id entered on the SetWeichatView. After the server accepts a
 * value, the matching field on the shared UserEntity from UserLiveData is changed in place and the
 * entity is posted again with updateUserInfo. Failures go to requestError instead of a toast.
 */
package com.renbevo.wula.mvp.presenter.myself;

import android.content.Context;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.myself.SetWeichatView;

import org.json.JSONObject;

public class SetWeichatPresenter extends BasePresenterBiz<SetWeichatView> {

    private IHttpRequest request;
    private CacheStorage cacheStorage;

    public SetWeichatPresenter(Context context) {
        request = IHttpRequest.getInstance();
        cacheStorage = CacheStorage.getInstance();
    }

    /**
     * The local name changes only after the request succeeds, so a failed request leaves the
     * stored user as it was.
     */
    public void submitNickName(final String name) {
        addSubscription(request.updateNickName(name)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        // getUserInfo is used without a null check, so a user must already be
                        // loaded when the reply arrives.
                        UserEntity userInfo = UserLiveData.getInstance().getUserInfo();
                        userInfo.name = name;
                        UserLiveData.getInstance().updateUserInfo(userInfo);
                        mView.success();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.requestError(message);
                    }
                }));
    }

    public void submitWeChat(final String weChat) {
        // Null is passed as the second argument, which in the WeChat bind flow of
        // MySelfInfoPresenter carries the openid. Only the typed WeChat id is sent here.
        addSubscription(request.updateWeChat(weChat, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        UserEntity userInfo = UserLiveData.getInstance().getUserInfo();
                        userInfo.weChat = weChat;
                        UserLiveData.getInstance().updateUserInfo(userInfo);
                        mView.success();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.requestError(message);
                    }
                }));

    }


}
