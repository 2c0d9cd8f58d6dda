/*
 * Plain data holder for one floor plan of a garden listing, with its room counts, orientation,
 * area, image, prices, floor and main-plan flag. Every value is kept as text except orientation,
 * which is an int code. No getter or setter checks, converts or defaults anything, so unset fields
 * read as null, or 0 for orientation.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class GardenRoom implements Serializable {
    private String hId;// 户型id
    private String hName;// 户型名称
    private String hRoomNum;// 房间数：1、2、3
    /**
     * Text form of hRoomNum; nothing here keeps the two in step, so a setter must update both.
     */
    private String hRoomNumText;
    private String hHallNum;// 厅数：1、2、3
    private String hHallNumText;// 厅数：1、2、3
    private String hBathroomNum;// 卫生间数：1、2、3
    private String hBathroomNumText;
    /**
     * An int, so an unset orientation reads as 0, which lies outside the listed codes 1, 2 and 3.
     */
    private int hOrientation;// 朝向：1、2、3
    private String hDetail;// 户型描述：标签
    private String hArea;// 户型面积：1、2、3
    private String hImgUrl;// 户型图片：URL
    /**
     * Prices stay as preformatted strings with units, such as 1.12万 or 53W, so they must be parsed
     * before any arithmetic or sorting.
     */
    private String hRefPrice;// 均价：1.12万
    private String hTotalPrice;// 总价：53W
    /**
     * Floor and total floors share one string, as in 12/27, so reading either number means
     * splitting on the slash.
     */
    private String hFloorHeight;// 户型所在楼层：12/27户型所在楼层、总楼层
    /**
     * Unit and households per unit share one string in the same way, as in 2单元/12户.
     */
    private String hRoomRate;// 户型所在单元及单元内户数：2单元/12户单元
    /**
     * Kept as a string, so compare it with "1".equals(...) rather than as a boolean or number.
     */
    private String hIsMain;//是否主力户型： 1是  0否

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
     * Returns 0 when no orientation was ever set.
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
     * Returns null when the flag was never set, so call "1".equals on the constant, not on this
     * value.
     */
    public String gethIsMain() {
        return hIsMain;
    }

    public void sethIsMain(String hIsMain) {
        this.hIsMain = hIsMain;
    }
}
