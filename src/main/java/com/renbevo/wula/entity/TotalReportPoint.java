/*
 * Pairs an rpId with a list of per-month totals, each made of a month string and a total string,
 * all in public fields.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class TotalReportPoint {

    public String rpId;
    public List<TotalListBean> totalList;

    public static class TotalListBean {

        public String month;
        public String totalNum;
    }
}
