/*
 * Mutable message for the event bus. Both constructors leave eventStrData null and eventIntData 0,
 * and the one-argument form also leaves assignEvent null, so any field a sender does not set reads
 * as these defaults.
 */
package com.renbevo.wula.receiver;

/**
 * Description : RxBus事件
 */
public class RxBusEvent {

    /**
     * 指定通知界面
     */
    public String specificView;
    /**
     * 事件常量
     */
    public String assignEvent;
    /**
     * 事件携带的字符串数据
     */
    public String eventStrData;
    /**
     * 事件携带的int数据
     */
    public int eventIntData;

    public RxBusEvent(String specificView) {
        this.specificView = specificView;
    }

    public RxBusEvent(String specificView, String assignEvent) {
        this.specificView = specificView;
        this.assignEvent = assignEvent;
    }
}
