/*
 * Public-field reply with an int status, string AsId and AvType, and a list of AttributeBean.
 */
package com.renbevo.wula.entity;

import java.util.ArrayList;

public class AttributResponse {
    public int status;
    public String AsId;
    public String AvType;

    public ArrayList<AttributeBean> Attribute;
}
