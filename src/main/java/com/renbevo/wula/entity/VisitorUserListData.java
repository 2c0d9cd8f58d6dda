/*
 * Extends BaseResult with two int visit totals and a list of per-share entries. Each entry ties a
 * visit group count, a total length and a list of VisitorDetailList records to a relation id, name
 * and int type. Access is through plain getters and setters only, with no computation between the
 * fields.
 */
package com.renbevo.wula.entity;

import java.util.List;

@SuppressWarnings("ALL")
public class VisitorUserListData extends BaseResult {

    /**
     * The two totals are separate ints with no link enforced between them here. Both read 0 until
     * set.
     */
    private int totalVisitNum;
    private int totalVisit;
    private List<VisitShareArrBean> visitShareArr;

    public int getTotalVisitNum() {
        return totalVisitNum;
    }

    public void setTotalVisitNum(int totalVisitNum) {
        this.totalVisitNum = totalVisitNum;
    }

    public int getTotalVisit() {
        return totalVisit;
    }

    public void setTotalVisit(int totalVisit) {
        this.totalVisit = totalVisit;
    }

    public List<VisitShareArrBean> getVisitShareArr() {
        return visitShareArr;
    }

    public void setVisitShareArr(List<VisitShareArrBean> visitShareArr) {
        this.visitShareArr = visitShareArr;
    }

    /**
     * Static nested entry for one shared item. Its relation id and name say which item the visits
     * belong to, and type is an int code that this class does not interpret.
     */
    public static class VisitShareArrBean {

        private int type;
        private String relationId;
        private String relationName;
        private int groupNum;
        /**
         * An int here, while VisitorEntity keeps the same name as a string. Code that moves values
         * between the two types must convert them, e.g. parse "120" into 120.
         */
        private int groupSecLen;
        /**
         * Null until set. The getter returns the stored list itself.
         */
        private List<VisitorDetailList> visitDetailArr;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getGroupSecLen() {
            return groupSecLen;
        }

        public void setGroupSecLen(int groupSecLen) {
            this.groupSecLen = groupSecLen;
        }

        public List<VisitorDetailList> getVisitDetailArr() {
            return visitDetailArr;
        }

        public void setVisitDetailArr(List<VisitorDetailList> visitDetailArr) {
            this.visitDetailArr = visitDetailArr;
        }

    }
}
