/*
 * Collects a buyer's search request: contact details, price and area bounds kept as strings, a
 * list of chosen districts, and AttributeBean picks for room, hall, bathroom, decoration and
 * property.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

public class HandFindResultBean implements Serializable {
    public String userName;
    public String mobile;
    public String moneyMin;
    public String moneyMax;
    public String areaMin;
    public String areaMax;
    public List<FilterAttribute> districts;
    public AttributeBean room;
    public AttributeBean hall;
    public AttributeBean bathroom;
    public AttributeBean decoration;
    public AttributeBean property;
}
