/*
 * Plain row for a customer who has visited: group, customer and order ids, contact, numeric status
 * with display text, and dates.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 我的客户 已到访
 */
public class DoneVisitList {

    public int gId;
    public String gName;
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
