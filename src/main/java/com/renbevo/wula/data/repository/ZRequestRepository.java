/*
 * Sends customer and report-order requests to the service from RetrofitUtils.getZApiService and
 * returns each response as the raw JSON string. Every body carries the app key, the SHA-1
 * signature and the current session id, followed by request-specific fields; free-text values such
 * as names, city and search text are URL-encoded before they are put. No scheduler is applied and
 * nothing is parsed, so callers choose the threads and read the strings themselves. An exception
 * while building a body is printed, and the partly filled body is still posted.
 */
package com.renbevo.wula.data.repository;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.ZApiService;
import com.renbevo.wula.entity.DemandResultEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

/**
 * 对接z势力数据
 */

public class ZRequestRepository extends BaseRepository{

    /**
     * Service for this class's endpoints, set once in the private constructor of the
     * holder-created singleton.
     */
    private ZApiService apiService;

    private ZRequestRepository() {
        this.apiService = RetrofitUtils.getInstance().getZApiService();
    }

    /**
     * The holder class is initialized once, on first access from getInstance, which creates the
     * single instance.
     */
    private static class ZRequestRepositoryInstance {
        private static final ZRequestRepository INSTANCE = new ZRequestRepository();
    }

    public static ZRequestRepository getInstance() {
        return ZRequestRepositoryInstance.INSTANCE;
    }

    /**
     * 添加用户
     *
     * @param dataEntity 客户需求列表
     */
    public Observable<String> addCustomer(String czName, String czMobile, String city, String sex,
                                          String gradeName, String czBrief, String uzId,
                                          List<String> gardenIds, DemandResultEntity dataEntity) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // Name, city and remark are URL-encoded through CommonUtil, while the mobile, sex,
            // uzId and grade values go out as given.
            object.put("czName", CommonUtil.urlEncoder(czName));
            object.put("czMobile", czMobile);
            object.put("city", CommonUtil.urlEncoder(city));
            object.put("sex", sex);
            object.put("uzId", uzId);
            object.put("grade", gradeName);
            object.put("remark", CommonUtil.urlEncoder(czBrief));
            // The garden id list is sent as a JSON array, e.g. ["g1","g2"] for two ids.
            object.put("custGarden", new JSONArray(gardenIds));

            // The demand fields are added only when a DemandResultEntity is given; a null entity
            // sends the customer without any budget, area, county or house type keys.
            if(dataEntity != null) {
                object.put("budgetbegin", dataEntity.budgetBegin);
                // Zero upper bounds are left out, while the lower bounds are always sent. For
                // example, budgetBegin 100 with budgetEnd 0 sends only "budgetbegin": 100, and the
                // area bounds follow the same rule.
                if (dataEntity.budgetEnd != 0) {
                    object.put("budgetend", dataEntity.budgetEnd);
                }
                object.put("needBeginArea", dataEntity.needBeginArea);
                if (dataEntity.needEndArea != 0) {
                    object.put("needendarea", dataEntity.needEndArea);
                }
                object.put("needCounty", new JSONArray(dataEntity.resultAreaList));
                // The house type is derived from the same entity by the static
                // CustomerRepository.getHouseType.
                object.put("houseType", CustomerRepository.getHouseType(dataEntity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.addCustomer(object.toString());
    }

    /**
     * 查询用户列表
     */
    public Observable<String> getCustomerList(int curPage, int pageSize, String uzId,
                                              String customerType, String customerValid,
                                              String queryInfo) {
        // Delegates with null start and end dates. JSONObject.put with a null value removes the
        // key, so these bodies carry no date keys.
        return getCustomerList(curPage, pageSize, uzId, customerType, customerValid, queryInfo, null, null);
    }

    public Observable<String> getCustomerList(int curPage, int pageSize, String uzId,
                                              String customerType, String customerValid,
                                              String queryInfo, String startDate, String endDate) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // The search text uses the urlEncoder inherited from BaseRepository rather than
            // CommonUtil's.
            object.put("sarchText", urlEncoder(queryInfo));
            object.put("acTypeStatus", customerType);
            object.put("isInvalid", customerValid);
            object.put("uzID", uzId);
            // CurPage and PageSize are sent as given; this class does no paging arithmetic.
            object.put("CurPage", curPage);
            object.put("PageSize", pageSize);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCustomerList(object.toString());
    }

    /**
     * 查询用户详情
     */
    public Observable<String> getCustomerDetail(String customerCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("czCode", customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCustomerDetail(object.toString());
    }

    /**
     * 查询专业管家
     */
    public Observable<String> getKeeperList() {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // The city is read from LocalStorage at call time, as whatever getCityIdOrCityName
            // returns, and is URL-encoded.
            object.put("city", urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getKeeperList(object.toString());
    }

    /**
     * 查询用户信息
     * @param uzId 客户id
     */
    public Observable<String> getUserInfoByZ(String uzId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("uzId", uzId);
            // friendHistory is always sent as 1.
            object.put("friendHistory", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getUserInfoByZ(object.toString());
    }

    /**
     * 查看报备订单详情
     */
    public Observable<String> getOrderDetail(String orderId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("zroId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getOrderDetail(object.toString());
    }

    /**
     * 查看报备订单
     */
    public Observable<String> getReportList(String customerCode, String uzId, String orderState) {
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("czCode", customerCode);
            object.put("uzID", uzId);
            // orderState goes out as "zroStatus", and uzId as "uzID", the same key spelling that
            // getCustomerList uses.
            object.put("zroStatus", orderState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getReportList(object.toString());
    }

}
