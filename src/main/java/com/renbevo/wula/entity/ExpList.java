/*
 * Public-field holder of six strings and one int total, with no behaviour.
 */
package com.renbevo.wula.entity;

public class ExpList {

    public String cId;
    public String cName;
    public String cGarden;
    public String cStartDate;
    public String cEndDate;
    public String cTotalMoney;
    public int cTotalSign;
}
