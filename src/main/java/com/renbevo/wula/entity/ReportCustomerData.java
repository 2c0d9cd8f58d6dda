/*
 * Holds one named report from the server: a code, a title, a pagination string and a list of rows.
 * Each getter and setter reads or writes the field directly. So getRow returns the stored list,
 * and changes made through it change this object.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class ReportCustomerData extends BaseResult {

    /**
     * ReportCode : UserPerformReport
     * ReportTitle : 用户业绩报表
     * ReportPagination :
     * Row : [{"numBySee":"3","numByVisitOver":"1","numByUnPayment":""}]
     */

    private String ReportCode;
    private String ReportTitle;
    private String ReportPagination;
    /**
     * Null when the response has no Row key. The sample carries a single row.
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
     * The counts stay strings because the sample sends them quoted, and one can be empty, as
     * numByUnPayment is. Integer.parseInt("") throws NumberFormatException, so check for an empty
     * string before converting.
     */
    public static class RowBean {
        /**
         * numBySee : 3
         * numByVisitOver : 1
         * numByUnPayment :
         */

        private String numBySee;
        private String numByVisitOver;
        private String numByUnPayment;

        public String getNumBySee() {
            return numBySee;
        }

        public void setNumBySee(String numBySee) {
            this.numBySee = numBySee;
        }

        public String getNumByVisitOver() {
            return numByVisitOver;
        }

        public void setNumByVisitOver(String numByVisitOver) {
            this.numByVisitOver = numByVisitOver;
        }

        public String getNumByUnPayment() {
            return numByUnPayment;
        }

        public void setNumByUnPayment(String numByUnPayment) {
            this.numByUnPayment = numByUnPayment;
        }
    }
}
