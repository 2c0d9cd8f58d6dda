/*
 * Serializable bean of performance counts behind private fields with getters and setters. Only
 * passNum and totalUserNum are ints. The frozen, report, visited, payment and deal counts are
 * strings, so a caller must parse them before any arithmetic and gets null for a value never set.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 业绩
 */
public class CustomerRecordEntity implements Serializable{

    /**
     * Held as text; converting with Integer.parseInt throws NumberFormatException on null or
     * non-numeric input.
     */
    private String frozenNum;
    private int passNum;//推荐人数
    private int totalUserNum;
    private String reportNum; //报备数
    private String vistedNum;
    private String peymentNum;
    private String dealNum;

    public String getFrozenNum() {
        return frozenNum;
    }

    public void setFrozenNum(String frozenNum) {
        this.frozenNum = frozenNum;
    }

    public int getPassNum() {
        return passNum;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    public String getVistedNum() {
        return vistedNum;
    }

    public void setVistedNum(String vistedNum) {
        this.vistedNum = vistedNum;
    }

    public String getPeymentNum() {
        return peymentNum;
    }

    public void setPeymentNum(String peymentNum) {
        this.peymentNum = peymentNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }
}
