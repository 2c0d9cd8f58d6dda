/*
 * Holds one city of the map city list, read from JSON, where @SerializedName maps the keys arId,
 * arName, arLat and arLon onto cityId, cityName, latitude and longitude. Setters store values
 * unchanged. The int getters shape the float price and area bounds and turn the 0/1 flag into a
 * boolean.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 地图城市列表
 */

public class MapCity extends LetterSort implements Serializable{
    //城市ID
    @SerializedName("arId")
    private int cityId;
    //城市名称
    @SerializedName("arName")
    private String cityName;
    //是 1  否 0 支持线上报备
    private int isZXReport;
    //最高价格
    private float priceMax;
    //最低价格
    private float priceMin;
    //最小面积
    private float areaMin;
    //最大面积
    private float areaMax;

    private int isHot;
    private String count;

    //纬度
    @SerializedName("arLat")
    private double latitude;
    //经度
    @SerializedName("arLon")
    private double longitude;
    private String custSerPhone;
    public String getCustSerPhone() {
        return custSerPhone;
    }

    public void setCustSerPhone(String custSerPhone) {
        this.custSerPhone = custSerPhone;
    }
    /**
     * A value below 1 reads as 0. Any other value is cut toward zero by the int cast, so 0.5 gives
     * 0 and 12.9 gives 12.
     */
    public int getPriceMin() {
        return priceMin<1?0:(int)priceMin;
    }

    public void setPriceMin(float priceMin) {
        this.priceMin = priceMin;
    }

    /**
     * Only an exact 0 is special-cased here. Other values go straight through the int cast, so 0.5
     * also gives 0 and 99.9 gives 99.
     */
    public int getPriceMax() {
        return priceMax==0?0:(int) priceMax;
    }

    public void setPriceMax(float priceMax) {
        this.priceMax = priceMax;
    }

    /**
     * Uses the same rule as getPriceMin: below 1 reads as 0, so 0.8 gives 0 and 120.5 gives 120.
     */
    public int getAreaMin() {
        return areaMin<1?0:(int)areaMin;
    }

    public void setAreaMin(float areaMin) {
        this.areaMin = areaMin;
    }

    /**
     * Uses the same rule as getPriceMax: the int cast drops the fraction, so 89.6 gives 89.
     */
    public int getAreaMax() {
        return areaMax==0?0:(int) areaMax;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsZXReport() {
        return isZXReport;
    }

    public void setIsZXReport(int isZXReport) {
        this.isZXReport = isZXReport;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * True only when isZXReport is 1. A value of 0, or any other value, reads as not supporting
     * online reporting.
     */
    public boolean isSupportZX(){
        return isZXReport == 1;
    }
}
