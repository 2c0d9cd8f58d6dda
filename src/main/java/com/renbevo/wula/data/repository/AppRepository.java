/*
 * Builds signed JSON request bodies for app-level calls and passes them to the shared ApiService.
 * Every method starts an org.json object with appkey and the SHA1 signature, adds its own fields,
 * then sends the object's toString() as the POST body. JSON errors are caught and printed, so the
 * request still goes out with whatever fields were set before the failure. Only the two feedback
 * calls and bindXgToken set schedulers (io for the work, main thread for delivery). The rest leave
 * threading to the caller.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.EventBean;
import com.renbevo.wula.entity.Version;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 应用 Repository
 */

public class AppRepository extends BaseRepository {
    /**
     * Numeric codes the banner endpoint expects; getBannerForDialog sends PLATFORM as platform and
     * ADVERT_DIALOG as advertisment.
     */
    private static final int ADVERT_LIST = 8; //列表
    private static final int PLATFORM = 8;    //安卓
    private static final int ADVERT_BANNER = 6;   //banner
    private static final int ADVERT_GARDEN = 13;   //楼盘详情
    private static final int ADVERT_DIALOG = 3;    //公告弹框

    private ApiService apiService;

    /**
     * Returns the one shared instance; the holder class below is loaded, and the repository built,
     * only on the first call, and JVM class initialization makes that happen once even with
     * concurrent callers.
     */
    public static AppRepository getInstance() {
        return AttribureRepositoryInstance.INSTANCE;
    }

    private static class AttribureRepositoryInstance {
        private static final AppRepository INSTANCE = new AppRepository();
    }

    private AppRepository() {
        // The ApiService is taken once from RetrofitUtils, so every request here goes through that
        // shared Retrofit client.
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * 获取广告弹框
     *
     * @param cityCode city
     * @return observable
     */
    public Observable<String> getBannerForDialog(String cityCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // The city code is URL-encoded before it goes into the JSON, and the session id is
            // read at call time, so the body carries whatever session UserLiveData holds at that
            // moment.
            object.put("city", CommonUtil.urlEncoder(cityCode));
            object.put("platform", PLATFORM);
            object.put("advertisment", ADVERT_DIALOG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getBanner(object.toString());
    }

    /**
     * 获取数据版本
     *
     * @return observable
     */
    public Observable<Version> getVersionCode() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each response string is parsed into a Version with a fresh Gson; this request carries
        // only appkey and signature, with no session.
        return apiService.getVersionSet(object.toString())
                .map(new Func1<String, Version>() {
                    @Override
                    public Version call(String s) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, Version.class);
                    }
                });
    }

    public Observable<String> feedbackComplaint(int childType, String content){
    	JSONObject object = new JSONObject();
    	try {
    		object.put("sessionid", UserLiveData.getInstance().getSession());
    		object.put("appkey", AppConfig.APPKEY);
    		object.put("signature", SignatureUtils.getSHA1());
    		object.put("fbType", 1);
    		object.put("fbChildType", childType);
    		object.put("fbSource", 1);
    		// Free text is URL-encoded before sending; fbType 1 with a numeric fbChildType sets
    		// this body apart from feedbackSuggest, which sends fbType 2 with a text child type
    		// plus user id and name.
    		object.put("fbContext", urlEncoder(content));
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	return apiService.feedback(object.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> feedbackSuggest(String childTypeTxt, String context, int userId, String uName){
    	JSONObject object = new JSONObject();
    	try {
    		object.put("sessionid", UserLiveData.getInstance().getSession());
    		object.put("appkey", AppConfig.APPKEY);
    		object.put("signature", SignatureUtils.getSHA1());
    		object.put("fbType", 2);
    		object.put("fbSource", 1);
    		object.put("fbChildTypeTxt", urlEncoder(childTypeTxt));
    		object.put("fbContext", urlEncoder(context));
    		object.put("fbUserID", userId);
    		object.put("fbUName", urlEncoder(uName));
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	return apiService.feedback(object.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<String> getImChatCount(String imCodes){
        JSONObject object = new JSONObject();
    	try {
    		object.put("sessionid", UserLiveData.getInstance().getSession());
    		object.put("appkey", AppConfig.APPKEY);
    		object.put("signature", SignatureUtils.getSHA1());
    		// imCodes is sent exactly as given, without encoding.
    		object.put("imCode", imCodes);
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	return apiService.getImChatCount(object.toString());
    }


    public Observable<String> bindXgToken(String token, String imcode){
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            // A null or empty token is sent as an empty string so the token key stays in the body,
            // because JSONObject.put with a null value would drop the key;
            // BackSilentUploadRepository passes "" here to unbind.
            object.put("token", TextUtils.isEmpty(token)?"":token);
            object.put("imCode", imcode);
            object.put("deviceType", 2);
        }catch (Exception e){
            e.printStackTrace();
        }
        return apiService.updateXgToken(object.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    public Observable<String> uploadStatisticEvent(List<EventBean> eventBeans){
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            // Only EventBean fields marked @Expose are serialized, and characters such as < and =
            // are left unescaped.
            Gson gson =new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();
            // The Gson text is parsed back into a JSONArray so Recordes nests as a real array
            // rather than a quoted string; an empty list gives [].
            JSONArray jsonArray = new JSONArray(gson.toJson(eventBeans));
            object.put("Recordes",jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        return apiService.setRecordMap(object.toString());
    }
 }
