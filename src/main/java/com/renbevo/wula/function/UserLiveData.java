/*
 * Holds the signed-in user as a process-wide LiveData singleton, keeping the session id and the
 * user entity in memory and mirrored as JSON in SharedPreferences so both survive restarts. login
 * and logout wrap updateUserInfo with push-tag, IM and preference side effects, and only the
 * two-argument path with needReset posts the entity to observers. Many getters read the cached
 * entity and return 0, empty text or false when no user is held. Store detail and its share QR
 * code are kept only in memory, and logout ends by refetching the city list in the background.
 */
package com.renbevo.wula.function;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.data.repository.CityDistrictRepository;
import com.renbevo.wula.entity.MapCity;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.provide.im.TencentImManager;
import com.renbevo.wula.provide.push.PushManager;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.PinyinUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * 用户信息的livedata
 */
public class UserLiveData extends MutableLiveData<UserEntity> {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile UserLiveData instance;

    private static final String SP_SESSION = "session_id";

    private static final String SP_USER = "user_entity";

    /**
     * Creates the singleton on the first call only, and that first construction reads preferences
     * and may log into IM.
     */
    public static UserLiveData getInstance() {
        if (instance == null) {
            synchronized (UserLiveData.class) {
                if (instance == null) {
                    instance = new UserLiveData();
                }
            }
        }
        return instance;
    }

    private String sessionId;
    private UserEntity userInfoEntity;

    /**
     * Restores the session and user from preferences; IM login runs only when the stored user has
     * both an IM code and a signature.
     */
    private UserLiveData() {
        sessionId = SharedPreferencesUtils.getString(Utils.getContext(), SP_SESSION, null);
        String userJsonStr = SharedPreferencesUtils.getString(Utils.getContext(), SP_USER, null);
        if (!TextUtils.isEmpty(userJsonStr)) {
            userInfoEntity = GsonConvert.fromJson(userJsonStr, UserEntity.class);
            if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.imCode) && !TextUtils.isEmpty(userInfoEntity.imUserSig)) {
                TencentImManager.getInstance().login(userInfoEntity.imCode, userInfoEntity.imUserSig);
            }
        }
    }

    /**
     * Needs both a non-empty session id and a cached user, so login alone without setSessionId
     * still reads as logged out.
     */
    public boolean isUserLogin() {
        return !TextUtils.isEmpty(sessionId) && userInfoEntity != null;
    }

    public UserEntity getUserInfo() {
        return userInfoEntity;
    }

    public String getSession() {
        return sessionId;
    }

    public int getUaId() {
        if (userInfoEntity != null) {
            return userInfoEntity.id;
        }
        return 0;
    }

    public int getShopId() {
        if (userInfoEntity != null) {
            return userInfoEntity.shopId;
        }
        return 0;
    }

    /**
     * Null or empty removes the stored key instead of saving an empty string, so a restart
     * restores null.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        if (TextUtils.isEmpty(sessionId)) {
            SharedPreferencesUtils.remove(Utils.getContext(), SP_SESSION);
        } else {
            SharedPreferencesUtils.saveString(Utils.getContext(), SP_SESSION, this.sessionId);
        }
    }

    /**
     * Fetches the user on a new thread. On success the entity is replaced and saved without
     * notifying observers, and failures are dropped.
     */
    public void asyncRefreshUserInfo() {
        IHttpRequest.getInstance().getUserByADetail()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            UserEntity userEntity = GsonConvert.fromJson(result.toString(), UserEntity.class);
                            updateUserInfo(userEntity);
                        } catch (Exception e) {
                            //ignore
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        //ignore
                    }
                });
    }

    /**
     * Ignores null. Adds the city as an uppercase pinyin push tag, the same tag logout removes,
     * then stores and posts the entity; the session id is set separately.
     */
    public void login(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        String cityText = userEntity.cityText;
        if (!TextUtils.isEmpty(cityText)) {
            String cityPingYin = PinyinUtils.ccs2Pinyin(cityText).toUpperCase();
            PushManager.setTag(Utils.context, cityPingYin);
        }
        if (!TextUtils.isEmpty(userEntity.imCode)) {
            // Only the IM code is checked here, unlike the constructor, which also requires the
            // signature before logging in.
            TencentImManager.getInstance().login(userEntity.imCode, userEntity.imUserSig);
            BackSilentUploadRepository.getInstance().bindImcodeToXgToken(userEntity.imCode);
        }
        updateUserInfo(userEntity, true);
    }

    /**
     * Does nothing without a context or a logged-in user. IM logout and unbinding happen only when
     * clearImUserData is true, while the stored login, WeChat, last city and location keys are
     * removed in either case.
     */
    public void logout(boolean clearImUserData) {
        if (Utils.context == null || !isUserLogin()) {
            return;
        }
        if (!TextUtils.isEmpty(userInfoEntity.cityText)) {
            PushManager.deleteTag(Utils.context, PinyinUtils.ccs2Pinyin(userInfoEntity.cityText).toUpperCase());
        }
        if (!TextUtils.isEmpty(userInfoEntity.imCode) && clearImUserData) {
            TencentImManager.getInstance().logout();
            BackSilentUploadRepository.getInstance().unBindImcodeToXgToken(userInfoEntity.imCode);
        }
        SharedPreferencesUtils.remove(Utils.context, "login_pwd");
        SharedPreferencesUtils.remove(Utils.context, "wechat_openid");
        SharedPreferencesUtils.remove(Utils.context, "before_city");
        SharedPreferencesUtils.remove(Utils.context, "before_lat");
        SharedPreferencesUtils.remove(Utils.context, "before_lon");
        // The session is cleared first, then the user is removed and null is posted, and the city
        // list is refetched in the background.
        setSessionId(null);
        updateUserInfo(null, true);
        refreshCity();
    }

    /**
     * Edits the cached entity and posts it, but does not rewrite the stored JSON; a later
     * updateUserInfo call saves it.
     */
    public void updateUserImgFace(String imageFace){
        if (userInfoEntity == null){
            return;
        }
        userInfoEntity.imgFace = imageFace;
        postValue(userInfoEntity);
    }

    /**
     * Saves the edit through the one-argument updateUserInfo, which persists but posts nothing, as
     * does the WeChat setter below.
     */
    public void updateUserWorkYear(String workText) {
        if (userInfoEntity == null){
            return;
        }
        userInfoEntity.inage = workText;
        updateUserInfo(userInfoEntity);
    }

    public void updateUserWechat(String wechatNumber) {
        if (userInfoEntity == null){
            return;
        }
        userInfoEntity.weChat = wechatNumber;
        updateUserInfo(userInfoEntity);
    }

    /**
     * This public path never posts to observers; passing null clears the memory copy and the
     * stored JSON silently.
     */
    public void updateUserInfo(UserEntity userEntity) {
        updateUserInfo(userEntity, false);
    }

    /**
     * Replaces the cached entity, then saves it as JSON or removes the key when null. Observers
     * hear of it only when needReset is true, as it is from login and logout.
     */
    private void updateUserInfo(UserEntity userEntity, boolean needReset) {
        this.userInfoEntity = userEntity;
        if (userEntity == null) {
            SharedPreferencesUtils.remove(Utils.getContext(), SP_USER);
        } else {
            String userInfo = GsonConvert.toJson(userEntity);
            SharedPreferencesUtils.saveString(Utils.getContext(), SP_USER, userInfo);
        }
        if (needReset) {
            postValue(userEntity);
        }
    }

    private StoreDetail storeDetail;
    private String storeShareQrCode;

    public StoreDetail getStoreDetail() {
        return storeDetail;
    }

    /**
     * Null is ignored and keeps the old detail. While no QR code is held, each call asks for one
     * by the store id; storeShareQrCode changes only through setStoreShareQrCode.
     */
    public void setStoreDetail(StoreDetail storeDetail) {
        if (storeDetail != null){
            this.storeDetail = storeDetail;
            if (TextUtils.isEmpty(storeShareQrCode)){
                BackSilentUploadRepository.getInstance().getQRCode(storeDetail.getSSId());
            }
        }
    }

    public String getStoreShareQrCode() {
        return storeShareQrCode;
    }

    public void setStoreShareQrCode(String storeShareQrCode) {
        this.storeShareQrCode = storeShareQrCode;
    }

    /**
     * Fires the custom login action limited to this package, and starts it only when an activity
     * resolves, so an unmatched intent is skipped rather than thrown.
     */
    public void toLoginActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent("com.wula.intent.login");
            intent.setPackage(activity.getPackageName());
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Returns empty text without a user, while getCity returns null in that case.
     */
    public String getImCode() {
        return userInfoEntity != null ? userInfoEntity.imCode : "";
    }

    public String getWeChatToken() {
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.WeChatToken)) {
            return userInfoEntity.WeChatToken;
        }
        return "";
    }

    public int getUserPoint() {
        return userInfoEntity != null ? userInfoEntity.points : 0;
    }

    public String getCity() {
        return userInfoEntity != null ? userInfoEntity.city : null;
    }

    public String getCityName() {
        return userInfoEntity != null ? userInfoEntity.cityText : "";
    }

    public boolean isRealIdCardAuth() {
        return userInfoEntity != null && userInfoEntity.isRealIdCardAuth();
    }

    /**
     * Reads identityAudit, the same field getUserAuthIdentity returns; getUserIdCardAuth reads
     * audit instead.
     */
    public int getUserAuth(){
        return userInfoEntity != null ? userInfoEntity.identityAudit : 0;
    }

    public int getUserIdCardAuth(){
        return userInfoEntity != null ? userInfoEntity.audit : 0;
    }

    public boolean isUserAuth(){
        return userInfoEntity != null && userInfoEntity.isUserAuth();
    }

    public int getUserAuthIdentity(){
        return userInfoEntity != null ? userInfoEntity.identityAudit : 0;
    }

    public boolean isUserRenbevo(){
        return userInfoEntity !=null && userInfoEntity.isUserRenbevo();
    }

    public boolean isUserZXReport(){
        return userInfoEntity !=null && userInfoEntity.isUserZXReport();
    }

    public boolean isWalletPassword(){
        return userInfoEntity !=null && userInfoEntity.isWalletPassword();
    }

    public String getUserFaceImg(){
        return userInfoEntity != null ? userInfoEntity.imgFace : "";
    }

    public String getUserMobile(){
        return userInfoEntity != null ? userInfoEntity.mobile : "";
    }

    public String getUserNickName(){
        return userInfoEntity != null ?userInfoEntity.name : "";
    }

    public String getUserRealName(){
        return userInfoEntity != null ?userInfoEntity.realName : "";
    }

    /**
     * Without a user this returns 访客. With one it prefers a non-empty name, else realName even if
     * that is empty; e.g. an empty name and realName A gives A.
     */
    public String getUserNameFirstNick(){
        String userName = "访客";
        if (userInfoEntity != null){
            if (!TextUtils.isEmpty(userInfoEntity.name)){
                return userInfoEntity.name;
            } else {
                return userInfoEntity.realName;
            }
        }
        return userName;
    }

    /**
     * Prefers the garden text, then the company text, and returns empty text when both are empty
     * or no user is held.
     */
    public String getBrName(){
        if (userInfoEntity != null){
            if (!TextUtils.isEmpty(userInfoEntity.companyGardenTxt)){
                return userInfoEntity.companyGardenTxt;
            } else if (!TextUtils.isEmpty(userInfoEntity.companyText)){
                return userInfoEntity.companyText;
            }
        }
        return "";
    }

    /**
     * Reads the Area key as JSON text, parses it into a city list, and saves both the list and the
     * raw text only when at least one city came back; errors are printed or ignored.
     */
    private void refreshCity() {
        CityDistrictRepository.getInstance().getMapCityList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            String content = result.getString("Area");
                            ArrayList<MapCity> mapCityList = GsonConvert.fromJson(content, new TypeToken<ArrayList<MapCity>>() {
                            }.getType());
                            if (mapCityList != null && mapCityList.size() > 0) {
                                LocalStorage.getInstance().saveCityListToSp(mapCityList, content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                });
    }
}
