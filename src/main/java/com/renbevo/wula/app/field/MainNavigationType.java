package com.renbevo.wula.app.field;

/**
 * 底部栏更多榜单类型
 */

public class MainNavigationType {
    // 选房图
    public static final String MAP = "1";
    // 简店
    public static final String STORE = "2";
    //  创客钱包
    public static final String WALLET = "3";
    // 工作量
    public static final String APP_SCORE = "4";
    // 计算器
    public static final String CALC = "5";
    // 客户馆
    public static final String CUSTOMER = "6";
    // 订单
    public static final String ORDER = "7";
    // 我的报备
    public static final String REPORT = "8";
    // 我的邀请码
    public static final String INVITE_QRCODE = "9";
    // 楼盘推客
    public static final String GARDEN_POST = "10";
    // 榜单
    public static final String RANK = "11";
    // 楼盘上架
    public static final String GARDEN_ONLINE = "12";
    // 楼盘
    public static final String GARDEN_LIST = "13";
    // 楼盘委托
    public static final String ENTRUST = "14";
    // 楼盘评分
    public static final String GARDEN_SCORE = "15";
}
