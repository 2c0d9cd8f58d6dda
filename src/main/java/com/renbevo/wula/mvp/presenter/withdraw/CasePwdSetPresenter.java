/*
 * Submits a withdrawal password, with its SMS code and the password typed twice, and reports
 * success or the server's error message to CasePwdSetView. When type is 5, the value
 * NewWalletPresenter passes when no password exists yet, a successful reply also marks the cached
 * user as having one.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import android.content.Context;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.withdraw.CasePwdSetView;

import org.json.JSONObject;

public class CasePwdSetPresenter extends BasePresenterBiz<CasePwdSetView> {

    private IHttpRequest mRequest;
    private CacheStorage mCacheStorage;

    public CasePwdSetPresenter(Context context) {
        mRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    /**
     * Both password values go to the server unchanged; no local comparison is made here.
     */
    public void setCasePwd(final int type, String smsCode, String cashPass, String re_cashPass) {
        addSubscription(mRequest.setCasePwd(type, smsCode, cashPass, re_cashPass)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // Setting withdrawal to 1 makes NewWalletPresenter.jumpToBindPayWord open
                        // the forget-password screen next time instead of the set screen. Other
                        // types leave the cached user alone.
                        if (type == 5) {
                            UserEntity userInfo = UserLiveData.getInstance().getUserInfo();
                            userInfo.withdrawal = 1;
                            UserLiveData.getInstance().updateUserInfo(userInfo);
                        }
                        mView.success();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.error(msg);
                    }
                }));
    }
}
