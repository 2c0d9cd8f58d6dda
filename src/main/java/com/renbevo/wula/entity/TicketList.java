/*
 * Serializable ticket record with public string fields and a boolean isExpend flag. It has no
 * methods, so callers read and write the fields directly.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class TicketList implements Serializable{
    public String mtTxt;
    public String mtMoney;
    public String mtCode;
    public String mtId;
    public String mtEndDate;
    public String mtExplain;
    public boolean isExpend;
}
