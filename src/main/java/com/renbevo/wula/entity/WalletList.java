/*
 * A wallet movement with id, amount, type code, related id, creation date, comment and award
 * status, exposed through plain getters and setters. The amount and date stay strings, while both
 * type codes are ints.
 */
package com.renbevo.wula.entity;

@SuppressWarnings("ALL")
public class WalletList {

    private String WId;
    private String WAmount;
    /**
     * An int code compared by callers. The class defines no constants for its values.
     */
    private int WAmountType;
    private String WRelationId;
    private String WCreateDate;
    private String WComment;
    /**
     * An int, unlike the string of the same name in WalletEntity.WalletListBean, so the two types
     * cannot share parsing code unchanged.
     */
    private int WAmountRType;//评奖状态


    public String getWComment() {
        return WComment;
    }

    public void setWComment(String WComment) {
        this.WComment = WComment;
    }


    public String getWId() {
        return WId;
    }

    public void setWId(String WId) {
        this.WId = WId;
    }

    public String getWAmount() {
        return WAmount;
    }

    public void setWAmount(String WAmount) {
        this.WAmount = WAmount;
    }

    public int getWAmountType() {
        return WAmountType;
    }

    public void setWAmountType(int WAmountType) {
        this.WAmountType = WAmountType;
    }

    public String getWRelationId() {
        return WRelationId;
    }

    public void setWRelationId(String WRelationId) {
        this.WRelationId = WRelationId;
    }

    public String getWCreateDate() {
        return WCreateDate;
    }

    public void setWCreateDate(String WCreateDate) {
        this.WCreateDate = WCreateDate;
    }

    public int getWAmountRType() {
        return WAmountRType;
    }

    public void setWAmountRType(int WAmountRType) {
        this.WAmountRType = WAmountRType;
    }
}
