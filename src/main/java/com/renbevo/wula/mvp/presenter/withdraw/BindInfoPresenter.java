/*
 * Unbinds the user's bank card. updateBankCard sends empty strings for all five card fields; on
 * success the card fields of the user cached in UserLiveData are cleared and the user is published
 * again. After this, NewWalletPresenter.jumpToBank sees an empty cardNumber and opens the bind
 * screen instead of the card info screen.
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
import com.renbevo.wula.mvp.view.withdraw.BindInfoView;

import org.json.JSONObject;

public class BindInfoPresenter extends BasePresenterBiz<BindInfoView> {

    private CacheStorage mCacheStorage;
    private IHttpRequest mIHttpRequest;

    public BindInfoPresenter(Context context) {

        mCacheStorage = CacheStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
    }

    public void updateBankCard() {
        // Same request that BindCardPresenter.bindCard sends, here with every card field empty.
        addSubscription(mIHttpRequest.updateBankCard("", "", "", "", "")
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        UserEntity userInfo = UserLiveData.getInstance().getUserInfo();

                        // Fields are set to null rather than empty strings; TextUtils.isEmpty
                        // treats both as empty, so the wallet screen's card check still works.
                        userInfo.cardholderName = null;
                        userInfo.cardNumber = null;
                        userInfo.cardBank = null;
                        userInfo.cardBankText = null;
                        userInfo.cardCity = null;
                        userInfo.bankCity = null;

                        UserLiveData.getInstance().updateUserInfo(userInfo);
                        mView.updateSuccess();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.showToast(msg);
                    }
                }));
    }
}
