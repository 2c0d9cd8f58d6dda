/*
 * Serializable order record of public fields, with two derived views. getOrderProcess folds the
 * status code into four progress steps, and getCustomerMobileSpace formats custMobile for display.
 * Both only read fields and change nothing.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 成交中 已成交
 */
public class EntrustOrderEntity implements Serializable{

    public String zroId; //推荐编号
    public String recRealName; //重复推荐人姓名
    public String createDate; //带看日期
    public String custCode; //客户代码
    public String custName; //客户姓名
    public String custMobile;
    /**
     * Gson reads this value from either a "status" or a "zroStatus" key and writes it as "status".
     * The text field below follows the same rule with statusText and zroStatusText.
     */
    @SerializedName(value = "status", alternate = {"zroStatus"})
    public int status; //状态 10.已推荐 20.已报备 30.已到访 40.已下定 50.认购中 60.签约中 70已签约 3无效
    @SerializedName(value = "statusText", alternate = {"zroStatusText"})
    public String statusText;
    public String paymentAmount; //付款金额
    public String reportRemarks; //备注
    public String idCard; //身份证
    public String custSex; //客户性别
    public String grade; //客户等级
    public String buildNo; //楼栋号
    public String uzId;
    public String uzMobile; //推荐经理电话
    public String uzName; //推荐经理名字
    public String lastUpdateDate; //最后更新时间
    public int source;
    public String shareName;
    public String dealArea; //商圈区域
    public String lastVisitType; //最近回访类型
    public String downPayment; //首付金额
    public String visitSysDate;
    public String dealSysDate;
    public String paymentSysDate;
    public String paymentUserDate;
    public String dealUserDate;
    public String dealSafetyDate;
    public String visitSafetyDate;
    public int reHouseStep; //找房进度
    public String reHouseStepText; //找房进度描述
    public String reHouseSysDate; //找房进度更新日期
    public String mayVisitDate; //预计带看日期 预计接待日期
    public int gId; //楼盘id
    public String gName; //楼盘名称
    public String roomNo; //房间号
    public String houseType; //户型
    public String contractNo; //合同号
    public String contractAmount; //合同金额



    /**
     * Maps status to a step: 10 and 20 give 0, 30 and 40 give 1, and 50, 60 and 70 give 2. Every
     * other code, including 3 and an unset 0, gives 3. For example, status 40 returns 1.
     */
    public int getOrderProcess() {
        int process = 0;
        switch (status){
            //状态 10.已推荐 20.已报备 30.已到访 40.已下定 50.认购中 60.签约中 70已签约 3无效
            case 10:
            case 20:
                process = 0;
                break;
            case 30:
            case 40:
                process = 1;
                break;
            case 50:
            case 60:
            case 70:
                process = 2;
                break;
            default:
                process = 3;
                break;
        }
        return process;
    }

    /**
     * 打电话需要要显示的手机号格式：110 1231 3456
     */
    public String getCustomerMobileSpace() {
        // Null, empty or non-11-character values come back unchanged. Otherwise the text splits
        // 3-4-4 with spaces, so "12345678901" becomes "123 4567 8901".
        if (TextUtils.isEmpty(custMobile) || custMobile.length() != 11)
            return custMobile;
        String token1 = custMobile.substring(0, 3);
        String token2 = custMobile.substring(3, 7);
        String token3 = custMobile.substring(7, 11);
        return (token1 + " " + token2 + " " + token3);
    }
}
