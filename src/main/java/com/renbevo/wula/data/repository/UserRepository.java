/*
 * Builds the JSON request bodies for account operations (password and SMS-code login, two-step
 * WeChat login, registration, shop profile edits, SMS code requests, phone number change and
 * appeal, account closing) and posts each body as a string through the UserApiService set in the
 * constructor. Every body starts with the app key and the SHA-1 signature from SignatureUtils.
 * Most bodies also carry the session read from UserLiveData at the moment the body is built, so a
 * session set later is not picked up. A JSONException while filling a body is printed, and the
 * partly built body is still sent. Methods from updateShopStore onward run on the io scheduler and
 * deliver on the Android main thread; the login and register methods return the service observable
 * unchanged and leave threading to the caller.
 */
package com.renbevo.wula.data.repository;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.api.UserApiService;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.AppUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.Utils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton repository: the only constructor is private, and the one instance lives in the nested
 * holder class.
 */
public class UserRepository extends BaseRepository {

    /**
     * Retrofit-backed service for the user endpoints, set once in the constructor and shared by
     * every request method.
     */
    private UserApiService apiService;

    private static final int LOGIN_TYPE_PWD = 1;   // 登录类型：1->用户名/密码
    private static final int LOGIN_TYPE_CODE = 2; // 登录类型：2->用户名/验证码

    /**
     * Runs once, when the holder class is first initialized by getInstance.
     */
    private UserRepository() {
        this.apiService = RetrofitUtils.getInstance().getApiService(UserApiService.class);
    }

    /**
     * The JVM initializes the holder class only on first access and only once, so every caller
     * gets the same instance without explicit locking.
     */
    public static UserRepository getInstance() {
        return UserRepositoryInstance.INSTANCE;
    }

    private static class UserRepositoryInstance {
        private static final UserRepository INSTANCE = new UserRepository();
    }


    /**
     * 用户名/密码登录
     *
     * @param username
     * @param password
     * @return
     */
    public Observable<String> loginUserPassword(String username, String password) {
        // Password login body: Type is LOGIN_TYPE_PWD, and the password goes out only as the
        // passwordMd5 digest. registerUserByA applies the same transform, so both calls send a
        // password produced the same way.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Type", LOGIN_TYPE_PWD);
            object.put("Mobile", username);
            object.put("Password", SignatureUtils.passwordMd5(password));
            // The app version name is read through the context held in Utils; the login bodies
            // include it, but the registration body does not.
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both login variants post to the same loginUserByA endpoint; only the Type value and the
        // credential fields differ.
        return apiService.loginUserByA(object.toString());
    }

    /**
     * 用户名/验证码登录（无密码用户）
     *
     * @param username
     * @return
     */
    public Observable<String> loginUserCode(String username, String sessionMsg, String verifyCode, String execName) {
        // Code login sends no password; the SessionMsg, VerificationCode and ExecName arguments
        // are passed through unchanged alongside Type LOGIN_TYPE_CODE.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Type", LOGIN_TYPE_CODE);
            object.put("Mobile", username);
            object.put("SessionMsg", sessionMsg);
            object.put("VerificationCode", verifyCode);
            object.put("ExecName", execName);
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.loginUserByA(object.toString());
    }

    /**
     * 微信登录
     * 1  微信token：WeChatToken 登录
     *
     * @param token
     * @return
     */
    public Observable<String> loginWechatToken(String token) {
        // WeChat step 1 sends only the WeChat token with Step 1 and the current session id;
        // loginUserByWeChat builds the Step 2 body for the same loginUserByWeChat endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            // A null session makes JSONObject.put remove the sessionid key, so the body then goes
            // out without it; the same holds wherever the session is put.
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Step", 1);
            object.put("WeChatToken", token);
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.loginUserByWeChat(object.toString());
    }

    /**
     * 微信登录
     * 2  用户名/验证码
     *
     * @param token
     * @param wechat
     * @param username
     * @param verifyCode
     * @param execName
     * @param sessionMsg
     * @return
     */
    public Observable<String> loginUserByWeChat(String token, String wechat, String username,
                                                String verifyCode, String execName, String sessionMsg) {
        // Step 2 carries the WeChat token again, together with the WeChat value, the phone number
        // and the SMS code fields, under Step 2.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Step", 2);
            object.put("WeChatToken", token);
            // Only the WeChat value is URL-encoded through CommonUtil; the token, mobile and code
            // fields go out as given. Because this catch covers any Exception, anything the
            // encoder throws is printed, and the body is sent without the fields after it.
            object.put("WeChat", CommonUtil.urlEncoder(wechat));
            object.put("Mobile", username);
            object.put("VerificationCode", verifyCode);
            object.put("ExecName", execName);
            object.put("SessionMsg", sessionMsg);
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.loginUserByWeChat(object.toString());
    }


    /**
     * 用户注册
     *
     * @param username
     * @param password
     * @return
     */
    public Observable<String> registerUserByA(String username, String password, String sessionMsg, String verifyCode, String execName, String cityName) {
        // Registration body: the password is hashed with passwordMd5 as in loginUserPassword, the
        // SMS fields are passed through, and the city name is URL-encoded. Unlike the login
        // bodies, it carries no version and no session id.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Mobile", username);
            object.put("Password", SignatureUtils.passwordMd5(password));
            object.put("SessionMsg", sessionMsg);
            object.put("VerificationCode", verifyCode);
            object.put("ExecName", execName);
            object.put("RegisterCity", CommonUtil.urlEncoder(cityName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.registerUserByA(object.toString());
    }

    /**
     * 用户名店铺信息更改
     *
     * @param introduce
     * @param notice
     * @param style
     * @return
     */
    public Observable<String> updateShopStore(String introduce, String notice, String style) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // The introduction goes through CommonUtil.urlEncoder, while the notice uses
            // URLEncoder.encode with UTF-8. URLEncoder.encode declares
            // UnsupportedEncodingException, which is why this catch is Exception rather than
            // JSONException.
            object.put("IntroduceBykeeper", CommonUtil.urlEncoder(introduce));
            object.put("ShopNotice", URLEncoder.encode(notice, "UTF-8"));
            object.put("Style", style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // subscribeOn moves the HTTP call to the io scheduler, and observeOn delivers the result
        // on the Android main thread, so subscribers can update views directly.
        return apiService.updateShopStore(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码，短信模板ID 固定为 1
     *
     * @param mobile  电话号码
     * @param verifyType 验证码类型
     * @return
     */
    public Observable<String> verifyByMsg(String mobile, int verifyType) {
        // Delegates to the three-argument overload, so the two bodies differ only in TemplateID.
        return verifyByMsg(mobile, 1, verifyType);
    }

    /**
     * 发送验证码
     *
     * @param mobile  电话号码
     * @param templateID 短信模板ID
     * @param verifyType 验证码类型
     * @return
     */
    public Observable<String> verifyByMsg(String mobile, int templateID, int verifyType) {
        // Example: verifyByMsg(mobile, 2) arrives here with templateID 1 and sends TemplateID 1,
        // VerifyType 2.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Mobile", mobile);
            object.put("TemplateID", templateID);
            object.put("VerifyType", verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.verifyByMsg(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> modifyMobileStep(String mobile,
                                               String sessionMsg,
                                               String execName,
                                               String verifyCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            // Two methods share the updateMoblie endpoint. This one sends ActionStep 1 with the
            // SMS fields under Old-prefixed keys; modifyMobile sends ActionStep 2 with the same
            // fields under unprefixed keys.
            object.put("ActionStep", 1);
            object.put("Moblie", mobile);
            object.put("OldSessionMsg", sessionMsg);
            object.put("OldExecName", execName);
            object.put("OldVerificationCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateMoblie(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> modifyMobile(String mobile,
                                           String sessionMsg,
                                           String execName,
                                           String verifyCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            // ActionStep 2 uses the same mobile key as step 1, but SessionMsg, ExecName and
            // VerificationCode drop the Old prefix.
            object.put("ActionStep", 2);
            object.put("Moblie", mobile);
            object.put("SessionMsg", sessionMsg);
            object.put("ExecName", execName);
            object.put("VerificationCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateMoblie(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户换号申诉
     * @param oldMobile      旧电话
     * @param newMobile      新电话
     * @param oldPhone1, oldPhone2  客户手机号
     * @param garden            项目楼盘
     * @param companyCode       所属公司代码
     * @param photoBase64 身份证照 A 面
     * @param photoBase64_2 身份证照 B 面
     * @param sessionMsg   短信标记码
     * @param execName    短信模板名称
     * @param verifyCode   验证码
     */
    public Observable<String> appealMobile(String oldMobile, String newMobile,
                                           String oldPhone1, String oldPhone2,
                                           String garden, String companyCode,
                                           String photoBase64, String photoBase64_2,
                                           String sessionMsg,
                                           String execName, String verifyCode) {
        // Appeal body: the old and new phone numbers, two customer numbers, GbID, CompanyID, the
        // SMS fields, and both ID card images as base64 strings.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("OldMobile", oldMobile);
            object.put("NewMobile", newMobile);
            object.put("CustMobile1", oldPhone1);
            object.put("CustMobile2", oldPhone2);
            object.put("GbID", garden);
            object.put("CompanyID", companyCode);
            object.put("IdCardABase64", photoBase64);
            // Both extension fields are always "jpg", whatever the base64 strings hold.
            object.put("IdCardAExName", "jpg");
            object.put("IdCardBBase64", photoBase64_2);
            object.put("IdCardBExName", "jpg");
            object.put("SessionMsg", sessionMsg);
            object.put("ExecName", execName);
            object.put("VerificationCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.appealMobile(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户注销
     * @return
     */
    public Observable<String> closeAccount(String mobile, String sessionMsg,
                                           String verifyCode) {
        // Account closing sends the phone number under a lowercase "mobile" key, unlike the
        // "Mobile" key of the login bodies. Its ExecName is fixed here rather than passed in.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("mobile", mobile);
            object.put("SessionMsg", sessionMsg);
            object.put("VerificationCode", verifyCode);
            object.put("ExecName", "API-M11");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.closeAccount(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
