/*
 * Public-field record of strings: garden id and name, address, mId, mName, gbId, and city,
 * district and street, each as an id and a name.
 */
package com.renbevo.wula.entity;

public class BaseGardenList {

    public String gId;
    public String mId;
    public String mName;
    public String gbId;
    public String gName;
    public String gAddress;
    public String gCityId;
    public String gCity;
    public String gDistrictId;
    public String gDistrict;
    public String gStreetId;
    public String gStreet;
}
