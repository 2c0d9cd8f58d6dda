/*
 * Plain row for a returned customer, carrying group, customer and order ids, name, mobile, status
 * code and text, and date strings.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 我的客户 退回
 */
public class OutProtectList {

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
