/*
 * String codes "1" to "16" for the entries of the main navigation. The values are numbered in the
 * same order as the block comment lists them, and each code is held as a String rather than an
 * int.
 */
package com.renbevo.wula.common;

/**
 * Because the codes are Strings, compare them with equals, not ==, when matching an incoming
 * navigation code.
 */
public class MainNavigationType {
    /**
     * 地图:   1
     * 商圈:   2
     * 钱包:   3
     * 留电计算器:   4
     * 电话计算器:   5
     * 我的客户:   6
     * 我的订单:   7
     * 报备记录:  8
     * 邀请二维码:   9
     * 园区掘金:   10
     * 排行榜:   11
     * 园区网络直播:    12
     * 附近楼盘:    13
     * 委贷服务:   14
     * 园区评分:    15
     * 匹配客户:   16
     */
    public static final String MAP = "1";
    public static final String STORE = "2";
    public static final String WALLET = "3";
    public static final String APP_SCORE = "4";
    public static final String CALC = "5";
    public static final String CUSTOMER = "6";
    public static final String ORDER = "7";
    public static final String REPORT = "8";
    public static final String INVITE_QRCODE = "9";
    public static final String GARDEN_POST = "10";
    public static final String RANK = "11";
    public static final String GARDEN_ONLINE = "12";
    public static final String GARDEN_LIST = "13";
    public static final String ENTRUST = "14";
    public static final String GARDEN_SCORE = "15";
    public static final String MATCH_CUSTOMER = "16";
}
