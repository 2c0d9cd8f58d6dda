/*
 * Extends BaseResult and is Serializable, wrapping a list of share records. Each record has an id,
 * a relation id and name, the last share date, an int type, a visit count and an int new-marker,
 * all behind plain getters and setters.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class WechatShareEntity extends BaseResult implements Serializable{

    /**
     * Null until setShareList runs. The getter returns the stored list, not a copy.
     */
    private List<ShareListBean> shareList;

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    /**
     * Also Serializable, so the list elements can be serialized along with the outer object.
     */
    public static class ShareListBean implements Serializable{

        private String srId;
        private String srRelationId;
        /**
         * An int, not a boolean, so the class places no limit on its values. Callers decide which
         * number means new.
         */
        private int srIsNew;
        private String srLastShareDate;
        private String srRelationName;
        /**
         * The relation id, relation name and int type have the same shape as in
         * VisitorUserListData.VisitShareArrBean. The type code is not interpreted here.
         */
        private int srType;
        /**
         * A plain int that reads 0 until set. There is no check against negative values.
         */
        private int srVisitNum;

        public String getSrId() {
            return srId;
        }

        public String getSrRelationId() {
            return srRelationId;
        }

        public void setSrRelationId(String srRelationId) {
            this.srRelationId = srRelationId;
        }

        public void setSrId(String srId) {
            this.srId = srId;
        }

        public int getSrIsNew() {
            return srIsNew;
        }

        public void setSrIsNew(int srIsNew) {
            this.srIsNew = srIsNew;
        }

        public String getSrLastShareDate() {
            return srLastShareDate;
        }

        public void setSrLastShareDate(String srLastShareDate) {
            this.srLastShareDate = srLastShareDate;
        }

        public String getSrRelationName() {
            return srRelationName;
        }

        public void setSrRelationName(String srRelationName) {
            this.srRelationName = srRelationName;
        }

        public int getSrType() {
            return srType;
        }

        public void setSrType(int srType) {
            this.srType = srType;
        }

        public int getSrVisitNum() {
            return srVisitNum;
        }

        public void setSrVisitNum(int srVisitNum) {
            this.srVisitNum = srVisitNum;
        }
    }
}
