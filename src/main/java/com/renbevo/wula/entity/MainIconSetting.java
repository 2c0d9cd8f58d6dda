/*
 * Holds home-page theming settings: color strings for several screen areas, background image
 * addresses, and the list of IconSetting entries to display. Values are stored and returned as
 * given, with no color parsing and no defaults, so any of them may be null.
 */
package com.renbevo.wula.entity;

import java.util.List;

/**
 * 主页ICON配置
 */

public class MainIconSetting {

    /*楼盘页面，看房列表的具体顶部导航颜色*/
    private String noticeColor;

    /*页首背景颜色*/
    private String homePageColor;
    /*广播背景颜色*/
    private String broadColor;


    /* 背景图地址(上)*/
    private String backImgUp;

    private String backImgUpBig;


    /* 背景图地址(下)*/
    private String backImgDown;
    /* 背景图地址(下)*/
    private String backImgDownBig;


    //功能图标list
    private List<IconSetting> iconSetList;

    public String getBackImgUp() {
        return backImgUp;
    }

    public String getBackImgDown() {
        return backImgDown;
    }

    public void setBackImgDown(String backImgDown) {
        this.backImgDown = backImgDown;
    }

    public String getNoticeColor() {
        return noticeColor;
    }

    public void setNoticeColor(String noticeColor) {
        this.noticeColor = noticeColor;
    }

    public void setBackImgUp(String backImgUp) {
        this.backImgUp = backImgUp;
    }

    public String getBroadColor() {
        return broadColor;
    }

    public void setBroadColor(String broadColor) {
        this.broadColor = broadColor;
    }

    public String getHomePageColor() {
        return homePageColor;
    }

    public void setHomePageColor(String homePageColor) {
        this.homePageColor = homePageColor;
    }

    /**
     * Returns the stored list itself, or null if none was set. Changes made through the returned
     * list alter this object's list.
     */
    public List<IconSetting> getIconSetList() {
        return iconSetList;
    }

    public void setIconSetList(List<IconSetting> iconSetList) {
        this.iconSetList = iconSetList;
    }

}
