/*
 * Loads the signed-in user and submits a real-name identity request, with UserLiveData as the
 * shared copy of the user that both paths write to. Each request is registered through
 * addSubscription and switched onto the schedulers from TransformerUtils before results reach the
 * view. After a successful submission the cached user is patched from the submitted values, so the
 * view can show the pending state without a new fetch.
 */
package com.renbevo.wula.mvp.presenter.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.auth.MyselfAuthIDView;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SignatureUtils;

import org.json.JSONObject;

/**
 * Des：用户实名或验证
 */

public class MyselfAuthIDPresenter extends BasePresenterBiz<MyselfAuthIDView>{
    public LocalStorage localStorage;
    private CacheStorage mCacheStorage;
    private IHttpRequest mIHttpRequest;

    /**
     * The context argument is not stored, and all three collaborators are singletons from
     * getInstance.
     */
    public MyselfAuthIDPresenter(Context context) {
        localStorage = LocalStorage.getInstance();
        mCacheStorage = CacheStorage.getInstance();
        mIHttpRequest = IHttpRequest.getInstance();
    }

    public void getUserDetails(){
        addSubscription(mIHttpRequest.getUserByADetail()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            UserEntity mUserEntity = GsonConvert.fromJson(object.toString(), UserEntity.class);
                            // The shared user is updated before the view, so anything observing
                            // UserLiveData sees the same data the screen shows. A null parse
                            // result leaves both untouched.
                            if (mUserEntity != null) {
                                UserLiveData.getInstance().updateUserInfo(mUserEntity);
                                mView.setupUserView(mUserEntity);
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, and the view gets no callback.
                            e.printStackTrace();
                        }
                    }

                    // Fetch errors are ignored here, so the screen keeps whatever user data it
                    // already had.
                    @Override
                    protected void _onError(String message, int code) {

                    }
                }));
    }

    public void submitAuth(String cityId,
                           final String realName, final int authType,final Bitmap company, final String companyUrl,
                           final String gbId, final String companyName,
                           final String identityRemarks,
                           String idenAuNum,String countyId){

        // The company image is optional. When it is absent, null is sent in its place and no
        // encoding is done.
        String companyIConBase64 = null;
        if (company != null) {
            companyIConBase64 = SignatureUtils.GetImageBase64Str(company);
        }

        // companyUrl is not part of the request and is only used to update the cached user below.
        addSubscription(mIHttpRequest.updateUserId(cityId,realName,authType,companyIConBase64,companyName,gbId,identityRemarks,idenAuNum,countyId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        // On success the cached user is patched locally instead of being fetched
                        // again. identityAudit becomes 3 right after submission. idenAuNum and
                        // countyId are sent but not written here.
                        UserEntity mUserEntity= UserLiveData.getInstance().getUserInfo();
                        mUserEntity.realName= realName;
                        mUserEntity.identityType = authType;
                        mUserEntity.identityAudit = 3;
                        mUserEntity.identityRemarks = identityRemarks;
                        mUserEntity.company = companyName;
                        mUserEntity.gbId = gbId;
                        mUserEntity.city = cityId;
                        // companyCard is replaced only when a new image was actually sent and a
                        // path for it exists, so a cached card survives a submission made without
                        // an image.
                        if(company != null && !TextUtils.isEmpty(companyUrl)){
                            mUserEntity.companyCard = companyUrl;
                        }
                        UserLiveData.getInstance().updateUserInfo(mUserEntity);
                        mView.submitSuccess();

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // On failure the server message is shown and the cached user is left
                        // unchanged.
                        mView.showToast(message);
                    }
                }));
    }

}
