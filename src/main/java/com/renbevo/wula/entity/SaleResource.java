/*
 * Describes one saleable unit from a sales listing. It holds ids, building, unit, floor and room
 * numbers, the type and name, the area, price and payment figures, a numeric sale status with its
 * text, a group id and a list of images. Nearly every value is a String as sent, so areas and
 * prices can carry units or placeholders instead of plain numbers. Getters return fields directly
 * and setters store values unchanged. This class and its nested image type are both Serializable,
 * so the object serializes together with its image list.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaleResource implements Serializable {

    /**
     * hId : 7980949
     * HouseImg :
     * BuildNo : 02
     * UnitNo : -
     * FloorNo : 1
     * RoomNo : 101
     * HouseTypeName : 跃式
     * HouseName : 83#F
     * BuildArea : 164㎡
     * Price : 270000
     * DownPaymentis : -
     * Mortgage : -
     * Monthly : -
     * SaleStatus : 3
     * SaleStatusTxt : 待售
     * GroupId : 5478D5E6-27FF-4B18-989C-8FDD1E5712B6
     * ImgArr : []
     */

    private int hId;
    private String houseImg;
    private String BuildNo;
    private String UnitNo;
    private String FloorNo;
    private String RoomNo;
    private String HouseTypeName;
    private String HouseName;
    /**
     * In the sample the area carries its unit, as in "164㎡", so strip the unit before any numeric
     * use.
     */
    private String BuildArea;
    /**
     * In the sample, Price arrives as digits, "270000", while DownPayment, Mortgage and Monthly
     * are "-". Parsing any of these must allow for non-numeric text.
     */
    private String Price;
    private String DownPayment;
    private String Mortgage;
    private String Monthly;
    /**
     * Use the int status for branching and SaleStatusTxt as its display text. Both arrive
     * together, and neither is derived from the other here.
     */
    private int SaleStatus;
    private String SaleStatusTxt;
    private String groupId;
    private List<ImgArrBean> ImgArr;

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    public String getBuildNo() {
        return BuildNo;
    }

    public void setBuildNo(String BuildNo) {
        this.BuildNo = BuildNo;
    }

    public String getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(String UnitNo) {
        this.UnitNo = UnitNo;
    }

    public String getFloorNo() {
        return FloorNo;
    }

    public void setFloorNo(String FloorNo) {
        this.FloorNo = FloorNo;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(String RoomNo) {
        this.RoomNo = RoomNo;
    }

    public String getHouseTypeName() {
        return HouseTypeName;
    }

    public void setHouseTypeName(String HouseTypeName) {
        this.HouseTypeName = HouseTypeName;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String HouseName) {
        this.HouseName = HouseName;
    }

    public String getBuildArea() {
        return BuildArea;
    }

    public void setBuildArea(String BuildArea) {
        this.BuildArea = BuildArea;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getDownPayment() {
        return DownPayment;
    }

    public void setDownPayment(String DownPaymentis) {
        this.DownPayment = DownPaymentis;
    }

    public String getMortgage() {
        return Mortgage;
    }

    public void setMortgage(String Mortgage) {
        this.Mortgage = Mortgage;
    }

    public String getMonthly() {
        return Monthly;
    }

    public void setMonthly(String Monthly) {
        this.Monthly = Monthly;
    }

    public int getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(int SaleStatus) {
        this.SaleStatus = SaleStatus;
    }

    public String getSaleStatusTxt() {
        return SaleStatusTxt;
    }

    public void setSaleStatusTxt(String SaleStatusTxt) {
        this.SaleStatusTxt = SaleStatusTxt;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String GroupId) {
        this.groupId = GroupId;
    }

    /**
     * Returns the stored list itself. The sample sends an empty array, and a missing key leaves
     * the field null.
     */
    public List<ImgArrBean> getImgArr() {
        return ImgArr;
    }

    public void setImgArr(List<ImgArrBean> ImgArr) {
        this.ImgArr = ImgArr;
    }

    /**
     * Serializable because SaleResource holds a list of these. A non-serializable element would
     * make serializing the outer object fail.
     */
    public static class ImgArrBean implements Serializable {
        /**
         * HouseName :
         * ImgPath : /Areas/Sale/Images/IM20150630155810178.jpg
         */

        @SerializedName("HouseName")
        private String HouseNameX;
        private String ImgPath;

        public String getImgPath() {
            return ImgPath;
        }

        public void setImgPath(String ImgPath) {
            this.ImgPath = ImgPath;
        }

        public String getHouseNameX() {
            return HouseNameX;
        }

        public void setHouseNameX(String HouseNameX) {
            this.HouseNameX = HouseNameX;
        }

        /**
         * Prints only ImgPath, which is null if unset. In the sample the path is server-relative
         * and starts with /Areas.
         */
        @Override
        public String toString() {
            return ImgPath;
        }
    }
}
