/*
 * Lazily created singleton for user session and profile requests. autoLogin picks a login route
 * from saved preferences, stores the returned session id in UserLiveData, then fetches the user
 * detail and logs the user in. getUserByADetail and loginUserByPwd update the same UserLiveData.
 * getAreaList caches parsed counties in CacheStorage before it reports to its callback. The
 * remaining methods either return an Observable or subscribe a subscriber the caller provides, all
 * after the shared scheduler transformer.
 */
package com.renbevo.wula.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.RequestCallBack;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserModel {

    private static UserModel instance;

    /**
     * Both are fetched once, when the single instance is built.
     */
    private LocalStorage localStorage = LocalStorage.getInstance();
    private IHttpRequest request = IHttpRequest.getInstance();

    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance == null) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }

    private UserModel() {
    }

    /**
     * Tries to restore a login without user input, using values saved in SharedPreferences under
     * session_id, login_phone, login_pwd and wechat_openid. If no route has its values, no request
     * is made.
     */
    public void autoLogin() {
        String sessionid = SharedPreferencesUtils.getString(Utils.context, "session_id", null);
        String loginPhone = SharedPreferencesUtils.getString(Utils.context, "login_phone", null);
        String password = SharedPreferencesUtils.getString(Utils.context, "login_pwd", null);
        String openId = SharedPreferencesUtils.getString(Utils.context, "wechat_openid", null);

        // This stays null when no route applies, which skips the whole chain below.
        Observable<String> observable = null;

        // Prefer the saved session, then the saved password hash, then the WeChat login
        if (!TextUtils.isEmpty(loginPhone) && !TextUtils.isEmpty(sessionid)) {
            observable = request.loginBackgroud(loginPhone, sessionid);
        } else if (!TextUtils.isEmpty(loginPhone) && !TextUtils.isEmpty(password)) {
            // The stored password is sent as saved, without passing through passwordMd5 as
            // loginUserByPwd does.
            observable = request.loginUserByA(1, loginPhone, password, null, null, null);
        } else if (!TextUtils.isEmpty(openId)) {
            observable = request.loginUserByWeChat(openId);
        }

        if (observable != null) {
            // On status 200 the new session id is stored before the detail request is created. Any
            // other status, or text that fails to parse, returns null instead of a follow-up
            // Observable.
            observable.flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        if (status == 200){
                            UserLiveData.getInstance().setSessionId(jsonObject.optString("sessionid"));
                            return request.getUserByADetail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new RxSubscriber<String>() {
                        // The detail response arrives as a JSONObject and is turned back into text
                        // to build a UserEntity. Any exception is printed and the login step is
                        // skipped.
                        @Override
                        protected void _onNext(JSONObject t) {
                            try {
                                String s = t.toString();
                                UserEntity userEntity = GsonConvert.fromJson(s, UserEntity.class);
                                UserLiveData.getInstance().login(userEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures are ignored, because autoLogin returns nothing to any caller.
                        @Override
                        protected void _onError(String message, int code) {

                        }
                    });
        }
    }

    /**
     * Refreshes the held profile: the response is converted to a UserEntity and passed to
     * updateUserInfo only when the conversion gives a non-null result. Errors are dropped.
     */
    public void getUserByADetail() {
        request.getUserByADetail()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        try {
                            String s = t.toString();
                            UserEntity userEntity = GsonConvert.fromJson(s, UserEntity.class);
                            if (null != userEntity) {
                                UserLiveData.getInstance().updateUserInfo(userEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }

    /**
     * Logs in again with the mobile number already held in UserLiveData and the typed password
     * after SignatureUtils.passwordMd5. On success the session id is stored before the callback
     * runs.
     */
    public void loginUserByPwd(String loginPwd, final RequestCallBack callBack) {
        String mobile = UserLiveData.getInstance().getUserMobile();
        request.loginUserByA(1, mobile, SignatureUtils.passwordMd5(loginPwd), null, null, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        UserLiveData.getInstance().setSessionId(t.optString("sessionid"));
                        // callBack is raw-typed and receives the JSONObject itself. It must not be
                        // null, because unlike getAreaList this method has no null check.
                        callBack.onSuccess(t);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        callBack.onFailure(message, code);
                    }
                });
    }

    /**
     * Loads the child areas of id at the given level, with 2 as a fixed first argument. The County
     * array is parsed and cached under id before the callback, so the list is already in
     * CacheStorage when onSuccess fires.
     */
    public void getAreaList(final String id, int level, final RequestCallBack callBack) {
        request.getAreaList(2, id, level)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject response) {
                        try{
                            Gson gson = new Gson();
                            // getString throws if "County" is absent. The catch then reports
                            // onFailure with the exception message and code -1.
                            String data = response.getString("County");
                            // The TypeToken keeps the generic ArrayList<County> type, so Gson
                            // builds County objects rather than maps.
                            ArrayList<County> tempList = gson.fromJson(data,
                                    new TypeToken<ArrayList<County>>() {
                                    }.getType());
                            CacheStorage.getInstance().setCountyList(id, tempList);
                            // callBack is optional here; when it is null, reporting is skipped but
                            // the cache is still filled.
                            if (null != callBack){
                                callBack.onSuccess(response);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            if (null != callBack){
                                callBack.onFailure(e.getMessage(), -1);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String msg,int code) {
                        if (null != callBack){
                            callBack.onFailure(msg,code);
                        }
                    }
                });
    }

    /**
     * The Observable is returned rather than subscribed, so the caller picks the subscriber.
     */
    public Observable<String> getClassifyList() {
        return request.getClassifyList().compose(TransformerUtils.switchSchedulers());
    }

    /**
     * From here on, methods subscribe the caller's subscriber directly and return nothing. That
     * subscriber handles success and errors, and cancelling means unsubscribing it.
     */
    public void getTagsDetail(RxSubscriber subscriber){
        String city = localStorage.getCityName();
        // The city is read at call time, and 1, 1 and null are passed as fixed values.
        request.getTagsDetail(city,1,1,null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }

    /**
     * All values pass through unchanged, so rules such as priceMin not exceeding priceMax are left
     * to the caller.
     */
    public void newPersonalTailor(int countyId, int priceMin, int priceMax, String tagIds, String gardenName, RxSubscriber subscriber){
       request.newPersonalTailor(countyId,priceMin,priceMax,tagIds,gardenName)
               .compose(TransformerUtils.<String>switchSchedulers())
               .subscribe(subscriber);
    }

    public void getPersonalTailorList(RxSubscriber subscriber){
        request.getPersonalTailorList()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }

    public void delPersonalTailor(int id, RxSubscriber subscriber){
        request.delPersonalTailor(id)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }

    /**
     * Unlike the other city-based calls, the city comes from the caller, not from LocalStorage.
     */
    public void getIconSetting(String city,Subscriber subscriber){
        request.getIconSetting(city)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }

    /**
     * Builds a filter whose Tags value wraps the name in commas, so "pool" becomes ",pool,". It
     * then requests gardens for the stored city and location, with 0, 0 and 100 as fixed values.
     */
    public void getTagGardenList(String tagName, RxSubscriber subscriber){
        try {
            JSONObject tagFilter = new JSONObject();
            tagFilter.put("Tags","," + tagName + ",");
            String city = localStorage.getCityName();
            // The coordinates are narrowed from double to float, keeping about seven significant
            // digits.
            float x = (float) localStorage.getLongitude();
            float y = (float) localStorage.getLatitude();
            request.getGardenList(city, x, y, null, 0, 0, 100, tagFilter)
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .subscribe(subscriber);
        } catch (JSONException e) {
            // If building the filter fails, no request is made and the subscriber is never called.
            e.printStackTrace();
        }
    }

    /**
     * The unread message count request delivers its raw response to the caller's subscriber.
     */
    public void getUserMsgNum(Subscriber subscriber){
        request.getUnReadMsgNum().compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }

    public void getWulaInformation(Subscriber subscriber){
        // Uses the stored city name with fixed values 0 and 2.
        request.GetInformationList(localStorage.getCityName(),0,2)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber);
    }
}
