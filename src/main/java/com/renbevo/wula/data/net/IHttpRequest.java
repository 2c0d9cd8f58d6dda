/*
 * Builds the JSON request bodies for the app's server API and passes each one, serialized with
 * toString, to the matching ApiService method. Each method returns that method's
 * Observable<String> unchanged, except downloadImageForNet, which maps the response to a Base64
 * string. A lazily created singleton holds the ApiService from RetrofitUtils and a LocalStorage
 * reference. Most methods start from a new JSONObject, add appkey, the SignatureUtils.getSHA1()
 * value and the current session id, then add endpoint fields, some URL-encoded and some left out
 * on -1, null or empty input. Values are read when the method is called, and exceptions while
 * building a body are printed, not rethrown.
 */
package com.renbevo.wula.data.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.EventBean;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.Relation;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.AppUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.Utils;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Callers get the one instance through getInstance and subscribe to the returned Observables. The
 * class does no threading, caching or response parsing of its own; the only mapping is the image
 * conversion in downloadImageForNet.
 */
public class IHttpRequest {
    /**
     * volatile makes a thread that sees a non-null reference in the unsynchronized first check
     * also see the fully constructed object; without it the double-checked lock in getInstance
     * could hand out an instance whose fields are not yet visible.
     */
    private static volatile IHttpRequest instance = null;
    /**
     * Set once in the constructor from RetrofitUtils and never replaced. Each request method ends
     * by passing its serialized body to one of its methods, so all requests go through the same
     * client configuration.
     */
    private ApiService apiService;
    /**
     * Cached LocalStorage used for the current city name in getGuessLikeByGDetail, getNoteList and
     * getTagGardenList; other methods call LocalStorage.getInstance() directly instead of this
     * field.
     */
    private LocalStorage localStorage;


    /**
     * The first null test avoids taking the class lock on every call once the instance exists. The
     * second test, inside the lock, stops two threads that both passed the first test from each
     * constructing an instance.
     */
    public static IHttpRequest getInstance() {
        if (instance == null) {
            synchronized (IHttpRequest.class) {
                if (instance == null) {
                    instance = new IHttpRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to create the object. The ApiService and
     * LocalStorage are captured here once, which means RetrofitUtils must be usable before the
     * first getInstance call.
     */
    private IHttpRequest() {
        super();
        // The ApiService is fetched once, so a later change to RetrofitUtils' service is not seen
        // by this instance.
        apiService = RetrofitUtils.getInstance().getApiService();
        localStorage = LocalStorage.getInstance();
    }


    /**
     * 直接加载图片数据，转为Base64字符串
     */
    public Observable<String> downloadImageForNet(String url) {
        // The raw response body is mapped to a string: its stream is decoded into a Bitmap and
        // converted with SignatureUtils.GetImageBase64Str. When BitmapFactory cannot decode the
        // bytes it returns null, and the map then emits null rather than an error, so subscribers
        // must handle a null string.
        return apiService.downloadPicFromNet(url)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        try {
                            InputStream is = responseBody.byteStream();
                            // decodeStream reads the whole stream here; if decoding or the Base64
                            // conversion throws, the exception reaches the subscriber as onError.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            String result = null;
                            if (bitmap != null) {
                                result = SignatureUtils.GetImageBase64Str(bitmap);
                            }
                            return result;
                        } finally {
                            // Closing in finally releases the response body on every path,
                            // including a failed decode, so an undecodable image does not leave
                            // the connection open.
                            responseBody.close();
                        }
                    }
                });
    }

    /**
     * 登录
     */
    public Observable<String> loginBackgroud(String mobile,String deviceId) {
        // The caller's deviceId is sent as sessionid instead of the stored session, and only the
        // mobile number identifies the user. The version name is read from the application context
        // at call time. No password or verification code is included.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", deviceId);
            object.put("Mobile", mobile);
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.loginUserByAtoBg(object.toString());
    }


    /**
     * 登录
     * @param password 已加盐的密码，即 SignatureUtils.passwordMd5 的结果
     */
    public Observable<String> loginUserByA(int type, String mobile, String password, String sessionMsg, String verificationCode, String execName) {
        // The password is placed into the body exactly as received. This method does no hashing,
        // unlike registerUserByA and resetPwd, which call SignatureUtils.passwordMd5 themselves.
        // The version name is read at call time, as in the other login requests.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Type", type);
            object.put("Mobile", mobile);
            object.put("Password", password);
            object.put("SessionMsg", sessionMsg);
            object.put("VerificationCode", verificationCode);
            object.put("ExecName", execName);
            object.put("version", AppUtils.getAppVersionName(Utils.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.loginUserByA(object.toString());
    }

    /**
     * 注册
     */
    public Observable<String> registerUserByA(String sessionMsg, String password,String mobile, String uaRealName, String verificationCode, String execName,String registerCity,int applyIdentityType) {
        // Takes the plain password and hashes it with SignatureUtils.passwordMd5 before sending.
        // The real name and city are URL-encoded through CommonUtil.urlEncoder, while mobile,
        // verification fields and applyIdentityType go unencoded. No sessionid key is added.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());

            object.put("SessionMsg", sessionMsg);
            object.put("Mobile", mobile);
            object.put("Password", SignatureUtils.passwordMd5(password));
            object.put("VerificationCode", verificationCode);
            object.put("ExecName", execName);
            object.put("UaRealName", CommonUtil.urlEncoder(uaRealName));
            object.put("RegisterCity", CommonUtil.urlEncoder(registerCity));
            object.put("applyIdentityType", applyIdentityType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.registerUserByA(object.toString());
    }

    /**
     * 修改密码 or 忘记密码
     */
    public Observable<String> resetPwd(int type, String mobile, String sessionMsg, String verificationCode, String pwd, String oldPwd,String execName) {
        // Both flows share this body, with type choosing between them. The new password is always
        // hashed. OldPwd is added, also hashed, only when oldPwd is non-empty, so null or "" can
        // be passed when there is no old password. setCasePwd posts to the same endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type", type);
            object.put("Mobile", mobile);
            object.put("SessionMsg", sessionMsg);
            object.put("VerificationCode", verificationCode);
            object.put("ExecName", execName);
            object.put("Password", SignatureUtils.passwordMd5(pwd));
            // TextUtils.isEmpty is true for both null and "", so either value keeps OldPwd out of
            // the body.
            if (!TextUtils.isEmpty(oldPwd)) object.put("OldPwd", SignatureUtils.passwordMd5(oldPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.resetPwd(object.toString());
    }

    /**
     * 获取app版本设置
     */
    public Observable<String> getVersionSet() {
        // Carries only appkey and signature, with no session id and no parameters.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getVersionSet(object.toString());
    }

    /**
     * 获取未读消息
     */
    public Observable<String> getUnReadMsgNum() {
        // Session-only body. The count arrives in the response string, which this class passes
        // through unparsed.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getUnReadMsgNum(object.toString());
    }

    /**
     * 占豆详细统计
     */
    public Observable<String> getPointsTask(String pointType, String beginDate, String endDate) {
        // Both date bounds are optional: a null beginDate or endDate leaves its key out of the
        // body. pointType is sent unchanged under PointsType.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("PointsType", pointType);
            if (endDate != null) {
                object.put("EndDate", endDate);
            }
            if (beginDate != null) {
                object.put("BeginDate", beginDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getPointsTask(object.toString());
    }

    /**
     * 获取个人占豆详情
     */
    public Observable<String> getPoint(int curPage) {
        // Sends the int argument under the key Type together with the three common keys.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type", curPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getPoints(object.toString());
    }

    /**
     * 根据楼盘获得海报列表
     */
    public Observable<String> getPosterByGarden(String gardenId) {
        // The garden id goes under the lower-case key gId. Other garden requests in this class use
        // GardenId or GId, so each method's key spelling is copied exactly as it stands.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getPosterByGarden(object.toString());
    }

    /**
     * 获取消息列表
     */
    public Observable<String> getMessageList(int curPage, String isRead) {
        // Page size is fixed at 20 and SubNum is always the string "50"; only the page number and
        // the read filter vary. A null isRead removes the IsRead key, because org.json's put drops
        // the mapping when the value is null.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("PageSize", 20);
            object.put("CurPage", curPage);
            object.put("IsRead", isRead);
            object.put("SubNum", "50");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getMessageList(object.toString());
    }

    /**
     * 获取消息详细
     */
    public Observable<String> getMessageDetail(int msgId) {
        // getMessageDetail and delMessage build identical bodies keyed by MsgId; only the
        // ApiService method differs, so the endpoint alone decides whether the message is read or
        // deleted.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("MsgId", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.GetMessageDetail(object.toString());

    }

    /**
     * 删除消息
     */
    public Observable<String> delMessage(int msgId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("MsgId", msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.delMessage(object.toString());
    }

    /**
     * 获取海报
     */
    public Observable<String> getBanner(String bId,String city, String platform, String advertisment) {
        // Only the city is URL-encoded. bId, platform and advertisment are sent unencoded, and any
        // of the three that is null drops out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("city", CommonUtil.urlEncoder(city));
            object.put("bId", bId);
            object.put("platform", platform);
            object.put("advertisment", advertisment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getBanner(object.toString());
    }

    /**
     * 获取论坛类型
     */
    public Observable<String> getForumList(String type) {
        // fType is added only for a non-empty type, so null and "" both send the request without
        // the type key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (!TextUtils.isEmpty(type)) object.put("fType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getForumList(object.toString());
    }

    /**
     * 获取专题列表
     */
    public Observable<String> GetInformationList(String city,int curPage,int type) {
        // Page size is fixed at 10. The city is URL-encoded, and type is always sent, including 0.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("CurPage",curPage);
            object.put("PageSize",10);
            object.put("Type",type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.GetInformationList(object.toString());
    }

    /**
     * 获取专题详情
     */
    public Observable<String> GetInformationDetail(String id,String code) {
        // Id and Code are both sent unencoded; a null for either removes that key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Id",id);
            object.put("Code",code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.GetInformationDetail(object.toString());
    }


    /**
     * 发送短信验证码
     */
    public Observable<String> verifyByMsg(String mobile,int templateId,int verifyType) {
        // No session id is included, and the mobile number is not encoded. TemplateID and
        // VerifyType are passed through unchanged as ints.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Mobile",mobile);
            object.put("TemplateID",templateId);
            object.put("VerifyType",verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.verifyByMsg(object.toString());
    }


    /****************************************   报备   *****************************************/

    /**
     * 获取报备详细
     */
    public Observable<String> getReportOrderDetail(int roId) {
        // The report id goes under roId. updateReportArrive and updateReportByA send the same kind
        // of id as RoId, with a capital R.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("roId", roId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getReportOrderDetail(object.toString());
    }

    /**
     * 获取报备列表
     * @param gardenId         楼盘id
     * @param custId           用户Id
     * @param custInfo         楼盘｜用户 搜索关键词
     * @param uaMobilesIdType  取行动师手机号｜id
     * @param roStatus         申请状态
     * @param dateType         第一次选择
     * @param curPage          当前页
     * @param pageSize         分页大小
     *
     */
    public Observable<String> getReportOrderList(int gardenId,int custId, String custInfo, String uaMobilesIdType, String roStatus, int dateType,int curPage,int pageSize) {
        // -1 marks an unset int: gardenId, custId or dateType equal to -1 is left out, while 0 or
        // any other value is sent. uaMobilesIdType and roStatus are left out only when null, so ""
        // is still sent. custInfo always goes through CommonUtil.urlEncoder. Example: (-1, 12,
        // "wang", null, "2", -1, 1, 20) sends custId 12, the encoded custInfo, roStatus "2",
        // PageSize 20 and CurPage 1.
        JSONObject object = new JSONObject();
        try {
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);

            // Explicit -1 checks: a caller that passes 0 for "no garden" gets gId 0 in the body.
            if (gardenId!=-1) object.put("gId", gardenId);
            if(custId!=-1) object.put("custId", custId);
            object.put("custInfo", CommonUtil.urlEncoder(custInfo));
            if (uaMobilesIdType!=null) object.put("uaMobile", uaMobilesIdType);
            if (roStatus != null) object.put("roStatus", roStatus);
            if (dateType != -1) {
                object.put("dateType", dateType);
            }
            object.put("PageSize", pageSize);
            object.put("CurPage",curPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getReportOrderList(object.toString());
    }
    /**
     * 获取报备列表
     * @param gardenId         楼盘id
     * @param custId           用户Id
     * @param custInfo         楼盘｜用户 搜索关键词
     * @param uaMobilesIdType  取行动师手机号｜id
     * @param roStatus         申请状态
     * @param dateType         第一次选择
     * @param dateSort         第二次选择:升序|降序
     * @param curPage          当前页
     * @param pageSize         分页大小
     *
     */
    public Observable<String> getReportOrderList(int gardenId,int custId, String custInfo, String uaMobilesIdType, String roStatus, int dateType,int dateSort, int curPage,int pageSize) {
        // Same sentinel rules as the eight-argument overload, plus dateSort, which is left out at
        // -1. Java picks the overload by argument count, so adding or dropping the dateSort int
        // quietly switches between the two.
        JSONObject object = new JSONObject();
        try {
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            if (gardenId!=-1) object.put("gId", gardenId);
            if(custId!=-1) object.put("custId", custId);
            object.put("custInfo", CommonUtil.urlEncoder(custInfo));
            if (uaMobilesIdType!=null) object.put("uaMobile", uaMobilesIdType);
            if (roStatus != null) object.put("roStatus", roStatus);
            if (dateType != -1) object.put("dateType", dateType);
            if (dateSort != -1) object.put("dateSort",dateSort);//第二次选择刷选id
            object.put("PageSize", pageSize);//分页大小
            object.put("CurPage", curPage);//第几页
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getReportOrderList(object.toString());
    }

    /**
     * 获取报备列表-客单冻结
     */
    public Observable<String> getReportOrderList(String roStatus, int curPage,int pageSize) {
        // FrozenMoney is always 1 and roStatus is sent as given, with no garden, customer or date
        // filters. All three getReportOrderList overloads post to the same endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("FrozenMoney",1);
            object.put("roStatus",roStatus);
            object.put("PageSize", pageSize);
            object.put("CurPage",curPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getReportOrderList(object.toString());
    }

    /**
     * 获取成交列表
     * @param gardenId         楼盘id
     * @param custId           用户Id
     * @param custInfo         楼盘｜用户 搜索关键词
     * @param uaMobilesIdType  取行动师手机号｜id
     * @param flStatus         申请状态
     * @param flBeginDate      查询开始时间
     * @param flEndDate        查询结束时间
     * @param dateType         第一次选择
     * @param dateSort         第二次选择:升序|降序
     * @param pageSize         分页大小
     * @param curPage          当前页
     */
    public Observable<String> getHistoryReportList(String gardenId, String custId, String custInfo, String uaMobilesIdType, String flStatus,String flBeginDate,String flEndDate,int dateType,int dateSort,int pageSize,int curPage) {
        // TextUtils.isEmpty filters gId, custId, flStatus and both dates, so null and "" are both
        // omitted. uaMobilesIdType is omitted only for null. The parameter order here is pageSize
        // then curPage, the reverse of the seven-argument overload, so swapped ints compile
        // without error.
        JSONObject object = new JSONObject();
        try {
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            if (!TextUtils.isEmpty(gardenId)) object.put("gId", gardenId);
            if (!TextUtils.isEmpty(custId)) object.put("custId", custId);
            object.put("custInfo", CommonUtil.urlEncoder(custInfo));
            if (uaMobilesIdType != null) object.put("uaMobile", uaMobilesIdType);
            if (!TextUtils.isEmpty(flStatus)) object.put("flStatus", flStatus);
            if (!TextUtils.isEmpty(flBeginDate)) object.put("flBeginDate", flBeginDate);
            if (!TextUtils.isEmpty(flEndDate)) object.put("flEndDate", flEndDate);
            // The test is > -1, so every negative dateType or dateSort is dropped. The
            // seven-argument overload drops only exactly -1, so -2 is omitted here but sent there.
            if (dateType>-1) object.put("dateType", dateType);
            if (dateSort>-1) object.put("dateSort",dateSort);//第二次选择刷选id
            object.put("PageSize", pageSize);//分页大小
            object.put("CurPage", curPage);//第几页
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getHistoryReportList(object.toString());
    }

    /**
     * 获取成交列表
     * @param flStatus         申请状态
     * @param flBeginDate      查询开始时间
     * @param flEndDate        查询结束时间
     * @param dateType         第一次选择
     * @param dateSort         第二次选择:升序|降序
     * @param curPage          当前页
     * @param pageSize         分页大小
     */
    public Observable<String> getHistoryReportList(String flStatus,String flBeginDate,String flEndDate,int dateType,int dateSort,int curPage,int pageSize) {
        // Status and date filters only, with no garden, customer or agent keys. Empty strings are
        // treated like null, and dateType and dateSort are omitted only when exactly -1.
        JSONObject object = new JSONObject();
        try {
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            if (!TextUtils.isEmpty(flStatus)) {
                object.put("flStatus", flStatus);
            }
            if (!TextUtils.isEmpty(flBeginDate)) {
                object.put("flBeginDate", flBeginDate);
            }
            if (!TextUtils.isEmpty(flEndDate)) {
                object.put("flEndDate", flEndDate);
            }
            if (dateType != -1) {
                object.put("dateType", dateType);
            }
            if (dateSort != -1) {
                object.put("dateSort",dateSort);//第二次选择刷选id
            }
            object.put("PageSize", pageSize);//分页大小
            object.put("CurPage", curPage);//第几页
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getHistoryReportList(object.toString());
    }

    /**
     * 案场密码加密
     */
    public Observable<String> setCasePwd(int type, String password, String oldPassword, String loginPassword) {
        // Each non-empty password is hashed as SignatureUtils.MD5 of the password followed by the
        // literal suffix "PASSWORD_SALT", not through passwordMd5 as resetPwd does. Null or empty
        // passwords are left out. The body goes to the resetPwd endpoint, using the key names
        // OldWithPwd and LoginPwd and its own Type value.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type", type);
            if (!TextUtils.isEmpty(password)) {
                object.put("Password", SignatureUtils.MD5(password + "PASSWORD_SALT"));
            }
            if (!TextUtils.isEmpty(oldPassword)) {
                object.put("OldWithPwd", SignatureUtils.MD5(oldPassword + "PASSWORD_SALT"));
            }
            if (!TextUtils.isEmpty(loginPassword)) {
                object.put("LoginPwd", SignatureUtils.MD5(loginPassword + "PASSWORD_SALT"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.resetPwd(object.toString());
    }

    /**
     * 获取UA详细信息
     */
    public Observable<String> getUserByADetail() {
        // The city is read from LocalStorage.getCityIdOrCityName when the method is called and
        // URL-encoded. Whichever form LocalStorage holds, id or name, is sent under the same key.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("city",CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getUserByADetail(object.toString());
    }

    /**
     * 海报模板列表获取
     */
    public Observable<String> getPosterTemplateList(int curPage) {
        // PageSize is sent as the string "10", while most paged requests in this class send an
        // int; only CurPage varies between calls.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("PageSize","10");
            object.put("CurPage",curPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getPosterTemplateList(object.toString());
    }

    /**
     * 海报模板详细获取
     */
    public Observable<String> getPosterTemplateDetail(String posterId) {
        // The template id goes under ptId, the same key that delPersonalTailor and
        // getPersonalGardenList use for their own ids.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("ptId",posterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getPosterTemplateDetail(object.toString());
    }

    /**
     * 修改店铺啪啪啦
     */
    public Observable<String> updateShopStore(String introduce,String notice,String style) {
        // The introduction goes through CommonUtil.urlEncoder and the notice through
        // URLEncoder.encode with UTF-8. A null notice makes URLEncoder throw NullPointerException;
        // that is caught, and the request is still returned without ShopNotice or Style.
        // newShopStore sends the same three fields unencoded.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("IntroduceBykeeper",CommonUtil.urlEncoder(introduce));
            object.put("ShopNotice", URLEncoder.encode(notice, "UTF-8"));
            object.put("Style",style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateShopStore(object.toString());
    }


    /**
     * 修改店铺显示图
     */
    public Observable<String> updateShopStore(String bgIma) {
        // Background-image overload: it shares the updateShopStore endpoint with the three-field
        // version, and the body holds only BgImg besides the common keys.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("BgImg",bgIma);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateShopStore(object.toString());
    }


    /**
     * 根据楼盘Id智能匹配客户列表
     */
    public Observable<String> getCustListSmartMatch(String gardenId) {
        // The garden id is sent unencoded under gId; a null id removes the key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId",gardenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCustListSmartMatch(object.toString());
    }

    /**
     * 签到活动签到
     */
    public Observable<String> newSignActivity() {
        // newSignActivity, getInviteInfo and getSignRecord build identical session-only bodies;
        // only the ApiService method differs.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newSignActivity(object.toString());
    }

    /**
     * 获取签到活动邀请信息
     */
    public Observable<String> getInviteInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getInviteInfo(object.toString());
    }

    /**
     * 获取签到活动记录
     */
    public Observable<String> getSignRecord() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSignRecord(object.toString());
    }

    /**
     * 构建店铺啪啪啦
     */
    public Observable<String> newShopStore(String introduce,String notice,int style) {
        // Introduction and notice are placed unencoded, and style is an int here but a String in
        // updateShopStore.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("IntroduceBykeeper",introduce);
            object.put("ShopNotice",notice);
            object.put("Style",style);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.newShopStore(object.toString());
    }

    /**
     * 获取区域列表
     * @param areaType     查询区域类型
     * @param id           类型ID
     * @param city         当前城市ID，-1时不传
     */
    public Observable<String> getAreaList(int areaType, String id,int city) {
        // No session id is sent. The id is URL-encoded under ArId, and CoId is added only when
        // city is not -1, so 0 is still sent. Example: getAreaList(2, id, -1) sends Type 2 and the
        // encoded ArId with no CoId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Type",areaType);
            object.put("ArId",CommonUtil.urlEncoder(id));
            if(city!=-1)object.put("CoId",city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getAreaList(object.toString());
    }

    /**
     * 获取标签
     * @param city        城市名称
     * @param id          标签ID
     * @param type        标签配置类型
     * @param searchText  搜索关键词
     */
    public Observable<String> getTagsDetail(String city,int id,int type, String searchText) {
        // City and search text are both URL-encoded; TagID and Config are always sent as ints,
        // including 0.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City",CommonUtil.urlEncoder(city));
            object.put("TagID",id);
            object.put("Config",type);
            object.put("SearchTxt",CommonUtil.urlEncoder(searchText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getTagsDetail(object.toString());
    }

    /**
     * 楼盘来源批量删除
     */
    public Observable<String> delGardenSource(ArrayList<String> mGardenSource,String type) {
        // Builds gIdList with one object per garden id, each paired with the same classID, so one
        // call covers a single classID value. An empty list sends an empty gIdList array.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            for (int i = 0; i< mGardenSource.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("GId",mGardenSource.get(i));
                json.put("classID",type);
                jsonArray.put(json);
            }
            object.put("gIdList", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.delGardenSource(object.toString());
    }

    /**
     * 根据楼盘Id获取其他相关楼盘
     */
    public Observable<String> getGuessLikeByGDetail(String gardenId, int district, double priceDown, double priceUp) {
        // The City comes from the cached LocalStorage city name at call time, not from a
        // parameter. The price bounds are doubles; a NaN or infinite value makes org.json throw,
        // which is caught, so both price keys after it are missing from the body.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("gId",gardenId);
            object.put("City", CommonUtil.urlEncoder(localStorage.getCityName()));
            object.put("District",district);
            object.put("RefAvePriceDown",priceDown);
            object.put("RefAvePriceUp",priceUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGuessLikeByGDetail(object.toString());
    }

    /**
     * 获取随手记列表
     * @param searchType  搜索类型
     * @param shopId      店铺ID
     * @param curPage     当前页数
     */
    public Observable<String> getNoteList(int searchType,String shopId,int curPage) {
        // Page size is fixed at 10, and the City is read from the cached LocalStorage name and
        // URL-encoded. ShopId is sent unencoded and dropped when null.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type",searchType);
            object.put("ShopId",shopId);
            object.put("PageSize",10);
            object.put("CurPage",curPage);
            object.put("City",CommonUtil.urlEncoder(localStorage.getCityName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getNoteList(object.toString());
    }
    /**
     * 获取楼盘来源列表（意向/向导），map中的参数直接加入请求
     */
    public Observable<String> getGardenSourceList(String city, float lng, float lat,int pageSize,int curPage,HashMap<String,String> map) {
        // Map entries are copied in after the paging fields, so a map key equal to PageSize,
        // appkey or any other earlier key replaces that value. A null map adds nothing. Entries
        // are put in HashMap iteration order, which matters only for duplicate-free keys' position
        // in the serialized text.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("PageSize", pageSize);
            object.put("CurPage", curPage);
            if (map!=null){
                // Values are put as Strings, so a null value removes its key instead of sending
                // JSON null.
                for (Map.Entry<String,String> param:map.entrySet()){
                    object.put(param.getKey(),param.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenSourceList(object.toString());
    }


    /**
     * 获取店铺啪啪啦详细
     */
    public Observable<String> getShopStoreDetail(String shopId) {
        // The shop id goes under the key SSId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("SSId",shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getShopStoreDetail(object.toString());
    }

    /**
     * 获取经纪人的总账目及账目列表
     * @param pageSize              每页内容数
     * @param curPage               当前页
     * @param amountRTypeNot        排除的账目类型
     */
    public Observable<String> getWalletByA(int pageSize,int curPage,String amountRTypeNot) {
        // Sends AmountRTypeNot to exclude a type. The four-argument overload instead sends
        // AmountRType plus a period Type, and both post to the same endpoint. A null type string
        // drops its key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("CurPage",curPage);
            object.put("PageSize",pageSize);
            object.put("AmountRTypeNot",amountRTypeNot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getWalletByA(object.toString());
    }

    /**
     * 获取经纪人某一时间段的总账目及账目列表
     * @param dateType              时间段类型
     * @param pageSize              每页内容数
     * @param curPage               当前页
     * @param AmountRType           账目类型
     */
    public Observable<String> getWalletByA(int dateType,int pageSize,int curPage,String AmountRType) {
        // dateType goes under the key Type; a null AmountRType drops that key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type",dateType);
            object.put("CurPage",curPage);
            object.put("PageSize",pageSize);
            object.put("AmountRType",AmountRType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getWalletByA(object.toString());
    }

    /**
     * 经纪人人民币发票申请
     * @param money
     * @param password
     */
    public Observable<String> insertWdBill(String money, String password) {
        // The amount is sent as the caller's string, unchanged. The password is hashed with
        // passwordMd5 before sending.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Money",money);
            object.put("Password",SignatureUtils.passwordMd5(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.insertWdBill(object.toString());
    }

    /**
     * 经纪人修改人民币申请的状态
     * @param wbIdArr  发票ID数组
     * @param pwd      支付密码
     */
    public Observable<String> updateWithdrawBill(ArrayList<String> wbIdArr,String pwd) {
        // Ids are added as bare strings in WbId_Arr, unlike other list requests here, which wrap
        // each id in an object. The payment password is hashed with passwordMd5, and an empty list
        // sends an empty array.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            JSONArray jsonArray = new JSONArray();
            for (String wbId : wbIdArr) {
                jsonArray.put(wbId);
            }
            object.put("WbId_Arr",jsonArray);
            object.put("Password",SignatureUtils.passwordMd5(pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateWithdrawBill(object.toString());
    }




    /**
     * 按区县获取楼盘
     * @param type    搜索的类型
     * @param city
     * @param code         地图位置搜索，传code以区县为单位
     */
    public Observable<String> getGardenByMap(int type, String city,String code) {
        // No session id is sent. The city and the district code are both URL-encoded, and type is
        // always sent.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Type",type);
            object.put("City",CommonUtil.urlEncoder(city));
            object.put("District",CommonUtil.urlEncoder(code));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenByMap(object.toString());
    }


    /**
     * 获取经纪人所有的属性数据（附带属性值）
     * @param attReqs
     * @return
     */
    public Observable<String> getAttribute(ArrayList<AttReq> attReqs) {
        // No session id is sent. Each AttReq becomes an object with asId and avType, in list
        // order. Only JSONException is caught, so a null list throws NullPointerException out of
        // this method.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            for (int j = 0; j < attReqs.size(); j++) {
                JSONObject jo = new JSONObject();
                jo.put("asId", attReqs.get(j).asId);
                jo.put("avType", attReqs.get(j).avType);
                jsonArray.put(jo);
            }
            object.put("AttReq", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     * 获取经纪人所有的属性数据（附带属性值）
     * @param attReqs
     * @param type
     * @return
     */
    public Observable<String> getNewAttribute(ArrayList<AttReq> attReqs,int type) {
        // Adds the session id and copies the same type value into every element, unlike
        // getAttribute, which sends no type.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            for (int j = 0; j< attReqs.size(); j++) {
                JSONObject jo = new JSONObject();
                jo.put("asId",attReqs.get(j).asId);
                jo.put("avType",attReqs.get(j).avType);
                jo.put("type",type);
                jsonArray.put(jo);
            }
            object.put("AttReq",jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getNewAttribute(object.toString());
    }


    /**
     * 修改或添加属性值
     * @param type
     * @param newAvValue
     * @param attachment
     * @return
     */
    public Observable<String> updateAttribute(int type, String newAvValue,String attachment) {
        // The AttReq array always holds one element with the new value and the encoded text. type
        // sits at the top level here, not inside the element as in getNewAttribute.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            JSONObject jo = new JSONObject();
            jo.put("AvValue",newAvValue);
            jo.put("NewAvText",CommonUtil.urlEncoder(attachment));
            jsonArray.put(jo);
            object.put("type",type);
            object.put("AttReq",jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateAttribute(object.toString());
    }


    /**
     * 到访申请信息录入
     * @return
     */
    public Observable<String> updateReportArrive(int roId,String visitBase64,String recName,String recPhone, String recRemark, String visitRowImg,String visitTime, String visitNo) {
        // ActionType is fixed at 2 and DoType at 1, and the body goes to the same updateReportByA
        // endpoint as the deal update below, which takes ActionType from its caller. The image is
        // sent as Base64 with the extension fixed to png. Text fields and visitCode are
        // URL-encoded; the phone and visit time are not.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("RoId", roId);
            object.put("ActionType",2);
            object.put("DoType",1);
            object.put("recName",CommonUtil.urlEncoder(recName));
            object.put("recMobile",recPhone);
            object.put("custIntent",CommonUtil.urlEncoder(recRemark));
            object.put("custReview",CommonUtil.urlEncoder(visitRowImg));
            object.put("visitExName","png");
            object.put("visitBase64",visitBase64);
            object.put("visitUserDate",visitTime);
            object.put("visitCode",CommonUtil.urlEncoder(visitNo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateReportByA(object.toString());
    }


    /**
     * 修改成交报备
     * @return
     */
    public Observable<String> updateReportByA(int actionType,int roId,String rate,String dealDate, String paySingleDate,String customerName,String endName,String roomType,String dealBuildNum,String dealDoorNum,String projectArea,String remit, String dealTotalPriceInput,String dealTotalPrice,String payCredentialPass,String temporaryRemark,ArrayList<Relation> relations) {
        // Customer name, share name, house type, building and room numbers, area, remit and remark
        // go through CommonUtil.urlEncoder. The rate, dates, contract number, amount and card
        // number are sent unencoded, so a null among them drops its key.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("ActionType", actionType);//报备类型
            object.put("RoId", roId);//报备单ID
            object.put("commission",rate);
            object.put("signDate",dealDate);
            object.put("paymentUserDate",paySingleDate);
            object.put("custName",CommonUtil.urlEncoder(customerName));
            object.put("shareName",CommonUtil.urlEncoder(endName));
            object.put("houseType",CommonUtil.urlEncoder(roomType));
            object.put("buildNo",CommonUtil.urlEncoder(dealBuildNum));
            object.put("roomNo",CommonUtil.urlEncoder(dealDoorNum));
            object.put("dealArea",CommonUtil.urlEncoder(projectArea));
            object.put("expectAmount",CommonUtil.urlEncoder(remit));
            object.put("pactNum",dealTotalPriceInput);
            object.put("pactAmount",dealTotalPrice);
            object.put("cardNum",payCredentialPass);
            object.put("orderRemark",CommonUtil.urlEncoder(temporaryRemark));
            // custRelation is added only for a non-null, non-empty list, each entry holding
            // reMobile and reType; otherwise the key is absent rather than an empty array.
            if (relations!=null&&relations.size()>0){
                for (int i = 0; i< relations.size(); i++) {
                    JSONObject jo = new JSONObject();
                    jo.put("reMobile",relations.get(i).reMobile);
                    jo.put("reType",relations.get(i).reType);
                    jsonArray.put(jo);
                }
                object.put("custRelation",jsonArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateReportByA(object.toString());
    }


    /**
     * 上传足迹记录
     * @param recordList
     */
    public Observable<String> setRecordMap(List<EventBean> recordList) {
        // No session id is sent. The records are serialized by Gson, not built field by field.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());

            // excludeFieldsWithoutExposeAnnotation serializes only EventBean fields marked
            // @Expose, and disableHtmlEscaping keeps characters such as <, > and & literal instead
            // of unicode escapes. The Gson text is reparsed into a JSONArray, so Recordes nests as
            // an array rather than a quoted string.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();
            object.put("Recordes", new JSONArray(gson.toJson(recordList)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.setRecordMap(object.toString());
    }



    /**
     * 经纪人人民币发票获取
     * @return
     */
    public Observable<String> getWithdrawBillList(String sendType, String wType,String Status) {
        // Each filter is optional: null or "" leaves SendType, WType or Status out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (!TextUtils.isEmpty(sendType)) {
                object.put("SendType",sendType);
            }
            if (!TextUtils.isEmpty(wType)) {
                object.put("WType",wType);
            }
            if (!TextUtils.isEmpty(Status)) {
                object.put("Status",Status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getWithdrawBillList(object.toString());
    }


    /**
     * 智能匹配楼盘列表
     * @param page 当前页
     * @param pageSize
     * @param city
     * @param district
     * @param searchText
     * @param propertyType
     * @param districtArr
     * @param priceDown
     * @param priceUp
     * @param houseAreaMin
     * @param houseAreaMax
     * @param roomNum
     * @return
     */
    public Observable<String> getGardenListSmartMatch(int page, int pageSize, String city, String district, String searchText, String propertyType, String districtArr, String priceDown, String priceUp, String houseAreaMin, String houseAreaMax, String roomNum) {
        // District and PropertyType are added only when non-empty, PropertyType after conversion
        // by CommonUtil.HToD. DistrictArr, price, area and room strings are always put, so any
        // that are null drop out. IsCooperative is fixed at 1.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("IsCooperative",1);
            if (!TextUtils.isEmpty(district)) {
                object.put("District", district);
            }
            if (!TextUtils.isEmpty(propertyType)) {
                object.put("PropertyType", CommonUtil.HToD(propertyType));
            }
            object.put("DistrictArr", districtArr);//区域筛选
            object.put("gTotalPriceDown",priceDown);
            object.put("gTotalPriceUp",priceUp);
            object.put("houseAreaMin",houseAreaMin);
            object.put("houseAreaMax",houseAreaMax);
            object.put("gHouseRoomCheck",roomNum);
            object.put("SearchTxt", CommonUtil.urlEncoder(searchText));
            object.put("CurPage", page);
            object.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenListSmartMatch(object.toString());
    }

    /**
     * 智能匹配楼盘列表
     * @param page
     * @param pageSize
     * @param searchText
     * @param city
     * @param districtArr
     * @param district
     * @param priceDown
     * @param priceUp
     * @param houseAreaMin
     * @param houseAreaMax
     * @param propertyType
     * @param roomNum
     * @return
     */
    public Observable<String> getGardenSmartMatch(int page, int pageSize, String searchText, int city, String districtArr, int district, int priceDown, int priceUp, int houseAreaMin, int houseAreaMax, int propertyType, int roomNum) {
        // Int-typed variant posting to the same getGardenListSmartMatch endpoint. Every numeric
        // filter is sent, including 0, and City is an int id here instead of an encoded name; only
        // DistrictArr, a String, drops out when null.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("SearchTxt", CommonUtil.urlEncoder(searchText));
            object.put("City", city);
            object.put("DistrictArr", districtArr);
            object.put("District", district);
            object.put("gTotalPriceDown",priceDown);//总价
            object.put("gTotalPriceUp",priceUp);
            object.put("houseAreaMin",houseAreaMin);//面积
            object.put("houseAreaMax",houseAreaMax);
            object.put("gHouseRoomCheck",roomNum);//房型
            object.put("PropertyType",propertyType);//物业类型
            object.put("CurPage", page);
            object.put("PageSize", pageSize);
            object.put("IsCooperative",1);//联立状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenListSmartMatch(object.toString());
    }

    /**
     * 获取楼盘在售房源信息
     * @return
     */
    public Observable<String> getSaleHouseInfo(String gardenId) {
        // The garden id goes under GId with a capital G and I.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GId", gardenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSaleHouseInfo(object.toString());
    }

    /**
     * 新增楼盘来源
     * @param ids
     * @param type    分类列表
     * @param isInit
     */
    public Observable<String> newGardenSource(List<String> ids,List<String> type, int isInit) {
        // gIdList comes from ids and classifyList from type, built separately and not paired by
        // index, so the lists may differ in length. IsAddNote takes isInit. Only JSONException is
        // caught, so a null list throws NullPointerException out of this method.
        JSONObject obj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray classArr = new JSONArray();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            for (int i = 0; i< ids.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("GId",ids.get(i));
                jsonArray.put(json);
            }
            for (int i = 0; i< type.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("Classify",type.get(i));
                classArr.put(json);
            }
            obj.put("gIdList",jsonArray);
            obj.put("classifyList",classArr);
            obj.put("IsAddNote",isInit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.newGardenSource(obj.toString());
    }

    /**
     * 客户报备
     * @param custIds
     * @param gardens
     * @param expectVisit      委托类型，-1时不传
     * @param expectVisitDate  期望带看时间
     * @param remark  报备备注
     * @param rslId  过去客单Id
     * @param needBean
     */
    public Observable<String> newReport(ArrayList<Integer> custIds, HashMap<Integer,Integer> gardens,int expectVisit, String expectVisitDate, String remark,int rslId,DemandResultEntity needBean) {
        // Builds CustList from the customer ids and GardenList from the garden map, whose value
        // per garden id is sent as isInvisible, then adds the optional earlier-report id and
        // demand details. GardenList order follows HashMap iteration, not insertion.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray gardenArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // 为true时备注放在客户中，否则放在楼盘中
            boolean isShowExpect;
            // && binds tighter than ||, so this reads gardens > 1 || (custs <= 1 && !(gardens == 1
            // && custs == 1)). isShowExpect becomes true for one garden with one customer, or for
            // at most one garden with two or more customers. It is false for two or more gardens,
            // for no customers, and for one customer with no garden. Example: 1 garden with 3
            // customers puts ARemark on each customer; 2 gardens with 1 customer put it on each
            // garden.
            if (gardens.size()>1||custIds.size()<=1&&(gardens.size()!=1||custIds.size()!=1)){
                isShowExpect = false;
            }else{
                isShowExpect = true;
            }
            for (int i = 0; i < custIds.size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("CustId",custIds.get(i));
                // Entrust and the encoded visit date go on each customer when exactly one garden
                // is chosen, and on each garden when there are several. With an empty garden map
                // they are sent nowhere, and expectVisit -1 omits them everywhere.
                if (expectVisit!=-1&&gardens.size()==1){
                    jo.put("Entrust",expectVisit);
                    jo.put("expectVisitDate",CommonUtil.urlEncoder(expectVisitDate));
                }
                if (isShowExpect){
                    jo.put("ARemark",CommonUtil.urlEncoder(remark));
                }
                jsonArray.put(jo);
            }
            for (Map.Entry<Integer, Integer> entry : gardens.entrySet()) {
                JSONObject job = new JSONObject();
                job.put("GId",entry.getKey());
                job.put("isInvisible",entry.getValue());//是否可见
                // This is the counterpart of the one-garden check above, so for any map size the
                // entrust fields land on one side only.
                if (expectVisit!=-1&&gardens.size()>1){
                    job.put("Entrust",expectVisit);
                    job.put("expectVisitDate",CommonUtil.urlEncoder(expectVisitDate));
                }
                if (!isShowExpect){//此时字段到楼盘中
                    job.put("ARemark",CommonUtil.urlEncoder(remark));
                }
                gardenArray.put(job);
            }
            object.put("CustList",jsonArray);
            object.put("GardenList",gardenArray);
            // overDueROId is added only for a positive rslId, so 0 and -1 both leave it out.
            if (rslId>0) object.put("overDueROId",rslId);
            if (needBean!=null){
                object.put("family",CommonUtil.urlEncoder(needBean.getFamily()));//成员
                object.put("appointedTime", CommonUtil.urlEncoder(needBean.getContactTime()));//联系时间
                object.put("otherContact", CommonUtil.urlEncoder(needBean.getOtherContact()));//其他需求
                object.put("homeCounty", needBean.getLiveCounty());//居所区县
                object.put("workCounty", needBean.getWorkCounty());//工作区县
                // resultAreaList is copied into the array element by element, in list order.
                object.put("needCounty",new JSONArray(needBean.resultAreaList));
                if (!TextUtils.isEmpty(needBean.getGuideCounty())){
                    JSONArray guideCountyJSON = new JSONArray();
                    // The guide counties arrive as one comma-separated string and become separate
                    // string elements. For "3,7", countyGuide becomes ["3","7"], strings not
                    // numbers.
                    String[] guideCounty = needBean.getGuideCounty().split(",");
                    for (String id:guideCounty){
                        guideCountyJSON.put(id);
                    }
                    object.put("countyGuide",guideCountyJSON);
                }
                if (needBean.getGuideGardenList()!=null){
                    JSONArray guideGardenJSON = new JSONArray();
                    for (GardenList mGarden:needBean.getGuideGardenList()){
                        guideGardenJSON.put(mGarden.getGardenId());
                    }
                    object.put("gardenGuide", guideGardenJSON);
                }
                // Hall and bathroom values are each converted by CommonUtil.toDWithInt with 16 and
                // sent only when the stored string is non-empty.
                if (!TextUtils.isEmpty(needBean.getHouseHall())) object.put("houseHall",CommonUtil.toDWithInt(needBean.getHouseHall(),16));//厅
                if (!TextUtils.isEmpty(needBean.getHouseBathroom()))  object.put("houseBathroom",CommonUtil.toDWithInt(needBean.getHouseBathroom(),16));//卫
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newReport(object.toString());
    }
    /**
     * 客户报备
     * @param custIds
     * @param gardens
     * @param expectVisit    委托类型，-1时不传
     * @param remark  报备备注
     * @param rslId  过去客单Id
     */
    public Observable<String> newReport(ArrayList<Integer> custIds, HashMap<Integer,Integer> gardens,int expectVisit, String remark,int rslId) {
        // Same customer and garden layout and the same isShowExpect rule as the seven-argument
        // overload, without visit dates or demand details. Entrust follows the same split: on
        // customers for one garden, on gardens for several.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray gardenArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // 为true时备注放在客户中，否则放在楼盘中
            boolean isShowExpect = !(gardens.size()>1||custIds.size()<=1&&(gardens.size()!=1||custIds.size()!=1));

            for (int i = 0; i < custIds.size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("CustId",custIds.get(i));
                if (expectVisit!=-1&&gardens.size()==1){
                    jo.put("Entrust",expectVisit);
                }
                if (isShowExpect){
                    jo.put("ARemark",CommonUtil.urlEncoder(remark));
                }
                jsonArray.put(jo);
            }
            for (Map.Entry<Integer, Integer> entry : gardens.entrySet()) {
                JSONObject job = new JSONObject();
                job.put("GId",entry.getKey());
                job.put("isInvisible",entry.getValue());//是否可见
                if (expectVisit!=-1&&gardens.size()>1){
                    job.put("Entrust",expectVisit);
                }
                if (!isShowExpect){//此时字段到楼盘中
                    job.put("ARemark",CommonUtil.urlEncoder(remark));
                }
                gardenArray.put(job);
            }
            object.put("CustList",jsonArray);
            object.put("GardenList",gardenArray);
            if (rslId>0) object.put("overDueROId",rslId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newReport(object.toString());
    }

    /**
     * 客户报备
     * @param customerName
     * @param phone
     * @param sex
     * @param grade
     * @param remark  报备备注
     * @param expectVisitDate  期望带看时间
     * @param invisible 是否可见
     * @param entrust  委托类型
     * @param mGarden  报备楼盘
     * @param needBean  需求信息
     */
    public Observable<String> newReport(String customerName, String phone,String sex,String grade, String remark,String expectVisitDate,int invisible,int entrust,GardenList mGarden,DemandResultEntity needBean) {
        // Identifies the customer by name and phone instead of by id. GardenList is always in the
        // body but is empty when mGarden is null. Its single entry carries visibility, entrust,
        // the encoded visit date and the report remark.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("custname",CommonUtil.urlEncoder(customerName));
            object.put("Sex",sex);
            object.put("mobile",phone);
            object.put("grade",grade);

            // The array is created and put even with no garden, so the server always receives a
            // GardenList key.
            JSONArray gardenArray = new JSONArray();
            if (mGarden!=null){
                JSONObject job = new JSONObject();
                job.put("GId",mGarden.getGardenId());
                job.put("isInvisible",invisible);//是否可见
                job.put("Entrust",entrust);
                job.put("expectVisitDate",CommonUtil.urlEncoder(expectVisitDate));
                job.put("ARemark",CommonUtil.urlEncoder(remark));

                gardenArray.put(job);
            }

            object.put("GardenList",gardenArray);
            if (needBean!=null){
                // Sums CommonUtil.toDWithInt(entry, 16) over the chosen building types, but a
                // "-99" entry replaces the running total with -99 and stops the loop. So ["a",
                // "-99", "b"] yields -99 whatever "a" contributed, and an empty list yields 0.
                int buildType = 0;
                for (String build:needBean.resultBuildList){
                    if (build.equals("-99")){
                        buildType = -99;
                        break;
                    }
                    buildType += CommonUtil.toDWithInt(build,16);
                }
                object.put("buildingType",buildType);

                int houseType = 0;
                // When the multi-select room list is null or empty, the single house-room string
                // is used instead; if that is also empty, housetype stays 0. Otherwise the same
                // -99 override as buildingType applies.
                if (needBean.resultRoomList==null||needBean.resultRoomList.isEmpty()){
                    if (!TextUtils.isEmpty(needBean.getHouseRoom())) houseType += CommonUtil.toDWithInt(needBean.getHouseRoom(),16);
                }else{
                    for (String room:needBean.resultRoomList){
                        if (room.equals("-99")){
                            houseType = -99;
                            break;
                        }
                        houseType += CommonUtil.toDWithInt(room,16);
                    }
                }

                object.put("housetype",houseType);
                if (!TextUtils.isEmpty(needBean.getHouseHall())) object.put("houseHall",CommonUtil.toDWithInt(needBean.getHouseHall(),16));//厅
                if (!TextUtils.isEmpty(needBean.getHouseBathroom()))  object.put("houseBathroom",CommonUtil.toDWithInt(needBean.getHouseBathroom(),16));//卫
                // A non-empty needCityId is sent as is; otherwise the city id or name from
                // LocalStorage is URL-encoded and used.
                if (!TextUtils.isEmpty(needBean.needCityId)){
                    object.put("needprov",needBean.needCityId);
                }else{
                    object.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));//城市ID
                }
                object.put("budgetbegin",needBean.budgetBegin);
                // budgetbegin is always sent, but budgetend only when non-zero, and needendarea
                // likewise; a 0 upper bound leaves its key out.
                if (needBean.budgetEnd!=0) object.put("budgetend",needBean.budgetEnd);
                object.put("needbeginarea",needBean.needBeginArea);//开始面积
                if (needBean.needEndArea!=0) object.put("needendarea",needBean.needEndArea);//结束面积
                object.put("family",CommonUtil.urlEncoder(needBean.getFamily()));//成员
                object.put("appointedTime", CommonUtil.urlEncoder(needBean.getContactTime()));//联系时间
                object.put("otherContact", CommonUtil.urlEncoder(needBean.getOtherContact()));//其他需求
                object.put("homeCounty", needBean.getLiveCounty());//居所区县
                object.put("workCounty", needBean.getWorkCounty());//工作区县
                object.put("needCounty",new JSONArray(needBean.resultAreaList));
                if (!TextUtils.isEmpty(needBean.getGuideCounty())){
                    JSONArray guideCountyJSON = new JSONArray();
                    String[] guideCounty = needBean.getGuideCounty().split(",");
                    for (String id:guideCounty){
                        guideCountyJSON.put(id);
                    }
                    object.put("countyGuide",guideCountyJSON);
                }
                if (needBean.getGuideGardenList()!=null){
                    JSONArray guideGardenJSON = new JSONArray();
                    for (GardenList guideGarden:needBean.getGuideGardenList()){
                        guideGardenJSON.put(guideGarden.getGardenId());
                    }
                    object.put("gardenGuide", guideGardenJSON);
                }
                // The demand remark goes to the top-level remark key, separate from the report
                // remark in the garden entry's ARemark.
                object.put("remark",CommonUtil.urlEncoder(needBean.remark));
            }else{
                object.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));//城市ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newReport(object.toString());
    }


    /**
     * 客户报备
     */
    public Observable<String> newReport(ArrayList<Integer> custIds, HashMap<Integer,Integer> mGardenIds, int mCheckType,int overDueROId) {
        // Minimal report body with no remarks, visit dates or demand data. mCheckType follows the
        // same Entrust placement as the other overloads, and overDueROId is sent only when
        // positive.
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray gardenArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            for (int i = 0; i < custIds.size(); i++) {
                JSONObject jo = new JSONObject();
                jo.put("CustId",custIds.get(i));
                if (mCheckType!=-1&&mGardenIds.size()==1){
                    jo.put("Entrust",mCheckType);
                }
                jsonArray.put(jo);
            }
            for (Map.Entry<Integer, Integer> entry : mGardenIds.entrySet()) {
                JSONObject job = new JSONObject();
                job.put("GId",entry.getKey());
                job.put("isInvisible",entry.getValue());
                if (mCheckType!=-1&&mGardenIds.size()>1){
                    job.put("Entrust",mCheckType);
                }
                gardenArray.put(job);
            }
            object.put("CustList",jsonArray);
            object.put("GardenList",gardenArray);
            if (overDueROId>0) object.put("overDueROId",overDueROId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newReport(object.toString());
    }

    /**
     * 楼盘来源修改分类
     * @param ids
     * @param classify
     */
    public Observable<String> updateGardenSource(ArrayList<String> ids,ArrayList<String> classify) {
        // Same two-array shape as newGardenSource but without IsAddNote; the arrays are
        // independent and may differ in length. Only JSONException is caught, so a null list
        // throws out of this method.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i< ids.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("GId",ids.get(i));
                jsonArray.put(json);
            }
            obj.put("gIdList",jsonArray);
            JSONArray classArr = new JSONArray();
            for (int i = 0; i< classify.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("Classify",classify.get(i));
                classArr.put(json);
            }
            obj.put("classifyList",classArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateGardenSource(obj.toString());
    }

    /**
     * 添加随手记
     * @param title
     * @param content
     * @param url 图片Base64数据
     */
    public Observable<String> newNote(String title, String content,List<String> url,ArrayList<String> gIds,int isSync) {
        // Title and text are encoded with URLEncoder in UTF-8, so a null title or content throws
        // before the images are added. The catch prints the error, and the request is still
        // returned with the keys added so far. isSynchro takes isSync.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            obj.put("Title",URLEncoder.encode(title, "UTF-8"));
            obj.put("Text",URLEncoder.encode(content, "UTF-8"));
            obj.put("isSynchro",isSync);//是否同步
            if (url!=null&&url.size()>0){
                for (int i = 0; i < url.size(); i++) {
                    // The first image uses the bare keys Base64 and ExName. Later ones get a
                    // 1-based suffix: the second is Base64_2 with ExName2, the third Base64_3 with
                    // ExName3. Extensions are always lower-case jpg.
                    if (i==0){
                        obj.put("Base64",url.get(0));
                        obj.put("ExName","jpg");
                    }else{
                        obj.put("Base64_"+(i+1),url.get(i));
                        obj.put("ExName"+(i+1),"jpg");
                    }

                }
            }
            // GardenList is added only for a non-empty id list; each id is wrapped in an object
            // under GardenId.
            if (gIds!=null&&gIds.size()>0){
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i< gIds.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("GardenId",gIds.get(i));
                    jsonArray.put(json);
                }
                obj.put("GardenList",jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newNote(obj.toString());
    }

    /**
     * 修改随手记图片&内容
     * @param id
     * @param title
     * @param content
     * @param url 图片Base64数据
     */
    public Observable<String> updateNote(String id, String title, String content,List<String> url, JSONArray delJsonArr,JSONArray addJsonArr) {
        // Title and text are URL-encoded with UTF-8, as in newNote, and NoteId selects the note.
        // The body has no isSynchro key.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            obj.put("NoteId",id);
            obj.put("Title",URLEncoder.encode(title, "UTF-8"));
            obj.put("Text",URLEncoder.encode(content, "UTF-8"));
            // Image keys differ from newNote: the second image is Base64No2 rather than Base64_2,
            // and extensions are upper-case JPG.
            if (url!=null&&url.size()>0){
                for (int i = 0; i < url.size(); i++) {
                    if (i==0){
                        obj.put("Base64",url.get(0));
                        obj.put("ExName","JPG");
                    }else{
                        obj.put("Base64No"+(i+1),url.get(i));
                        obj.put("ExName"+(i+1),"JPG");
                    }

                }
            }
            // The delete and add garden arrays are passed through untouched. A null array removes
            // its key, because org.json drops null values.
            obj.put("DelGardenList",delJsonArr);
            obj.put("AddGardenList",addJsonArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateNote(obj.toString());
    }

    /**
     * 获取随手记详情
     * @param id
     */
    public Observable<String> getNoteDetail(String id) {
        // The note id is sent unencoded under NoteId.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            obj.put("NoteId",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getNoteDetail(obj.toString());
    }

    /**
     * 删除随手记
     * @param ids
     */
    public Observable<String> deleteNote(ArrayList<String> ids) {
        // Each id is wrapped in its own object under NoteId. An empty list sends an empty NoteList
        // array.
        JSONObject obj = new JSONObject();
        try {
            obj.put("appkey", AppConfig.APPKEY);
            obj.put("signature", SignatureUtils.getSHA1());
            obj.put("sessionid", UserLiveData.getInstance().getSession());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i< ids.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("NoteId",ids.get(i));
                jsonArray.put(json);
            }
            obj.put("NoteList",jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.deleteNote(obj.toString());
    }


    /**
     * 获取楼盘的列表
     * @param city
     * @param sql
     * @param lng
     * @param lat
     * @param searchText
     * @param district
     * @param distance
     * @param tags
     * @param propertyType
     * @param priceOrder
     * @param gHouseRoom
     * @param gDecoration
     * @param isCooperation
     * @param curPage
     * @param pageSize
     * @return
     */
    public Observable<String> getGardenList(String city, int sql, float lng, float lat,
                                            String searchText, String district, String distance, String tags,
                                            String propertyType,String priceOrder,String gHouseRoom,String gDecoration,String isCooperation,int curPage,int pageSize) {
        // Builds only the filter keys here, then hands them to the eight-argument getGardenList,
        // which adds the common keys, city, coordinates, search text and paging to the same
        // object. Null district, distance, room, decoration, order or cooperation strings drop out
        // of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("District", district);//区域
            object.put("Distance", distance);//距离
            object.put("gHouseRoom",gHouseRoom);//居
            object.put("gDecoration",gDecoration);//装修
            // Non-empty tags are wrapped in leading and trailing commas, so "4,9" is sent as
            // ",4,9,". PropertyType is converted by CommonUtil.HToD and left out when empty.
            if (!TextUtils.isEmpty(tags)) {
                object.put("Tags", "," + tags + ",");
            }
            if (!TextUtils.isEmpty(propertyType)) {
                object.put("PropertyType", CommonUtil.HToD(propertyType));
            }
            object.put("PriceOrder", priceOrder);//价格排序
            object.put("IsCooperative", isCooperation);//联立状态
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getGardenList(city, lng, lat, searchText, sql, curPage, pageSize, object);
    }

    /**
     * 获取报备，输入楼盘的信息
     */
    public Observable<String> getGardenList(int page, int pageSize, String city, String district, String searchText, String propertyType) {
        // IsCooperative is fixed at 1, District and PropertyType are optional, and no coordinates
        // are sent. The request goes to getGardenList directly, not through the shared builder.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("IsCooperative",1);
            if (!TextUtils.isEmpty(district)) {
                object.put("District", district);
            }
            if (!TextUtils.isEmpty(propertyType)) {
                object.put("PropertyType", CommonUtil.HToD(propertyType));
            }
            object.put("SearchTxt", CommonUtil.urlEncoder(searchText));
            object.put("CurPage", page);
            object.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * 获取交流的列表
     */
    public Observable<String> getGardenListForComm(String city,float lng, float lat, int pageNo, int pageSize) {
        // Coordinates are added only when greater than zero, so 0 leaves them out, and so do
        // negative values. gProjectType is fixed at 0.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            if (lat > 0) {
                object.put("GardenLat", lat);
            }
            if (lng > 0) {
                object.put("GardenLng", lng);
            }
            object.put("CurPage", pageNo);
            object.put("PageSize", pageSize);
            object.put("gProjectType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * 获取楼盘的列表 分享红包用
     */
    public Observable<String> getGardenListForLuckMoney(String city,float lng, float lat, int pageNo, int pageSize) {
        // Same coordinate rule as getGardenListForComm, with shareRedPacket fixed at 1 in place of
        // the project type.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            if (lat > 0) {
                object.put("GardenLat", lat);
            }
            if (lng > 0) {
                object.put("GardenLng", lng);
            }
            object.put("CurPage", pageNo);
            object.put("PageSize", pageSize);
            object.put("shareRedPacket", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * 获取楼盘的列表 分享新房用
     */
    public Observable<String> getGardenListForNew(String city,float lng, float lat) {
        // Requests CurPage 0 with PageSize 10 and SortField 1 on every call. Coordinates are added
        // only when positive.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            if (lat > 0) {
                object.put("GardenLat", lat);
            }
            if (lng > 0) {
                object.put("GardenLng", lng);
            }
            object.put("CurPage", 0);
            object.put("PageSize", 10);
            object.put("SortField", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * Fixes IsCooperative at 1, IsSqlWhere at 0 and a page size of 10, then passes them to the
     * eight-argument overload.
     */
    public Observable<String> getGardenList(String city, float lng, float lat, String searchText, int curPage) {
        JSONObject object = new JSONObject();
        try {
            object.put("IsCooperative", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getGardenList(city, lng, lat, searchText, 0, curPage, 10, object);
    }

    /**
     * 根据Json串获取楼盘列表
     */
    public Observable<String> getGardenList(String city, float lng, float lat,
                                            String searchText, int sql, int pageNo, int pageSize, JSONObject obj) {
        // Writes into the caller's JSONObject itself, not a copy, so afterwards the caller's
        // object also holds appkey, session, City, paging and the rest. Caller keys with the same
        // names are overwritten when this method writes them; other filter keys survive. A null
        // obj starts from an empty object.
        JSONObject object = obj;
        try {
            if (object == null) object = new JSONObject();
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            if (lat > 0) {
                object.put("GardenLat", lat);
            }
            if (lng > 0) {
                object.put("GardenLng", lng);
            }
            object.put("SearchTxt", CommonUtil.urlEncoder(searchText));
            object.put("IsSqlWhere", sql);
            object.put("CurPage", pageNo);
            object.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * 根据标签获取楼盘
     */
    public Observable<String> getGardenListByTag(JSONObject obj, int tagId, String city, float lng, float lat, int curPage, int pageSize) {
        // Like the shared getGardenList builder, this writes into the caller's object, but it adds
        // searchTag, fixes IsSqlWhere at 0 and posts to getGardenListByTag. Coordinates are added
        // only when positive.
        JSONObject object = obj;
        try {
            if (object == null) object = new JSONObject();
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("searchTag", tagId);
            if (lat > 0) {
                object.put("GardenLat", lat);
            }
            if (lng > 0) {
                object.put("GardenLng", lng);
            }
            object.put("IsSqlWhere", 0);
            object.put("CurPage", curPage);
            object.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenListByTag(object.toString());
    }

    /**
     * 获取楼盘的列表
     */
    public Observable<String> getSelfGardenList(String city, String lng, String lat, String searchText, String district, String distance, String tags, String propertyType, int page) {
        // Coordinates are Strings here and always sent, even when empty. Tags go unwrapped and
        // PropertyType unconverted, unlike the other list builders. PageSize is fixed at 10 and
        // IsSqlWhere at 1.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("GardenLng", lng);
            object.put("GardenLat", lat);
            object.put("SearchTxt", CommonUtil.urlEncoder(searchText));
            object.put("District", district);//区域
            object.put("Distance", distance);//距离
            object.put("Tags", tags);
            object.put("PropertyType", propertyType);
            object.put("PageSize", 10);
            object.put("CurPage", page);
            object.put("IsSqlWhere", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenList(object.toString());
    }

    /**
     * 获取楼盘基础列表
     */
    public Observable<String> getGardenBaseList(String keyWord, String city, int pageSize, int curPage) {
        // The keyword is URL-encoded under gName, and the city is encoded too.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("gName", CommonUtil.urlEncoder(keyWord));
            object.put("PageSize", pageSize);
            object.put("CurPage", curPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenBaseList(object.toString());
    }

    /**
     * 获取楼盘的点赞数
     */
    public Observable<String> getThumbsUp(int id) {
        // The garden id is an int here, under GardenId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GardenId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getThumbsUp(object.toString());
    }

    /**
     * 获取机构列表
     *
     * @param keyWord  搜索关键字
     * @param city     城市
     * @param pageSize 分页大小
     * @param curPage  当前页数
     */
    public Observable<String> getMechanismList(String keyWord, String city, int pageSize, int curPage) {
        // Both the keyword, under Name, and the city are URL-encoded.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("City", CommonUtil.urlEncoder(city));
            object.put("Name", CommonUtil.urlEncoder(keyWord));
            object.put("PageSize", pageSize);
            object.put("CurPage", curPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getMechanismList(object.toString());
    }

    /**
     * 获取楼盘详细详情
     */
    public Observable<String> getGardenDetail(String gardenId) {
        // getGardenDetail and getCommission build identical bodies keyed by GardenId; only the
        // endpoint differs.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GardenId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getGardenDetail(object.toString());
    }

    /**
     * 获取楼盘 佣金
     */
    public Observable<String> getCommission(String gardenId) {
        // Same body as getGardenDetail, posted to getCommission.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GardenId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getCommission(object.toString());
    }

    /**
     * 获取客户详细信息
     */
    public Observable<String> getCustomerDetail(int customerId) {
        // Delegates with a null phone, so only CustId is sent, and only if customerId is positive.
        return getCustomerDetail(customerId, null);
    }

    /**
     * CustId is sent only for a positive id, and CustMobile is removed when phone is null, because
     * org.json drops null values. getCustomerDetail(0, phone) therefore sends only the phone, and
     * getCustomerDetail(id) only the id.
     */
    public Observable<String> getCustomerDetail(int customerId, String phone) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (customerId > 0) {
                object.put("CustId", customerId);
            }
            object.put("CustMobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getCustomerDetail(object.toString());
    }

    /**
     * 修改客户需求信息
     */
    public Observable<String> updateCustomerNeed(String custId, String buildType, String roomType, List<String> regions,
                                                 String dealPrice, String totalPrice, String minArea, String maxArea, String remark, String cityId) {
        // Values are forwarded as strings without conversion, unlike newCustomer, which computes
        // buildingType and housetype. The remark is encoded with URLEncoder in UTF-8 and put last,
        // so a null remark throws, is caught, and only remark is missing from the request.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("CustId", custId);
            object.put("housetype", roomType);
            object.put("budgetbegin", dealPrice);
            boolean isNoLimit = false;
            // A "-99" entry anywhere in regions overrides the rest, so ["12", "-99", "15"] is sent
            // as needCounty ["-99"]. Without it the list is copied as is, and a null or empty list
            // leaves needCounty out.
            if (regions != null && regions.size() > 0) {
                for (String key : regions) {
                    if (key.equals("-99")) {
                        isNoLimit = true;
                        break;
                    }
                }
            }
            object.put("needprov", cityId);
            if (isNoLimit) {
                object.put("needCounty", new JSONArray().put("-99"));
            } else if (regions != null && regions.size() > 0) {
                object.put("needCounty", new JSONArray(regions));
            }
            object.put("budgetend", totalPrice);
            object.put("buildingType", buildType);
            object.put("needbeginarea", minArea);
            object.put("needendarea", maxArea);
            object.put("remark", URLEncoder.encode(remark, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateCustomer(object.toString());
    }

    /**
     * 新建客户
     * @param custName
     * @param sex
     * @param mobile
     * @param grade
     * @param needEntity
     */
    public Observable<String> newCustomer(String custName, String sex, String mobile, String grade,
                                          DemandResultEntity needEntity) {
        // Without needEntity only needprov is set, from LocalStorage. With it, buildingType and
        // housetype are derived as in the name-and-phone newReport, including the -99 override and
        // the single-room fallback, and budgetend or needendarea are left out when 0.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("custname",CommonUtil.urlEncoder(custName));
            object.put("Sex",sex);
            object.put("mobile",mobile);
            object.put("grade",grade);
            if (needEntity!=null){
                int buildType = 0;
                for (String build:needEntity.resultBuildList){
                    if (build.equals("-99")){
                        buildType = -99;
                        break;
                    }
                    buildType += CommonUtil.toDWithInt(build,16);
                }
                object.put("buildingType",buildType);

                int houseType = 0;
                if (needEntity.resultRoomList==null||needEntity.resultRoomList.isEmpty()){
                    if (!TextUtils.isEmpty(needEntity.getHouseRoom())) houseType += CommonUtil.toDWithInt(needEntity.getHouseRoom(),16);
                }else{
                    for (String room:needEntity.resultRoomList){
                        if (room.equals("-99")){
                            houseType = -99;
                            break;
                        }
                        houseType += CommonUtil.toDWithInt(room,16);
                    }
                }
                object.put("housetype",houseType);
                if (!TextUtils.isEmpty(needEntity.needCityId)){
                    object.put("needprov",needEntity.needCityId);
                }else{
                    object.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));//城市ID
                }
                object.put("needCounty",new JSONArray(needEntity.resultAreaList));//需求的区域
                object.put("budgetbegin",needEntity.budgetBegin);
                if (needEntity.budgetEnd!=0) object.put("budgetend",needEntity.budgetEnd);
                object.put("needbeginarea",needEntity.needBeginArea);
                if (needEntity.needEndArea!=0) object.put("needendarea",needEntity.needEndArea);//结束面积
                object.put("remark",CommonUtil.urlEncoder(needEntity.remark));
            }else{
                object.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));//城市ID
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newCustomer(object.toString());
    }

    /**
     * Uses the key Mobile where newCustomer uses mobile, and adds CustId. Without needEntity no
     * demand keys are sent, not even needprov. With it, building and room types follow the same
     * -99 and fallback rules as newCustomer.
     */
    public Observable<String> UpdateCustomer(String custName,String custId, String sex, String mobile, String grade,
                                             DemandResultEntity needEntity) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("custname",CommonUtil.urlEncoder(custName));
            object.put("CustId",custId);
            object.put("Sex",sex);
            object.put("Mobile",mobile);
            object.put("grade",grade);
            if (needEntity!=null){
                int buildType = 0;
                for (String build:needEntity.resultBuildList){
                    if (build.equals("-99")){
                        buildType = -99;
                        break;
                    }
                    buildType += CommonUtil.toDWithInt(build,16);
                }
                object.put("buildingType",buildType);

                int houseType = 0;
                if (needEntity.resultRoomList==null||needEntity.resultRoomList.isEmpty()){
                    if (!TextUtils.isEmpty(needEntity.getHouseRoom())) {
                        houseType += CommonUtil.toDWithInt(needEntity.getHouseRoom(),16);
                    }
                }else{
                    for (String room:needEntity.resultRoomList){
                        if (room.equals("-99")){
                            houseType = -99;
                            break;
                        }
                        houseType += CommonUtil.toDWithInt(room,16);
                    }
                }
                object.put("housetype",houseType);

                object.put("needCounty",new JSONArray(needEntity.resultAreaList));//需求的区域
                object.put("budgetbegin",needEntity.budgetBegin);
                if (needEntity.budgetEnd!=0) object.put("budgetend",needEntity.budgetEnd);
                // needprov is taken straight from needCityId with no LocalStorage fallback, so a
                // null id removes the key.
                object.put("needprov",needEntity.needCityId);//城市ID
                object.put("needbeginarea",needEntity.needBeginArea);
                if (needEntity.needEndArea!=0) object.put("needendarea",needEntity.needEndArea);//结束面积
                object.put("remark",CommonUtil.urlEncoder(needEntity.remark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateCustomer(object.toString());
    }

    /**
     * 获取客户列表
     */
    public Observable<String> getCustomerList(int pageSize, int curPage, String search, int custType, int isNeedNull) {
        // The search text is URL-encoded, and isNeedNull is always sent as an int.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("PageSize", pageSize);
            object.put("CurPage", curPage);
            object.put("Search", CommonUtil.urlEncoder(search));
            object.put("isNeedNull", isNeedNull);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCustomerList(object.toString());
    }


    /**
     * 获取任务统计
     *
     * @param type
     * @param startDate
     * @param endDate
     * @return
     */
    public Observable<String> getTotalRecordPoint(ArrayList<Integer> type, String startDate, String endDate) {
        // Each rpId becomes its own object carrying the same start and end dates, so [3, 5] gives
        // two entries that differ only in rpId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < type.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("rpId", type.get(i));
                json.put("startDate", startDate);
                json.put("endDate", endDate);
                jsonArray.put(json);
            }
            object.put("rpIdList", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getTotalRecordPoint(object.toString());
    }


    /**
     * 获取累计数据
     *
     * @return
     */
    public Observable<String> getCumulativeDetail() {
        // Session-only body posted to getCumulativeDetail.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCumulativeDetail(object.toString());
    }


    /**
     * 更改经纪人手机号码
     *
     * @param mobile
     * @param sessionMsg
     * @param verificationCode
     * @param option
     * @param execName
     * @param oldSessionMsg
     * @param oldExecName
     * @param oldVerificationCode
     * @return
     */
    public Observable<String> UpdateMoblie(String mobile, String sessionMsg, String verificationCode, String option, String execName, String oldSessionMsg, String oldExecName, String oldVerificationCode) {
        // Carries verification for both the new number (SessionMsg, ExecName, VerificationCode)
        // and the old one (the Old-prefixed keys). The new number goes under the key Moblie as
        // written, and nothing is encoded.
        JSONObject object = new JSONObject();
        try {
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("Moblie", mobile);
            object.put("SessionMsg", sessionMsg);
            object.put("OldSessionMsg", oldSessionMsg);
            object.put("ExecName", execName);
            object.put("OldExecName", oldExecName);
            object.put("VerificationCode", verificationCode);
            object.put("OldVerificationCode", oldVerificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateMoblie(object.toString());
    }


    /**
     * 完善/修改用户信息
     *
     * @param age 年龄
     * @return
     */
    public Observable<String> updateInage(int age) {
        // Like the other profile updaters below, it fills only its own field and leaves appkey,
        // signature and sessionid to requestUserInfo, which posts to updateUserByA.
        JSONObject object = new JSONObject();
        try {
            object.put("InAge", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @param userName    开户名
     * @param bankName    开户银行
     * @param cardNumber  银行卡号
     * @param bankCity    银行城市
     * @param bankAddress 银行地址
     */
    public Observable<String> updateBankCard(String userName, String bankName, String cardNumber, String bankCity, String bankAddress) {
        // Cardholder name, bank, card city and bank address are encoded; the card number is sent
        // unencoded. The address goes under BankCity and the city under CardCity.
        JSONObject object = new JSONObject();
        try {
            object.put("CardholderName", CommonUtil.urlEncoder(userName));
            object.put("CardBank", CommonUtil.urlEncoder(bankName));
            object.put("CardNumber", cardNumber);
            object.put("CardCity", CommonUtil.urlEncoder(bankCity));
            object.put("BankCity", CommonUtil.urlEncoder(bankAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @param weChat
     * @return
     */
    public Observable<String> updateWeChat(String weChat, String token) {
        // The WeChat name is URL-encoded; the token is sent unchanged.
        JSONObject object = new JSONObject();
        try {
            object.put("WeChat", CommonUtil.urlEncoder(weChat));
            object.put("WeChatToken", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }

    /**
     * 完善/修改用户信息
     *
     * @param nickName 昵称
     * @return
     */
    public Observable<String> updateNickName(String nickName) {
        // Uses URLEncoder directly, so a null name throws; the catch prints it, and the body is
        // posted with only the common keys.
        JSONObject object = new JSONObject();
        try {
            object.put("Name", URLEncoder.encode(nickName, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }

    /**
     * 完善/修改用户信息
     *
     * @param img
     * @param exName
     * @return
     */
    public Observable<String> updateUserFace(String img, String exName) {
        // Base64 image and extension are sent unchanged. Only JSONException is caught.
        JSONObject object = new JSONObject();
        try {
            object.put("ImgFaceBase64", img);
            object.put("ImgFaceExName", exName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }

    /**
     * 完善/修改用户信息
     *
     * @param goodBusiness 擅长的业务
     * @return
     */
    public Observable<String> updateGoodBusiness(String goodBusiness) {
        // The business text is URL-encoded under Goodbusiness.
        JSONObject object = new JSONObject();
        try {
            object.put("Goodbusiness", CommonUtil.urlEncoder(goodBusiness));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }

    /**
     * 完善/修改用户信息
     *
     * @param licenseBusiness 公司楼盘ID
     * @return
     */
    public Observable<String> updateCompanyGarden(String licenseBusiness) {
        // The id is URL-encoded under gbId with a lower-case g; updateUserId sends its company id
        // as GbId.
        JSONObject object = new JSONObject();
        try {
            object.put("gbId", CommonUtil.urlEncoder(licenseBusiness));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @param licenseBusiness 公司楼盘
     * @return
     */
    public Observable<String> updateCompanyGardenText(String licenseBusiness, String dept) {
        // Company text and department remark are both URL-encoded, under CompanyGarden and
        // IdentityRemarks.
        JSONObject object = new JSONObject();
        try {
            object.put("CompanyGarden", CommonUtil.urlEncoder(licenseBusiness));
            object.put("IdentityRemarks", CommonUtil.urlEncoder(dept));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * The feedback text goes through requestUserInfo, so it reaches the profile endpoint
     * updateUserByA like the updaters. A null text makes URLEncoder throw, and the body is posted
     * without Feedback.
     */
    public Observable<String> feedBack(String feedback) {
        JSONObject object = new JSONObject();
        try {
            object.put("Feedback", URLEncoder.encode(feedback, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @return
     */
    public Observable<String> updateAuthWithBankcard(String idNumber, int sex, String idImgA, String idImgB, String relateId, String idRImgA, String idRImgB, String cardUserName, String bankName, String bankNumber, String bankCity, String bankAddress) {
        // Each of the four images (own ID front and back, related person's front and back) is
        // added only when non-empty, always with a png extension. The related id number is
        // optional too, while IdNumber, Sex and the card fields are always put, the text fields
        // encoded.
        JSONObject object = new JSONObject();
        try {
            object.put("IdNumber", idNumber);
            if (!TextUtils.isEmpty(idImgA)) {
                object.put("IdCardABase64", idImgA);
                object.put("IdCardAExName", "png");
            }
            if (!TextUtils.isEmpty(idImgB)) {
                object.put("IdCardBBase64", idImgB);
                object.put("IdCardBExName", "png");
            }
            if (!TextUtils.isEmpty(relateId)) {
                object.put("relatIdNumber", relateId);
            }
            if (!TextUtils.isEmpty(idRImgA)) {
                object.put("relatIdCardABase64", idRImgA);
                object.put("relatIdCardAExName", "png");
            }
            if (!TextUtils.isEmpty(idRImgB)) {
                object.put("relatIdCardBBase64", idRImgB);
                object.put("relatIdCardBExName", "png");
            }
            object.put("Sex", sex);
            object.put("CardholderName", CommonUtil.urlEncoder(cardUserName));
            object.put("CardBank", CommonUtil.urlEncoder(bankName));
            object.put("CardNumber", bankNumber);
            object.put("CardCity", CommonUtil.urlEncoder(bankCity));
            object.put("BankCity", CommonUtil.urlEncoder(bankAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @param code    身份证号
     * @param sex     性别
     * @param img1    正面图片
     * @param reverse 反面图片
     * @return
     */
    public Observable<String> updateUserAuth(String code, int sex, String img1, String reverse) {
        // Subset of updateAuthWithBankcard: id number and sex are always sent, and each image only
        // when non-empty, with png as its extension.
        JSONObject object = new JSONObject();
        try {
            object.put("IdNumber", code);
            if (!TextUtils.isEmpty(img1)) {
                object.put("IdCardABase64", img1);
                object.put("IdCardAExName", "png");
            }
            if (!TextUtils.isEmpty(reverse)) {
                object.put("IdCardBBase64", reverse);
                object.put("IdCardBExName", "png");
            }
            object.put("Sex", sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息
     *
     * @param mCityName
     * @param nameStr
     * @param identityType
     * @param card
     * @param companyName
     * @param companyId
     * @param remark
     * @param idenAuNum
     * @param countyId
     * @return
     */
    public Observable<String> updateUserId(String mCityName, String nameStr, int identityType, String card,
                                           String companyName, String companyId, String remark, String idenAuNum, String
                                                   countyId) {
        // idenAuNum and the company card image are optional, and the card extension is fixed at
        // png. City, real name, company id, company name and remarks are encoded, while District
        // takes countyId unencoded.
        JSONObject object = new JSONObject();
        try {
            object.put("City", CommonUtil.urlEncoder(mCityName));
            object.put("RealName", CommonUtil.urlEncoder(nameStr)); //真实姓名
            object.put("IdentityType", identityType);// 认证类型
            if (!TextUtils.isEmpty(idenAuNum)) {
                object.put("idenAuNum", idenAuNum);
            }
            object.put("GbId", CommonUtil.urlEncoder(companyId));//公司
            object.put("Company", CommonUtil.urlEncoder(companyName));//分公司名称
            object.put("IdentityRemarks", CommonUtil.urlEncoder(remark));
            object.put("District", countyId);
            if (!TextUtils.isEmpty(card)) {
                object.put("CompanyCardExName", "png");
                object.put("CompanyCardBase64", card);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestUserInfo(object);
    }


    /**
     * 完善/修改用户信息，补上公共参数后提交
     */
    private Observable<String> requestUserInfo(JSONObject object) {
        // Adds the common keys after the caller's fields, so they overwrite any same-named key an
        // updater sets. It changes and sends the object it is given.
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateUserByA(object.toString());
    }

    /**
     * 获取楼盘红包详情
     *
     * @param gardenId
     * @return
     */
    public Observable<String> getRedPacketDetail(String gardenId) {
        // Sends only gId; the two-argument overload adds bId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getRedPacketDetail(object.toString());
    }


    /**
     * 获取新春活动奖励
     */
    public Observable<String> getNewYearReward() {
        // getNewYearReward and getNewLuckNum build identical session-only bodies; only the
        // endpoint differs.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getNewYearReward(object.toString());
    }

    /**
     * Same session-only body as getNewYearReward, sent to getNewLuckNum.
     */
    public Observable<String> getNewLuckNum() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getNewLuckNum(object.toString());
    }


    /**
     * 手动抢楼盘红包
     *
     * @param gardenId 楼盘ID
     */
    public Observable<String> newRedReward(String gardenId) {
        // The garden id is sent under gId, with no banner id.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.newRedReward(object.toString());
    }

    /**
     * 获取海报红包
     *
     * @param bId
     */
    public Observable<String> getBannerMoney(String bId) {
        // Posts to the newRedReward endpoint with only bId and no gId; the garden red-packet grabs
        // use that same endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("bId", bId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.newRedReward(object.toString());
    }

    /**
     * 获取楼盘红包详情
     *
     * @param gardenId 楼盘
     * @param bannerId 海报
     * @return
     */
    public Observable<String> getRedPacketDetail(String gardenId, String bannerId) {
        // Adds bId beside gId; either one that is null drops out.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
            object.put("bId", bannerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getRedPacketDetail(object.toString());
    }


    /**
     * 手动抢楼盘红包
     *
     * @param gardenId 楼盘ID
     */
    public Observable<String> newRedReward(String gardenId, String bannerId) {
        // Sends both gId and bId to newRedReward; getBannerMoney sends bId alone to the same
        // endpoint.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
            object.put("bId", bannerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.newRedReward(object.toString());
    }


    /**
     * 提醒刷新公众平台页面
     */
    public Observable<String> refreshWeb(String mobile) {
        // Sends only tel, with no appkey, signature or session.
        JSONObject object = new JSONObject();
        try {
            object.put("tel", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.refreshWeb(object.toString());
    }


    /**
     * 查看推荐楼盘
     */
    public Observable<String> getRecommendGarden(int type, String city) {
        // Type is always sent; City is added, encoded, only when non-empty.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type", type);
            if (!TextUtils.isEmpty(city)) {
                object.put("City", CommonUtil.urlEncoder(city));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getRecommendGarden(object.toString());
    }


    /**
     * 为你推荐
     */
    public Observable<String> getGuessLike(String city) {
        // City is optional and encoded; without it the body holds only the common keys.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (!TextUtils.isEmpty(city)) {
                object.put("City", CommonUtil.urlEncoder(city));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGuessLike(object.toString());
    }

    /**
     * 获取我的券列表
     */
    public Observable<String> getMyTicketList(int tiketNum) {
        // The int argument goes under Type.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Type", tiketNum);//过滤方式
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getMyTicketList(object.toString());
    }


    /**
     * 跑马灯滚动获取最新报备楼盘记录
     * @param city
     * @return
     */
    public Observable<String> getReportBroadcast(String city) {
        // String.replace removes every occurrence of the character 市, so "杭州市" is sent encoded as
        // "杭州". A null or empty city leaves the key out.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (!TextUtils.isEmpty(city)) {
                object.put("city", CommonUtil.urlEncoder(city.replace("市", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getReportBroadcast(object.toString());
    }


    /**
     * 获取财务详情
     * @return
     */
    public Observable<String> getReportTempletData() {
        // IsSearch, IsColumn and IsRow are fixed strings, and Code is the fixed string "A008";
        // nothing varies between calls.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("IsSearch", "0");
            object.put("IsColumn", "0"); //搜索结果的列
            object.put("IsRow", "1");//搜索结果的行
            object.put("Code", "A008");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getReportTempletData(object.toString());
    }


    /**
     * 获取财务详情
     * @return
     */
    public Observable<String> getReportTempletData( String startDate,String endDate,String Code) {
        // Dates and Code come from the caller and are sent unencoded. Unlike the no-argument
        // overload, there is no IsSearch key.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("IsColumn", "0"); //搜索结果的列
            object.put("IsRow", "1");//搜索结果的行
            object.put("Code", Code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getReportTempletData(object.toString());
    }

    /**
     * 获取楼盘案场下列表
     *
     * @param gardenId
     * @return
     */
    public Observable<String> getTreadPlateDetail(String gardenId) {
        // The garden id goes under gId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getTreadPlateDetail(object.toString());
    }


    /**
     * 向导报名
     * @param tpId
     * @param name
     * @param phone
     */
    public Observable<String> newSignUpTreadPlate(int tpId, String name, String phone) {
        // The name is URL-encoded and the phone sent unencoded; sourceType is fixed at 0.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("tpId", tpId);
            object.put("uaName",CommonUtil.urlEncoder(name));
            object.put("uaMobile",phone);
            object.put("sourceType",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newSignUpTreadPlate(object.toString());
    }


    /**
     * 取消向导
     * @param tpId
     */
    public Observable<String> delSignUpTreadPlate(int tpId) {
        // Only the tpId is sent, matching the key used to sign up.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("tpId", tpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.delSignUpTreadPlate(object.toString());
    }


    /**
     * 获取楼盘的额外奖励
     *
     * @param gardenId
     * @return
     */
    public Observable<String> getExtraReward(String gardenId) {
        // Same GardenId body as getGardenDetail, sent to getExtraReward.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GardenId", gardenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getExtraReward(object.toString());
    }

    /**
     * 获取店铺模板设置
     * @param templateType
     * @return
     */
    public Observable<String> getShopTemplateSet(int templateType) {
        // The template type is always sent as an int.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("TemplateType", templateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getShopTemplateSet(object.toString());
    }


    /**
     * 创建随手记分类
     *
     * @param name 分类名字
     * @param index 排序
     * @return
     */
    public Observable<String> newClassify(String name, int index) {
        // The name is URL-encoded; the index is sent as given.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("ncName", CommonUtil.urlEncoder(name));
            object.put("ncIndex", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newClassify(object.toString());
    }


    /**
     * 获取随手记分类列表
     *
     * @return
     */
    public Observable<String> getClassifyList() {
        // Session-only body.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getClassifyList(object.toString());
    }


    /**
     * 获取排行榜列表
     */
    public Observable<String> getTopRankingList(int sortType,String startDate,String endDate,String city) {
        // sortCol takes sortType. Dates and city are all URL-encoded.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("sortCol",sortType);
            object.put("startDate",CommonUtil.urlEncoder(startDate));
            object.put("endDate",CommonUtil.urlEncoder(endDate));
            object.put("city",CommonUtil.urlEncoder(city));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getTopRankingList(object.toString());
    }



    /**
     * 批量修改随手记分类
     * @param newClassifies
     * @return
     */
    public Observable<String> updateClassify(ArrayList<NewClassify> newClassifies) {
        // Sends the whole edited set in one newClassify array; each entry keeps its ncId, encoded
        // name and index, in list order.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            JSONArray array = new JSONArray();
            for (int i = 0; i < newClassifies.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("ncId",newClassifies.get(i).ncId);
                json.put("ncName", CommonUtil.urlEncoder(newClassifies.get(i).ncName));
                json.put("ncIndex", newClassifies.get(i).ncIndex);
                array.put(json);
            }
            object.put("newClassify", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.updateClassify(object.toString());
    }


    /**
     * 删除随手记分类
     * @param id
     * @return
     */
    public Observable<String> deleteClassify(int id) {
        // The id goes under ncType.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("ncType", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.deleteClassify(object.toString());
    }


    /**
     * 微信-登录
     * @param token
     * @return
     */
    public Observable<String> loginUserByWeChat(String token) {
        // Step 1 sends only the token obtained from WeChat, plus the current session and app
        // version.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Step", 1);//请求类型
            object.put("WeChatToken", token);//从微信获取到的token
            object.put("version", AppUtils.getAppVersionName(Utils.context));//版本号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.loginUserByWeChat(object.toString());
    }

    /**
     * 微信-登录
     * @param token
     * @return
     */
    public Observable<String> loginUserByWeChat(String token,String weChat,String moblie,String session,String exeName,String sessiondMsg) {
        // Step 2 adds the WeChat name (encoded), mobile and SMS fields. The session parameter
        // fills VerificationCode and sessiondMsg fills SessionMsg.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("Step", 2);//请求类型
            object.put("WeChatToken", token);//从微信获取到的token
            object.put("WeChat", CommonUtil.urlEncoder(weChat));
            object.put("Mobile",moblie);
            object.put("VerificationCode",session);
            object.put("ExecName",exeName);
            object.put("SessionMsg",sessiondMsg);
            object.put("version", AppUtils.getAppVersionName(Utils.context));//版本号
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.loginUserByWeChat(object.toString());
    }

    /**
     * 获取楼盘评论列表
     *
     * @param gardenId
     * @return
     */
    public Observable<String> getGardenCommentList(String gardenId,int islabel,int curPage,int pageSize) {
        // islabel is sent as IsAvg; paging comes from the caller.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("GardenId", gardenId);
            object.put("IsAvg",islabel);
            object.put("PageSize",pageSize);
            object.put("CurPage",curPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getGardenCommentList(object.toString());
    }



    /**
     * 新建楼盘评论信息
     * @param gardenId
     * @return
     */
    public Observable<String> newGardenComment(String gardenId) {
        // UserType and count are both fixed at 1, and there is no content or rating.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("UserType", 1);//经纪人身份
            object.put("GardenId", gardenId);//楼盘ID
            object.put("count", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newGardenComment(object.toString());
    }




    /**
     * 新建楼盘评论信息
     * @param gardenId
     * @param content
     * @param anonymous
     * @param one
     * @param two
     * @param three
     * @param four
     * @param five
     * @return
     */
    public Observable<String> newGardenComment(String gardenId, String content, int anonymous,
                                               float one, float two, float three, float four, float five) {
        // The five ratings go out as Points1 to Points5 in argument order. A NaN or infinite
        // rating makes org.json throw, which is caught, so that point and the later ones are
        // missing.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("UserType", 1);//经纪人身份
            object.put("GardenId", gardenId);
            object.put("Content", CommonUtil.urlEncoder(content));
            object.put("IsAnonymous", anonymous);
            object.put("Points1", one);
            object.put("Points2", two);
            object.put("Points3", three);
            object.put("Points4", four);
            object.put("Points5", five);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newGardenComment(object.toString());
    }


    /**
     * 点赞或发送给好友楼盘评论
     *
     * @param commentId
     * @param doType   操作类型
     */
    public Observable<String> updateGardenComment(int commentId,int doType) {
        // Sends the comment id and the action type unchanged.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("CommentId",commentId);
            object.put("DoType",doType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.updateGardenComment(object.toString());
    }



    /**
     * 新建私人订制
     * @param countyId
     * @param priceOne
     * @param priceTwo
     * @param tagIds
     * @return
     */
    public Observable<String> newPersonalTailor(int countyId, int priceOne, int priceTwo, String tagIds,String remrak) {
        // The remark is URL-encoded under WantGarden; the tag ids go as a single string under
        // TagID.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("County",countyId);
            object.put("PriceLower",priceOne);
            object.put("PriceUpper",priceTwo);
            object.put("TagID", tagIds);
            object.put("WantGarden", CommonUtil.urlEncoder(remrak));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newPersonalTailor(object.toString());
    }

    /**
     * 獲取私人訂製列表
     * @return
     */
    public Observable<String> getPersonalTailorList() {
        // Session-only body.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getPersonalTailorList(object.toString());
    }


    /**
     * 删除私人订制
     * @param id
     * @return
     */
    public Observable<String> delPersonalTailor(int id) {
        // The id goes under ptId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("ptId",id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.delPersonalTailor(object.toString());
    }


    /**
     * 经纪人工作台图标设置
     *
     * @param city 用户所在城市
     * @return
     */
    public Observable<String> getIconSetting(String city) {
        // Same city handling as getReportBroadcast: every 市 is removed before encoding, and an
        // empty city leaves the key out.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            if (!TextUtils.isEmpty(city)) {
                object.put("city", CommonUtil.urlEncoder(city.replace("市", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getIconSetting(object.toString());
    }

    /**
     * 根据标签获取当前城市、当前位置附近的楼盘
     *
     * @return
     */
    public Observable<String> getTagGardenList(String tagName) {
        // Reads the city from LocalStorage and the coordinates from BaiduLocationProvider at call
        // time, narrowing them to float. It requests up to 100 gardens in one page (CurPage 0,
        // IsSqlWhere 0) with the tag wrapped in commas, so "school" becomes ",school,". The shared
        // builder drops coordinates of 0 or below.
        String city = localStorage.getCityName();
        float longitude = (float) BaiduLocationProvider.getInstance().getLongitude();
        float latitude = (float) BaiduLocationProvider.getInstance().getLatitude();
        JSONObject object = new JSONObject();
        try {
            object.put("Tags", "," + tagName + ",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getGardenList(city,longitude,latitude,null,0,0,100,object);
    }


    /**
     * 获取定制楼盘数据
     *
     * @return
     */
    public Observable<String> getPersonalGardenList(int id) {
        // The id goes under ptId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("ptId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getPersonalGardenList(object.toString());
    }


    /**
     * 根据区县和价格获取相似楼盘
     *
     * @return
     */
    public Observable<String> getGardenListByDetail(int id, double priceOne, double priceTwo) {
        // The district goes under District, and the price bounds are doubles under RefAvePriceDown
        // and RefAvePriceUp. Unlike getGuessLikeByGDetail, this sends no garden id or city.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("District", id);
            object.put("RefAvePriceDown",priceOne);
            object.put("RefAvePriceUp",priceTwo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getGardenListByDetail(object.toString());
    }

    /**
     * 获取楼盘关联楼盘列表
     *
     * @return
     */
    public Observable<String> getRelationGardenList(String id) {
        // The garden id goes under gId.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("gId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getRelationGardenList(object.toString());
    }





    /**
     * The column id is sent under scId and posted to getSpecialColumn.
     */
    public Observable<String> getSpecialData(String scId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("scId",scId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getSpecialColumn(object.toString());
    }

    /**
     * 获取客户答卷列表
     * @return
     */
    public Observable<String> getAnswerSheetList(int custId, String custMoblie) {
        // The customer id is always sent, including 0; a null mobile removes custMobile.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("custId",custId);
            object.put("custMobile",custMoblie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getAnswerSheetList(object.toString());
    }
}
