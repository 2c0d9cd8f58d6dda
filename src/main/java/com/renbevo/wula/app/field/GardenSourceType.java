/*
 * Holds the string codes that mark where a garden entry was opened from, such as the list, a store
 * or the map; the codes are strings and do not run in order.
 */
package com.renbevo.wula.app.field;

public class GardenSourceType {

    //新房列表
    public static final String LIST = "1";
    //门店
    public static final String STORE = "2";
    //广场首页
    public static final String MAIN = "5";
    //楼盘详情
    public static final String GARDEN_DETAIL = "6";
    //活动详情
    public static final String ACTIVE = "7";
    //楼盘地图
    public static final String MAP = "8";
    //圈子
    public static final String CIRCLE = "9";
    //专题页
    public static final String NOTE = "10";
    //热卖区
    public static final String HOT = "4";
}
