/*
 * Pairs a name and mobile number with that person's list of order entries.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 微客派单，包含被获客名字
 */
public class InviterOrderAbs implements Serializable {
    public String uaName;
    public String uaMobile;

    public List<InviterOrderModel> repDetailArr;


}
