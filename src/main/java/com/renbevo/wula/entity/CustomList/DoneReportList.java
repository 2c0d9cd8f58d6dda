/*
 * Serializable row for a reported customer, combining report-order fields, deal and payment
 * amounts with their flag ints, a capitalized set of customer fields, agent contact and a source
 * code. Names that differ only in case, like custId and CustId, are separate fields.
 */
package com.renbevo.wula.entity.CustomList;

import java.io.Serializable;

/**
 * 我的客户 已报备 entity
 */

public class DoneReportList implements Serializable {

    public int custId;
    public int roId;
    public String custName;
    public String custMobile;
    public int roStatus;
    public String roStatusText;
    public String createDate;
    public String reportSafetyDate;
    public String lastUpdateDate;
    public int gId;
    public String gName;
    public String dealSafetyDate;

    public float dealMony;
    public int isInvisible;
    public int dealEnable;
    public int dealPerfect;
    public float paymentMoney;
    public int paymentEnable;
    public int paymentPerfect;

    public int CustId;
    public String CustName;
    public String CustCrDate;
    public int CustGrade;
    public String CustMobile;
    public String Cindex;
    public int CindexIndex;
    public String custIntent;
    public String entrust;

    public String uaMobile;
    public String uaName;
    /*
    来源
    咨询:6
    */
    public int roSource;

    /**
     * True only when the source code is 6, the consultation source noted above.
     */
    public boolean isSourceFromZX() {
        return roSource == 6;
    }
}
