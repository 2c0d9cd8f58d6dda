/*
 * Holds a report reply on top of BaseResult: a report code, a title, a pagination string and a
 * list of rows. Each row carries visit, browse and share counts. Every value is a string that
 * passes through plain getters and setters, with no parsing or checking.
 */
package com.renbevo.wula.entity;

import java.util.List;

@SuppressWarnings("ALL")
public class TempleteVisitorTodayData extends BaseResult{

    private String ReportCode;
    private String ReportTitle;
    private String ReportPagination;
    /**
     * Stays null until setRow is called. getRow returns this same list object, so changes made
     * through it show up here.
     */
    private List<RowBean> Row;

    public String getReportCode() {
        return ReportCode;
    }

    public void setReportCode(String ReportCode) {
        this.ReportCode = ReportCode;
    }

    public String getReportTitle() {
        return ReportTitle;
    }

    public void setReportTitle(String ReportTitle) {
        this.ReportTitle = ReportTitle;
    }

    public String getReportPagination() {
        return ReportPagination;
    }

    public void setReportPagination(String ReportPagination) {
        this.ReportPagination = ReportPagination;
    }

    public List<RowBean> getRow() {
        return Row;
    }

    public void setRow(List<RowBean> Row) {
        this.Row = Row;
    }

    /**
     * Static nested row type. Its counts are strings, so callers must parse them before doing any
     * arithmetic.
     */
    public static class RowBean {

        private String visitNum;
        private String browseNum;
        private String shareNum;

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public String getVisitNum() {
            return visitNum;
        }

        public void setVisitNum(String visitNum) {
            this.visitNum = visitNum;
        }
    }
}
