/*
 * Carries the full detail of one report order: customer, referrer, visit, subscription and
 * contract data, mostly as strings. It also holds the referrer relations, a status flow list and
 * deal images. Two helpers derive display flags with TextUtils.isEmpty, which counts both null and
 * "" as absent. The nested types are Serializable as well, so the whole object graph can be
 * written out together.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ReportOrderDetail implements Serializable {
    public String gID;
    public String gName;
    public String usId;
    public String usName;
    public String usMobile;
    public String recName;
    public String recMobile;
    public int isInvisible;
    public String shareName;
    public String createDate;
    public String lastUpdateDate;
    public String uzName;
    public String uzMobile;
    public String expectAmount;
    public String frozenMoney;
    public String visitDate;    //到访时间
    public String signDate;     //认购时间
    public String paymentDate;  //签约时间
    public String roomNo;       //房号
    public String dealArea;
    public double dealMony;
    public String commission;
    public String zroCode;
    public String dealReturnReason;     //认购退房原因
    public String paymentReturnReason;  //签约退房原因
    public String buildNo;    //幢号
    public String houseType;
    public String msg;
    public String dealSafetyDate;
    public String custName;
    public String custMobile;
    public String custIntent;
    public String uAId;
    public String uaMobile;
    public String coId;
    public String reportSafetyDate;
    public String custId;
    public int dealPerfect; //认购完善度
    public int paymentPerfect;  //签约完善度
    public String entrust;
    public String custReview;
    public String visitImg;
    public String aRemark;
    public String totalMoney;
    public String pactAmount;
    public double paymentMoney;
    public String paymentUserDate;
    public String expectVisitDate;
    public String status;
    public String roStatusText;
    public String code;
    public int roStatus; //状态
    public String roId;
    public List<RelationList> relationList;
    public List<FlowListBean> flowList;
    public List<?> dealImgList;

    /**
     * Must be Serializable itself because relationList holds these. Writing the outer object with
     * a non-serializable element would throw NotSerializableException.
     */
    public static class RelationList implements Serializable{
        public int reId;
        public int reType;
        public String reMobile;
    }

    public static class FlowListBean implements Serializable{
        public String flId;
        public String status;
        public String statusText;
        public String userType;
        public String userId;
        public String createDate;
    }

    //判断是否是线上客户
    public boolean isSourceFromZX(){
        // Any non-empty zroCode counts as an online source. Both null and "" return false.
        return !TextUtils.isEmpty(zroCode);
    }

    /**
     * Needs both a name and a mobile. A name without a mobile, or a mobile without a name, returns
     * false.
     */
    public boolean isHaveEntrustButler(){
        return !TextUtils.isEmpty(uzName) && !TextUtils.isEmpty(uzMobile);
    }
}
