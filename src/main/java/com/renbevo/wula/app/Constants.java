/*
 * Groups string tags for messages sent over the app's Rx event bus. Senders and receivers must use
 * the same constant.
 */
package com.renbevo.wula.app;

public class Constants {

    /************************ start rx 总线传递消息********************/
    public static final class RxEvent {
        /*跳转登录成功*/
        public static final String EVENT_LOGIN = "login";
        /*看房页面*/
        public static final String EVENT_HOUSE_CLICK = "house_resource_click";
        /*跳转楼盘详情*/
        public static final String VIEW_HOUSE = "house_details";

    }

}
