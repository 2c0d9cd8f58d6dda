/*
 * Builds page addresses by string concatenation. In-app and share pages start from
 * AppConfig.BASE_WEB_URL, mini-program paths are relative, and the map image comes from the Baidu
 * static map service. Only the city in Url.invitation(mobile, city) is percent-encoded; every
 * other argument is inserted exactly as given.
 */
package com.renbevo.wula.app;

import android.net.Uri;

/**
 * H5 页面地址（基于 AppConfig.BASE_WEB_URL）、分享链接与小程序页面路径。
 */
public class WebConstants {

    /**
     * 百度静态地图图片，以楼盘坐标为中心并标注
     */
    public static String getBaiduMapByLocation(double lng, double lat) {
        // The same "lng,lat" string is both the map centre and the marker, so the marker sits in
        // the middle of the image; longitude comes first.
        String location = lng + "," + lat;
        return "https://api.map.baidu.com/staticimage?width=640&height=320&zoom=16&center=" + location + "&markers=" + location;
    }

    /**
     * App 内打开的网页
     */
    public static class Url {
        //邀请注册
        public static String invitation(String mobile) {
            // The page name is appended straight after BASE_WEB_URL, so that base must already end
            // with the path separator.
            return AppConfig.BASE_WEB_URL + "invitation.html?mobile=" + mobile;
        }

        public static String invitation(String mobile, String city) {
            // Adds city as a second query parameter after mobile; Uri.encode escapes spaces and
            // non-ASCII city names.
            return invitation(mobile) + "&city=" + Uri.encode(city);
        }

        //楼盘对比
        public static String battle(int uaId, String gIds) {
            return AppConfig.BASE_WEB_URL + "battle.html?uaId=" + uaId + "&gIds=" + gIds;
        }

        //贷款计算器
        public static String calc() {
            return AppConfig.BASE_WEB_URL + "calc.html";
        }

        //常见问题
        public static String problem() {
            return AppConfig.BASE_WEB_URL + "problem.html";
        }

        //关于我们
        public static String about() {
            return AppConfig.BASE_WEB_URL + "about.html";
        }

        //在线咨询
        public static String chat(String imCode) {
            return AppConfig.BASE_WEB_URL + "chat.html?imCode=" + imCode;
        }

        //楼盘销控
        public static String gardenSale(String gId) {
            return AppConfig.BASE_WEB_URL + "gardenSale.html?gId=" + gId;
        }

        //踩盘报名分享
        public static String gardenVisit(String gId, int uaId) {
            return AppConfig.BASE_WEB_URL + "gardenVisit.html?gId=" + gId + "&uaId=" + uaId;
        }

        //资讯详情
        public static String info(String id, String shopId) {
            // The query key is lowercase shopid even though the argument is shopId; online and the
            // Share and Min builders use the same key.
            return AppConfig.BASE_WEB_URL + "info.html?id=" + id + "&shopid=" + shopId;
        }

        //网上售楼处
        public static String online(String ogId, int shopId) {
            return AppConfig.BASE_WEB_URL + "online.html?ogId=" + ogId + "&shopid=" + shopId;
        }

        //屋拉课堂
        public static String classroom(String fId) {
            return AppConfig.BASE_WEB_URL + "classroom.html?fId=" + fId;
        }
    }

    /**
     * 分享出去的网页链接
     */
    public static class Share {
        public static String online(String ogId, int shopId) {
            // Share pages live under a share/ subpath of the same base address.
            return AppConfig.BASE_WEB_URL + "share/online.html?ogId=" + ogId + "&shopid=" + shopId;
        }

        public static String special(String specialId, int shopId) {
            return AppConfig.BASE_WEB_URL + "share/special.html?scId=" + specialId + "&shopid=" + shopId;
        }
    }

    /**
     * 小程序页面路径
     */
    public static class Min {
        public static String online(String ogId, int shopId) {
            // A relative page path with no host and no leading slash.
            return "pages/zj-online/zj-online?ogId=" + ogId + "&shopid=" + shopId;
        }

        public static String special(String specialId, int shopId) {
            return "pages/zj-special/zj-special?scId=" + specialId + "&shopid=" + shopId;
        }

        public static String gardenScore(int shopId, String gardenId) {
            // gardenId comes first in the query and shopid second, the reverse of the argument
            // order.
            return "pages/zj-garden-score/zj-garden-score?gardenId=" + gardenId + "&shopid=" + shopId;
        }
    }
}
