/*
 * Sends customer, report and friend requests to the shared ApiService, each body starting with the
 * app key, SHA-1 signature and session id, with text fields passed through CommonUtil.urlEncoder.
 * addReport is the involved part: it flattens a garden list and an optional DemandResultEntity
 * into one JSON body, with getHouseType folding room choices into a single number. Only
 * addCustomer sets threads itself, subscribing on io and observing on the Android main thread; the
 * other methods return the service observable as it is.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客户信息
 */

public class CustomerRepository extends BaseRepository {
    /**
     * Fetched once in the private constructor and shared by every request of the singleton.
     */
    private ApiService apiService;

    private CustomerRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    private static class CustomerRepositoryInstance {
        private static final CustomerRepository INSTANCE = new CustomerRepository();
    }

    public static CustomerRepository getInstance() {
        return CustomerRepository.CustomerRepositoryInstance.INSTANCE;
    }

    /**
     * 新增客户
     */
    public Observable<String> addCustomer(String unionId, String name, String mobile) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("unionId", unionId);
            item.put("custname", CommonUtil.urlEncoder(name));
            item.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The only method here that switches to the main thread, so its subscribers may touch
        // views directly.
        return apiService.newCustomer(item.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新增报备
     *
     * @param czName             客户姓名 urlencode
     * @param czMobile           客户手机号
     * @param city               客户所在城市 urlencode
     * @param sex                客户性别 1先生 2女士 isEntrust为1必填
     * @param grade              客户意向等级 isEntrust为1必填
     * @param gardenList         楼盘列表
     * @param isInvisible        客户是否代看
     * @param remark             备注 urlencode
     * @param demandResultEntity 客户需求
     * @param isEntrust          是否添加新需求 1添加 0不添加 默认添加
     * @param entrust            中介佣金 isInvisible为1 必填
     * @param expectVisitDate    预计到访时间 urlencode isInvisible为1  必填
     */
    public Observable<String> addReport(String czName, String czMobile, String sex, String grade, String city,
                                        int isInvisible, int entrust, String expectVisitDate,
                                        String remark, List<GardenList> gardenList, DemandResultEntity demandResultEntity, int isEntrust) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("isEntrust", isEntrust);

            // custGarden gets every selected garden id, while GardenList gets one object built
            // from the first garden alone, carrying viewing, commission, visit date and remark;
            // gardens g1, g2, g3 give custGarden [g1, g2, g3] and GardenList [{GId: g1, ...}].
            JSONArray gardenArrayId = new JSONArray();
            JSONArray gardenArray = new JSONArray();
            // A null garden list sends both arrays empty.
            if (gardenList != null) {
                for (int i = 0; i < gardenList.size(); i++) {
                    GardenList gardenEntity = gardenList.get(i);
                    gardenArrayId.put(gardenEntity.getGardenId());
                    if (i == 0) {
                        JSONObject itam = new JSONObject();
                        itam.put("GId", gardenEntity.getGardenId());
                        itam.put("isInvisible", isInvisible);//客户是否代看 0为非代看 1为代看 默认为0
                        itam.put("Entrust", entrust);//中介佣金必输项
                        itam.put("expectVisitDate", CommonUtil.urlEncoder(expectVisitDate));//预计到访时间
                        itam.put("ARemark", CommonUtil.urlEncoder(remark));// 备注 urlencode
                        gardenArray.put(itam);
                    }
                }
            }
            item.put("custGarden", gardenArrayId);
            item.put("GardenList", gardenArray);

            item.put("czName", CommonUtil.urlEncoder(czName));
            item.put("czMobile", czMobile);
            item.put("city", CommonUtil.urlEncoder(city));
            // sex and Sex are separate keys because JSON names are case sensitive, so the value
            // goes out under both; the second put of grade replaces the first with the same value.
            item.put("sex", sex);
            item.put("grade", grade);
            // When a demand is given, this remark is replaced later by the demand's remark,
            // because put overwrites an existing key.
            item.put("remark", CommonUtil.urlEncoder(remark));
            item.put("custname", CommonUtil.urlEncoder(czName));
            item.put("Sex", sex);
            item.put("mobile", czMobile);
            item.put("grade", grade);
            //选择用户需求后要传递的参数
            if (demandResultEntity == null) {
                // Without a demand, only the city is added, taken from LocalStorage and
                // URL-encoded.
                item.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));
            } else {
                item.put("budgetbegin", demandResultEntity.budgetBegin);
                // A zero upper bound sends no budgetend; the lower bounds budgetbegin and
                // needBeginArea are always sent, zero included. needendarea follows the same rule.
                if (demandResultEntity.budgetEnd != 0) {
                    item.put("budgetend", demandResultEntity.budgetEnd);
                }
                item.put("needBeginArea", demandResultEntity.needBeginArea);
                if (demandResultEntity.needEndArea != 0) {
                    item.put("needendarea", demandResultEntity.needEndArea);
                }
                item.put("needCounty", new JSONArray(demandResultEntity.resultAreaList));
                // Building types fold into one number: each id is converted by
                // CommonUtil.toDWithInt with 16 and added, but an id equal to -99 sets the value
                // to -99 and stops the loop; ids A, -99, B give -99 whatever A converts to.
                int resultBuild = 0;
                for (String buildId : demandResultEntity.resultBuildList) {
                    if (buildId.equals("-99")) {
                        resultBuild = -99;
                        break;
                    } else {
                        resultBuild += CommonUtil.toDWithInt(buildId, 16);
                    }
                }
                item.put("buildingType", resultBuild);
                item.put("houseType", getHouseType(demandResultEntity));
                if (!TextUtils.isEmpty(demandResultEntity.getHouseHall())) {
                    // Hall and bathroom counts are sent only when their text is non-empty, each
                    // converted the same way as the building ids.
                    item.put("houseHall", CommonUtil.toDWithInt(demandResultEntity.getHouseHall(), 16));//客厅数量
                }
                if (!TextUtils.isEmpty(demandResultEntity.getHouseBathroom())) {
                    item.put("houseBathroom", CommonUtil.toDWithInt(demandResultEntity.getHouseBathroom(), 16));//卫生间数量
                }
                if (!TextUtils.isEmpty(demandResultEntity.needCityId)) {
                    // The demand's own city id is sent unencoded; only the LocalStorage fallback
                    // is URL-encoded.
                    item.put("needprov", demandResultEntity.needCityId);//客户城市需求
                } else {
                    item.put("needprov", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));//客户城市需求
                }
                item.put("family", CommonUtil.urlEncoder(demandResultEntity.getFamily()));//家庭结构urlencode
                item.put("appointedTime", CommonUtil.urlEncoder(demandResultEntity.getContactTime()));//约定时间
                item.put("otherContact", CommonUtil.urlEncoder(demandResultEntity.getOtherContact()));//其它联系方式

                item.put("homeCounty", demandResultEntity.getLiveCounty());//居住地区
                item.put("workCounty", demandResultEntity.getWorkCounty());//工作地区

                if (!TextUtils.isEmpty(demandResultEntity.getGuideCounty())) {//引导接待区域
                    JSONArray guideArray = new JSONArray();
                    // The guide county text is split on commas and sent as an array of strings, so
                    // 12,15 becomes the two strings 12 and 15.
                    String[] guideIds = demandResultEntity.getGuideCounty().split(",");
                    for (String guideId : guideIds) {
                        guideArray.put(guideId);
                    }
                    item.put("countyGuide", guideArray);
                }
                // A null guide garden list leaves gardenGuide out; an empty one sends an empty
                // array.
                if (demandResultEntity.getGuideGardenList() != null) {//引导接待楼盘
                    JSONArray guideArray = new JSONArray();
                    for (GardenList gardenListEntity : demandResultEntity.getGuideGardenList()) {
                        guideArray.put(gardenListEntity.getGardenId());
                    }
                    item.put("gardenGuide", guideArray);
                }

                item.put("remark", CommonUtil.urlEncoder(demandResultEntity.remark));
            }
        } catch (Exception e) {
            // An exception anywhere above, such as from a null list in the demand, is only
            // printed, and the report is still sent with the keys added before it.
            e.printStackTrace();
        }

        return apiService.newQuickReport(item.toString());
    }

    /**
     * Derives houseType: with no room list it converts the single house-room text through
     * CommonUtil.toDWithInt with 16, or gives 0 when that text is empty; otherwise it sums the
     * converted room ids and returns -99 as soon as an id equals -99.
     */
    static int getHouseType(DemandResultEntity demandResultEntity) {
        List<String> houseTypeList = demandResultEntity.resultRoomList;
        // The null check comes first, so isEmpty is only called on a non-null list.
        if (houseTypeList == null || demandResultEntity.resultRoomList.isEmpty()) {
            int houseType = 0;
            if (!TextUtils.isEmpty(demandResultEntity.getHouseRoom())) {
                houseType += CommonUtil.toDWithInt(demandResultEntity.getHouseRoom(), 16);
            }
            return houseType;
        } else {
            int resultRoom = 0;
            for (String roomId : demandResultEntity.resultRoomList) {
                if (roomId.equals("-99")) {
                    resultRoom = -99;
                    break;
                } else {
                    resultRoom += CommonUtil.toDWithInt(roomId, 16);
                }
            }
            return resultRoom;
        }
    }

    /**
     * 通过手机通讯录批量获取用户好友信息
     */
    public Observable<String> getFriends(String mobiles) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // The mobile numbers go out as one URL-encoded string in userInfo; getStrangerFriends
            // builds the same body for a different endpoint.
            item.put("userInfo", CommonUtil.urlEncoder(mobiles));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getFriends(item.toString());
    }

    /**
     * 手机号搜索
     */
    public Observable<String> findFriends(String friendMobile) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // The searched number is URL-encoded and sent as findMobile; the match comes back in
            // the raw response.
            item.put("findMobile", CommonUtil.urlEncoder(friendMobile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.findFriend(item.toString());
    }

    /**
     * 获取陌生人名片列表
     */
    public Observable<String> getStrangerFriends(String mobiles) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("userInfo", CommonUtil.urlEncoder(mobiles));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getStrangerFriends(item.toString());
    }

    /**
     * 添加好友
     *
     * @param addMobile 手机号 多个手机号用,分隔
     */
    public Observable<String> addFriend(String addMobile) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // Several numbers travel as one comma-separated string, URL-encoded as a whole, not as
            // an array.
            item.put("addMobile", CommonUtil.urlEncoder(addMobile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.addFriend(item.toString());
    }

    /**
     * 删除好友
     *
     * @param frID 好友ID
     */
    public Observable<String> delFriend(String frID) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // The friend id is sent unencoded.
            item.put("frID", frID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.delFriend(item.toString());
    }

    public Observable<String> getButlerData(String startDate, String endDate) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // Start and end dates are passed exactly as given, without encoding or validation, and
            // the raw response is returned.
            item.put("startDate", startDate);
            item.put("endDate", endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getButlerData(item.toString());
    }
}
