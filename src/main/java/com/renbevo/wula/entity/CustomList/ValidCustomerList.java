/*
 * Plain row for a valid customer, with group name and id, customer and order ids, contact, status
 * code, status text and dates.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 有效客户
 */
public class ValidCustomerList {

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
