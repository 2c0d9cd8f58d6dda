/*
 * Public int counters for one points task, such as completion and point value.
 */
package com.renbevo.wula.entity;

public class PointTask {
    public int complete;
    public int enumIndex;
    public int pointValue;
    public int reportNum;
}
