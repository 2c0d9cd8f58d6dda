/*
 * Visitor record that pairs the WeChat identity (open id, nickname, avatar path) with the linked
 * customer, if there is one. It is Serializable so a detail screen can receive it through an
 * Intent.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 访客基础信息（微信访客及其关联的客户），访客详情页通过 Intent 接收。
 */
public class VisitorBase implements Serializable {
    private String wcOpenId;
    private String wcNickName;
    private String wcHeadImgPath;
    //已添加为客户时的客户ID，未添加为0
    private int custId;
    private String custName;
    private String custMobile;

    public String getWcOpenId() {
        return wcOpenId;
    }

    public String getWcNickName() {
        return wcNickName;
    }

    public String getWcHeadImgPath() {
        return wcHeadImgPath;
    }

    public int getCustId() {
        return custId;
    }

    /**
     * The customer fields are the only mutable ones. Setting a positive id here makes getIsAdd
     * return true, and the WeChat fields stay exactly as they were received.
     */
    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    /**
     * 是否已添加为客户
     */
    public boolean getIsAdd() {
        // Any positive id counts as added. Both 0 and a negative value read as not added, for
        // example custId 0 gives false and 57 gives true.
        return custId > 0;
    }
}
