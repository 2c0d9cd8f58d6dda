/*
 * Holds one person on an invitation list: id, name, mobile number, and date strings for the visit,
 * approval and deal steps, plus two integer flags. isIdentityAudit and isAudit return true only
 * when their flag is exactly 1. The unset default 0, and any other value, read as false.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 被获客名单
 */
public class InviterList implements Serializable {
    //用户id
    private String uaId;
    //用户姓名
    private String uaName;
    //用户手机号
    private String uaMobile;
    //带看时间
    private String uaDate;
    //审核通过时间
    private String passDate;
    //成交时间
    private String dealDate;//成交时间

    //属性  1是 0： 否
    private int identityAudit; //属性  1是 0： 否
    private int audit;  //1是

    public boolean isIdentityAudit(){
        return  identityAudit==1;
    }
    public boolean isAudit(){
        return  audit==1;
    }

    /**
     * Dates are plain strings, stored and returned unparsed. Sorting or comparing them depends
     * entirely on the format the data arrives in.
     */
    public String getPassDate() {
        return passDate;
    }

    public void setPassDate(String passDate) {
        this.passDate = passDate;
    }


    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }


    public String getUaId() {
        return uaId;
    }

    public void setUaId(String uaId) {
        this.uaId = uaId;
    }

    public String getUaName() {
        return uaName;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public String getUaMobile() {
        return uaMobile;
    }

    public void setUaMobile(String uaMobile) {
        this.uaMobile = uaMobile;
    }

    public String getUaDate() {
        return uaDate;
    }

    public void setUaDate(String uaDate) {
        this.uaDate = uaDate;
    }
}
