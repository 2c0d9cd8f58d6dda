/*
 * Extends BaseResult with total and today's visitor counts as strings, plus a list of
 * VisitorUserEntity items, all exposed through plain accessors.
 */
package com.renbevo.wula.entity;

import java.util.List;

/**
 * 访客数
 */

@SuppressWarnings("ALL")
public class VisitorUserData extends BaseResult{

    private String totalVisitNum;
    private String todayVisitNum;
    /**
     * Null until setVisitArr is called. The getter and setter share the same list reference.
     */
    private List<VisitorUserEntity> visitArr;

    public String getTodayVisitNum() {
        return todayVisitNum;
    }

    public void setTodayVisitNum(String todayVisitNum) {
        this.todayVisitNum = todayVisitNum;
    }

    public String getTotalVisitNum() {
        return totalVisitNum;
    }

    public void setTotalVisitNum(String totalVisitNum) {
        this.totalVisitNum = totalVisitNum;
    }

    public List<VisitorUserEntity> getVisitArr() {
        return visitArr;
    }

    public void setVisitArr(List<VisitorUserEntity> visitArr) {
        this.visitArr = visitArr;
    }

}
