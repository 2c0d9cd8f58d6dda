/*
 * Holds one activity's details, filled from a response and passed between screens as Serializable.
 * Only isSignUp can change after parsing, through its setter.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 楼盘踩盘活动（GetTreadPlateDetail 整个返回体），报名页通过 Intent 传递。
 */
public class HouseCaiPan implements Serializable {
    private int tpId;
    private String title;
    private String actReward;
    private String actRule;
    private String cityText;
    private String districtText;
    private String address;
    private String mobile;
    private String userName;
    /**
     * The sign-up flag as an int; setIsSignUp changes only this local copy.
     */
    private int isSignUp;

    public int getTpId() {
        return tpId;
    }

    public String getTitle() {
        return title;
    }

    public String getActReward() {
        return actReward;
    }

    public String getActRule() {
        return actRule;
    }

    public String getCityText() {
        return cityText;
    }

    public String getDistrictText() {
        return districtText;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }
}
