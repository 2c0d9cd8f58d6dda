/*
 * Serializable record of one listed property: id, village name, sale text, city, district and
 * street ids with names, address, average price and image URL, all kept as strings.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class HandHouseEntity implements Serializable {

    public String rhId;
    public String villageName;
    public String sellInfo;
    public String cityId;
    public String city;
    public String districtId;
    public String district;
    public String streetId;
    public String street;
    public String address;
    public String avePrice;
    public String imgUrl;
}
