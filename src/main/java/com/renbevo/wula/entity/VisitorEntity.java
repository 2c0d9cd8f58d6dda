/*
 * A Serializable visitor record that extends VisitorBase. It adds a group count, a total viewing
 * length and a list of VisitorDetailList entries, all as plain properties. Serialization covers
 * the detail list only if its elements and the List implementation are serializable too.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 访客用户
 */

@SuppressWarnings("ALL")
public class VisitorEntity extends VisitorBase implements Serializable {


    private String groupNum;//查看组数量，一个人一天有时候看多次
    /**
     * Kept as a string, unlike the int groupSecLen in VisitorUserListData.VisitShareArrBean, so it
     * must be parsed before it is summed or formatted as a duration.
     */
    private String groupSecLen;//总查看时长
    private List<VisitorDetailList> visitDetailArr;

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupSecLen() {
        return groupSecLen;
    }

    public void setGroupSecLen(String groupSecLen) {
        this.groupSecLen = groupSecLen;
    }

    public List<VisitorDetailList> getVisitDetailArr() {
        return visitDetailArr;
    }

    public void setVisitDetailArr(List<VisitorDetailList> visitDetailArr) {
        this.visitDetailArr = visitDetailArr;
    }
}
