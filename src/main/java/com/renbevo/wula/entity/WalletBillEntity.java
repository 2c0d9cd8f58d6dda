/*
 * One wallet bill line: text, amount, creation date, id, and a type code paired with its display
 * text. Plain getters and setters only.
 */
package com.renbevo.wula.entity;

/**
 * 钱包账单
 */

@SuppressWarnings("ALL")
public class WalletBillEntity {

    private String wbWText;
    /**
     * Stored as a double, so sums of many bills can pick up binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004 before formatting.
     */
    private double wbAmount;
    private String wbCreateDate;
    private String wbID;
    /**
     * The int code and wbWTypeText are stored independently. Nothing here keeps them in step, so a
     * caller that changes one should change the other.
     */
    private int wbWType;
    private String wbWTypeText;

    public String getWbWText() {
        return wbWText;
    }

    public void setWbWText(String wbWText) {
        this.wbWText = wbWText;
    }

    public double getWbAmount() {
        return wbAmount;
    }

    public void setWbAmount(double wbAmount) {
        this.wbAmount = wbAmount;
    }

    public String getWbCreateDate() {
        return wbCreateDate;
    }

    public void setWbCreateDate(String wbCreateDate) {
        this.wbCreateDate = wbCreateDate;
    }

    public String getWbID() {
        return wbID;
    }

    public void setWbID(String wbID) {
        this.wbID = wbID;
    }

    public int getWbWType() {
        return wbWType;
    }

    public void setWbWType(int wbWType) {
        this.wbWType = wbWType;
    }

    public String getWbWTypeText() {
        return wbWTypeText;
    }

    public void setWbWTypeText(String wbWTypeText) {
        this.wbWTypeText = wbWTypeText;
    }
}
