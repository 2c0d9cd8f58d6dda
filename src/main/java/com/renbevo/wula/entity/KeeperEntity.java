/*
 * Plain public-field record with an id, name, mobile, visit and deal counts, an imgface string and
 * district text.
 */
package com.renbevo.wula.entity;

/**
 * 经纪管家
 */
public class KeeperEntity {

    public int uzId;
    public String uzName;
    public String uzMobile;
    public int visitNum;
    public int dealNum;
    public String imgface;
    public String districtArr;
}
