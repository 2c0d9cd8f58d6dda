/*
 * Plain row for a reserved customer; unlike its sibling rows, roId and roStatus are held as
 * strings rather than ints.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 我的客户 已预约
 */
public class DoneReserveList {

    public String gName;
    public int gId;
    public int custId;
    public String roId;
    public String custName;
    public String custMobile;
    public String roStatus;
    public String roStatusText;
    public String createDate;
    public String reportSafetyDate;
    public String lastUpdateDate;
    public String dealSafetyDate;
}
