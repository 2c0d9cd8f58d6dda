/*
 * Data shown after a report is submitted: customer and order ids, status code and text, frozen
 * money kept as text, dates, group, the share flag, an entrust string, and deal and payment
 * amounts with their flag ints.
 */
package com.renbevo.wula.entity.CustomList;

/**
 * 提交报备成功后的界面实体
 */
public class ReportOrderList {
    public int custId;
    public int roId;
    public String custName;
    public String custMobile;
    public int roStatus;
    public String roStatusText;
	public String frozenMoney;
    public String createDate;
    public String reportSafetyDate;
    public String lastUpdateDate;
    public int gId;
    public String gName;
	public int isInvisible;//是否是分享
    public String entrust;

    public String dealSafetyDate;
    public float dealMony;
    public int dealEnable;
    public int dealPerfect;
    public float paymentMoney;
    public int paymentEnable;
    public int paymentPerfect;
}
