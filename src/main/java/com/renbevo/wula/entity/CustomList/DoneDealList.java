/*
 * Plain row for a customer whose deal is done, with the same id, contact, status and date fields
 * as the other list rows.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 我的客户 已成交
 */
public class DoneDealList {

    public int gId;
    public int roId;
    public int custId;
    public String gName;
    public String custName;
    public String custMobile;
    public int roStatus;
    public String roStatusText;
    public String createDate;
    public String reportSafetyDate;
    public String lastUpdateDate;
    public String dealSafetyDate;
}
