/*
 * Serializable customer detail record made of public fields, with two nested Serializable holders.
 * CustTypeBean holds a value, a name and an int checked flag, and is used for the motive,
 * building-type and house-type lists. CustCountyList holds a district id and text for
 * needCountyList. Budget and area bounds stay strings, while dealMony and paymentMoney are floats.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

public class CustDetail implements Serializable {
    public String CustId;
    public String CustName;
    public int CustSex;
    public int CustGarde;
    public String CustMobile;
    public String CustBudgetbegin;
    public String CustBudgetend;
    public String CustBuildingTypeAll;
    public String CustHouseTypeAll;
    public String CustNeedProv;
    public String CustNeedProvId;
    public String CustNeedDist;
    public String CustCrDate;
    public String CustRemarks;
    public String CustNeedbeginArea;
    public String CustNeedendArea;

    public String msg; //custStatus  3 是流转中 4是申请资格审核中 其他不可修正
    public List<CustTypeBean> CustMotive;
    public List<CustTypeBean> CustBuildingType;
    public List<CustTypeBean> CustHouseType;
    public int status; //CustInfoStatus 0 全不完整 1关注人完整 2看房人完整  3全完整
    public float dealMony;  //dealPrice 不为空则完整 为空不完整
    public int dealPerfect; //dealPrice不为空则2 为空则0
    public float paymentMoney; //首付金额
    public int paymentPerfect;
    public List<CustCountyList> needCountyList;  // 用户意向区域 列表
    public String NeedCounty;

    public static class CustTypeBean implements Serializable {
        public String BoxValue;
        public String BoxName;
        /**
         * Checked state is an int rather than a boolean; no values are interpreted here.
         */
        public int BoxChecked;
    }

    public static class CustCountyList implements Serializable{
        public int needDistId;// 意向区域id
        public String needDistText;// 意向区域text
    }
}
