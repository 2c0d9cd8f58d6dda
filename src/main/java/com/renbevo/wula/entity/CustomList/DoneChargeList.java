/*
 * Plain row for a customer in the charged list: group and order ids, customer name and mobile,
 * status code with its text, and dates.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 我的客户 已收费
 */
public class DoneChargeList {
    public String gName;
    public int gId;
    public int custId;
    public int roId;
    public String custName;
    public String custMobile;
    public int roStatus;
    public String roStatusText;
    public String createDate;
    public String reportSafetyDate;
    public String lastUpdateDate;
    public String dealSafetyDate;
}
