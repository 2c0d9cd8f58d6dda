/*
 * Holds one district entry for a map view: id, name, listing count kept as a String, price and
 * area bounds, a hot flag, a service phone and coordinates. The four bound getters read floats and
 * return ints by truncation toward zero, so 12.9 becomes 12. The minimum getters clamp anything
 * below 1 to 0, while the maximum getters special-case only an exact 0.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class MapArList implements Serializable {
    //区县ID
    private String arId;
    //区县名称
    private String arName;
    //该区县下的楼盘数量
    private String count;

    private float priceMin;
    private float priceMax;
    private float areaMin;
    private float areaMax;
    //是否是热门区县
    private int isHot;
    //客服电话
    private String custSerPhone;

    public String getCustSerPhone() {
        return custSerPhone;
    }

    public void setCustSerPhone(String custSerPhone) {
        this.custSerPhone = custSerPhone;
    }

    public int getPriceMin() {
        // Any minimum below 1, including 0.5 or a negative value, returns 0. Otherwise the value
        // is truncated, so 1.7 returns 1.
        if(priceMin < 1){
            return 0;
        }
        return (int) priceMin;
    }

    public void setPriceMin(float priceMin) {
        this.priceMin = priceMin;
    }

    public int getPriceMax() {
        // Only an exact 0 takes this branch, and it returns the same 0 the cast would. A maximum
        // of 0.8 truncates to 0, and -3.5 falls through and returns -3.
        if(priceMax == 0){
            return 0;
        }
        return (int) priceMax;
    }

    public void setPriceMax(float priceMax) {
        this.priceMax = priceMax;
    }

    public int getAreaMin() {
        // Same rule as the price minimum: 0.9 returns 0, and 88.6 returns 88.
        if(areaMin < 1){
            return 0;
        }
        return (int) areaMin;
    }

    public void setAreaMin(float areaMin) {
        this.areaMin = areaMin;
    }

    public int getAreaMax() {
        // Same rule as the price maximum: only exactly 0 is special-cased, and other values are
        // truncated toward zero.
        if(areaMax == 0){
            return 0;
        }
        return (int) areaMax;
    }

    public void setAreaMax(float areaMax) {
        this.areaMax = areaMax;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getArId() {
        return arId;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    public String getArName() {
        return arName;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Coordinates are stored and returned as given, with no range check or conversion.
     */
    private double arLon;
    private double arLat;

    public double getArLon() {
        return arLon;
    }

    public void setArLon(double arLon) {
        this.arLon = arLon;
    }

    public double getArLat() {
        return arLat;
    }

    public void setArLat(double arLat) {
        this.arLat = arLat;
    }
}
