/*
 * Serializable customer record of public fields, including a list of follow entries, with one
 * helper that formats czMobile for display.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 基础类
 */
public class CustomerEntity implements Serializable{

    public String uzId;
    public String uzName;
    public String uzMobile;

    public String czCode;
    public String czMobile;
    public String czName;

    public int uaId;
    public String nextAssignsTime;
    public int grade;
    public String gradeText;
    public int source;
    public String sourceText;
    public int uaRecNum;
    public int houseType;
    /**
     * Budget and area ranges are stored as int begin/end pairs; their order is not enforced.
     */
    public int budgetbegin;
    public int budgetend;
    public int needBeginArea;
    public int needEndArea;
    public ArrayList<CustomerFollowEntity> schCustList;//客户流转（约/带看）列表

    public int sex;
    public String sexText;
    public String imgface;
    public String action;
    public String createTime;

    /**
     * 打电话需要要显示的手机号格式：110 1231 3456
     */
    public String getCustomerMobileSpace() {
        // Leaves null, empty and any length other than 11 unchanged. An 11-character value splits
        // 3-4-4, so "12345678901" becomes "123 4567 8901". Digits are not checked.
        if (TextUtils.isEmpty(czMobile) || czMobile.length() != 11)
            return czMobile;
        String token1 = czMobile.substring(0, 3);
        String token2 = czMobile.substring(3, 7);
        String token3 = czMobile.substring(7, 11);
        return (token1 + " " + token2 + " " + token3);
    }

}
