/*
 * Collects a seller's submission: contact details, integer area and price, compound name, floor
 * and top floor, age, AttributeBean picks for room, hall, bathroom and decoration, and a free
 * remark.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class HandSellResultBean implements Serializable {
    public String userName;
    public String mobile;
    public int area;
    public int money;
    public String compoundName;
    public String floor;
    public String floorMax;
    public String age;
    public AttributeBean room;
    public AttributeBean hall;
    public AttributeBean bathroom;
    public AttributeBean decoration;
    public String remark;
}
