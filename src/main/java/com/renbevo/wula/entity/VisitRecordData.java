/*
 * Extends BaseResult with share and visitor totals, a viewing-user count and a list of avatar
 * strings, all behind plain getters and setters. The counts are ints, so they read 0 until set.
 * The string counts in the other visitor types read null instead.
 */
package com.renbevo.wula.entity;

import java.util.List;

@SuppressWarnings("ALL")
public class VisitRecordData extends BaseResult {
    private int totalShareNum;//分享总数量
    private int totalVisitNum;//访客总数量
    private int userNum;//查看用户数量
    /**
     * Null until setWcheadimgList runs. The getter returns the stored list itself, not a copy.
     */
    private List<String> wcheadimgList;//访问头像

    public int getTotalShareNum() {
        return totalShareNum;
    }

    public void setTotalShareNum(int totalShareNum) {
        this.totalShareNum = totalShareNum;
    }

    public int getTotalVisitNum() {
        return totalVisitNum;
    }

    public void setTotalVisitNum(int totalVisitNum) {
        this.totalVisitNum = totalVisitNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public List<String> getWcheadimgList() {
        return wcheadimgList;
    }

    public void setWcheadimgList(List<String> wcheadimgList) {
        this.wcheadimgList = wcheadimgList;
    }
}
