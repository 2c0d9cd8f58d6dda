/*
 * Holds one floor-plan entry as plain serializable data. It stores room, hall and bathroom counts,
 * each paired with a display-text field, plus orientation, area, plan category, image and price
 * fields. Every value except orientation is a String, and the getters return exactly what was
 * stored, with no parsing, range check or formatting. Callers must convert counts, area and prices
 * themselves. HouseModel keeps a list of these as its floor-plan list.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's version id is computed from the class
 * structure. Adding, removing or retyping a field makes previously serialized copies unreadable.
 */
public class HouseFloorModel implements Serializable{
    private String hId;
    private String hName;

    //户型：室
    private String hRoomNum;
    //户型：室----文字显示
    private String hRoomNumText;
    //户型：厅
    private String hHallNum;
    //户型：厅----文字显示
    private String hHallNumText;
    //户型：卫
    private String hBathroomNum;
    //户型：卫----文字显示
    private String hBathroomNumText;

    //朝向:0:其它,1:东南,2:正南,3:西南,4:正西,5:西北,6:正北,7:东北,8:正东,9:南北,10:东西
    private int hOrientation;
    //户型详细信息
    private String hDetail;

    //面积
    private String hArea;

    //户型图类型,1:主力户型,2:次力户型,3:其它户型,4:会所,5:商业
    private String hIsMain;


    //销售信息
    private String hImgUrl;
    /**
     * Reference price and total price are independent strings; nothing here derives one from the
     * other or from the area.
     */
    private String hRefPrice;
    private String hTotalPrice;

    private String hFloorHeight;
    private String hRoomRate;

    public String gethId() {
        return hId;
    }

    public void sethId(String hId) {
        this.hId = hId;
    }

    public String gethName() {
        return hName;
    }

    public void sethName(String hName) {
        this.hName = hName;
    }

    public String gethRoomNum() {
        return hRoomNum;
    }

    public void sethRoomNum(String hRoomNum) {
        this.hRoomNum = hRoomNum;
    }

    public String gethRoomNumText() {
        return hRoomNumText;
    }

    public void sethRoomNumText(String hRoomNumText) {
        this.hRoomNumText = hRoomNumText;
    }

    public String gethHallNum() {
        return hHallNum;
    }

    public void sethHallNum(String hHallNum) {
        this.hHallNum = hHallNum;
    }

    public String gethHallNumText() {
        return hHallNumText;
    }

    public void sethHallNumText(String hHallNumText) {
        this.hHallNumText = hHallNumText;
    }

    public String gethBathroomNum() {
        return hBathroomNum;
    }

    public void sethBathroomNum(String hBathroomNum) {
        this.hBathroomNum = hBathroomNum;
    }

    public String gethBathroomNumText() {
        return hBathroomNumText;
    }

    public void sethBathroomNumText(String hBathroomNumText) {
        this.hBathroomNumText = hBathroomNumText;
    }

    /**
     * Orientation is the only numeric field. An object whose value was never set returns 0, which
     * the code table above uses for "other", so a missing value and an explicit "other" cannot be
     * told apart.
     */
    public int gethOrientation() {
        return hOrientation;
    }

    public void sethOrientation(int hOrientation) {
        this.hOrientation = hOrientation;
    }

    public String gethDetail() {
        return hDetail;
    }

    public void sethDetail(String hDetail) {
        this.hDetail = hDetail;
    }

    public String gethArea() {
        return hArea;
    }

    public void sethArea(String hArea) {
        this.hArea = hArea;
    }

    public String gethImgUrl() {
        return hImgUrl;
    }

    public void sethImgUrl(String hImgUrl) {
        this.hImgUrl = hImgUrl;
    }

    public String gethRefPrice() {
        return hRefPrice;
    }

    public void sethRefPrice(String hRefPrice) {
        this.hRefPrice = hRefPrice;
    }

    public String gethTotalPrice() {
        return hTotalPrice;
    }

    public void sethTotalPrice(String hTotalPrice) {
        this.hTotalPrice = hTotalPrice;
    }

    public String gethFloorHeight() {
        return hFloorHeight;
    }

    public void sethFloorHeight(String hFloorHeight) {
        this.hFloorHeight = hFloorHeight;
    }

    public String gethRoomRate() {
        return hRoomRate;
    }

    public void sethRoomRate(String hRoomRate) {
        this.hRoomRate = hRoomRate;
    }

    /**
     * The plan category is a String even though its codes are numbers. Checks against codes 1 to 5
     * must compare strings, for example "1".equals(gethIsMain()), and a null value matches no
     * code.
     */
    public String gethIsMain() {
        return hIsMain;
    }

    public void sethIsMain(String hIsMain) {
        this.hIsMain = hIsMain;
    }
}
