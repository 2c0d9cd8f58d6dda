package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 微客订单实体
 */
public class InviterOrderModel implements Serializable {
    //被获客姓名
    public String uaName;
    //    被获客手机号
    public String uaMobile;
    //      获客id
    public String custId;
    //获客报备id
    public String roId;

    //获客姓名
    public String custName;
    //手机号
    public String custMobile;
    //微客邀约日期
    public String repDate;
    //看房日期
    public String visitDate;
    //成交日期
    public String dealDate;


    //楼盘id
    public String gId;
//楼盘名称
    public String gName;
}
