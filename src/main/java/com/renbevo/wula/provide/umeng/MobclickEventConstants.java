/*
 * Holds the string identifiers for analytics events, one public constant per tracked user action.
 * The class has no state or behaviour and only groups the values, so each action has a single
 * shared name string.
 */
package com.renbevo.wula.provide.umeng;

/**
 * Two naming schemes sit side by side. The Event_N constants hold the number N as a string, with
 * 8, 9, 21, 23, 30, 32, 33 and 34 left unassigned. The descriptive constants hold a value equal to
 * their field name, except GardenSource, whose value is GardenSourceType. When matching recorded
 * events, search by value rather than by field name. Keep values distinct, because two constants
 * sharing one string could not be told apart.
 */
public class MobclickEventConstants {

    //运行
    public static final String Event_1 = "1";
    //停止
    public static final String Event_2 = "2";
    //返回
    public static final String Event_3 = "3";
    //退出
    public static final String Event_4 = "4";
    //打开新页面
    public static final String Event_5 = "5";
    //列表加载
    public static final String Event_6 = "6";
    //筛选
    public static final String Event_7 = "7";
    //首页顶部搜索
    public static final String Event_10 = "10";
    //首页banner点击
    public static final String Event_11 = "11";
    //微信分享
    public static final String Event_12 = "12";
    //微信朋友圈分享
    public static final String Event_13 = "13";
    //QQ分享
    public static final String Event_14 = "14";
    //更多故事点击
    public static final String Event_15 = "15";
    //精选楼盘点击
    public static final String Event_16 = "16";
    //home 找房点击
    public static final String Event_17 = "17";
    //home 地图点击
    public static final String Event_18 = "18";
    //home 资讯点击
    public static final String Event_19 = "19";
    //home 客户编辑
    public static final String Event_20 = "20";
    //Home 点击推荐楼盘获得红包奖励
    public static final String Event_22 = "22";
    //点击列表改变排序
    public static final String Event_24 = "24";
    //点击搜索按钮
    public static final String Event_25 = "25";
    //点击房源/楼盘收藏
    public static final String Event_26 = "26";
    //点击列表房源
    public static final String Event_27 = "27";
    //维护客需
    public static final String Event_28 = "28";
    //点击对比添加（取消）
    public static final String Event_29 = "29";
    //重置筛选条件
    public static final String Event_31 = "31";
    //邀请码同步
    public static final String Event_35 = "35";
    //邀请码提交验证
    public static final String Event_36 = "36";
    //取消实名认证
    public static final String Event_37 = "37";
    //修改信息
    public static final String Event_38 = "38";
    //发布佣金
    public static final String Event_39 = "39";
    //查认筹佣金
    public static final String Event_40 = "40";
    //楼盘规划
    public static final String Event_41 = "41";
    //点击搜索结果壕宅
    public static final String Event_42 = "42";
    //点击搜索结果的楼盘
    public static final String Event_43 = "43";
    //点击搜索结果的房源
    public static final String Event_44 = "44";

    //首页BANNER点击次数
    public static final String BannerClick = "BannerClick";
    //首页热点BANNER点击
    public static final String BannerHotClick = "BannerHotClick";
    //微信好友维护客需点击
    public static final String ShopMasterNote = "ShopMasterNote";
    //首页总客户点击次数
    public static final String HomePageShop = "HomePageShop";
    //首页我的钱包点击次数
    public static final String HomePageWallet = "HomePageWallet";
    //首页客需点击次数
    public static final String HomePagePointShop = "HomePagePointShop";
    //首页顶部消息点击次数
    public static final String HomePageTopMsg = "HomePageTopMsg";
    //首页地图点击次数
    public static final String HomePageMap = "HomePageMap";
    //壕宅点击次数
    public static final String GardenClick = "GardenClick";
    //壕宅分享次数
    public static final String GardenShare = "GardenShare";
    //壕宅搜索分析
    public static final String GardenSource = "GardenSourceType";

    //获客点击微信分享
    public static final String ShopHomePageShare = "ShopHomePageShare";
}
