/*
 * Five public string fields with no methods; amounts and counts are kept as text, not numbers.
 */
package com.renbevo.wula.entity;

public class CumunativeDetail {
    public String cumId; //agreementDetailId
    public String cumTotalNum;  //totalNum
    public String cumAmount; //amountPayable
    public String cumAmountText; //noDigitalAmountPayable
    public String cumUaId; //uaId
}
