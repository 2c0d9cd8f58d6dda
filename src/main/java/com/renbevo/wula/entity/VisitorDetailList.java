/*
 * Read-only record of one visit with its start time and duration in seconds. It is Serializable so
 * a list of visits can be passed between screens.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 单次访问记录：开始时间与停留秒数。
 */
public class VisitorDetailList implements Serializable {
    private String startTime;
    private int secondLen;

    public String getStartTime() {
        return startTime;
    }

    public int getSecondLen() {
        return secondLen;
    }
}
