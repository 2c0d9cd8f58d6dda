/*
 * Extends BaseResult with total and today's visitor counts, both strings, and the list of
 * VisitorEntity records, all behind plain getters and setters.
 */
package com.renbevo.wula.entity;

import java.util.List;

/**
 * 访客模板实体
 */
@SuppressWarnings("ALL")
public class VisitorStatistics extends BaseResult {
    private String totalVisitNum;//总访客
    private String todayVisitNum;//今日访客
    /**
     * Each element is a VisitorEntity, so its group count and detail list come with it. The getter
     * returns the stored list, so edits through it change this object.
     */
    private List<VisitorEntity> visitUserArr;//所有访客

    public String getTotalVisitNum() {
        return totalVisitNum;
    }

    public void setTotalVisitNum(String totalVisitNum) {
        this.totalVisitNum = totalVisitNum;
    }

    public String getTodayVisitNum() {
        return todayVisitNum;
    }

    public void setTodayVisitNum(String todayVisitNum) {
        this.todayVisitNum = todayVisitNum;
    }

    public List<VisitorEntity> getVisitUserArr() {
        return visitUserArr;
    }

    public void setVisitUserArr(List<VisitorEntity> visitUserArr) {
        this.visitUserArr = visitUserArr;
    }
}
