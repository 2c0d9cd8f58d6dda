/*
 * One row of the visitor list. It adds the kind of item visited, its name, the visit start, the
 * stay in seconds and the call-attempt flag to the inherited WeChat and customer fields.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 我的访客列表项（GetShareUserVisitList 的 visitArr）。type：1 楼盘，2 动态，3 屋店。
 */
public class VisitorUserEntity extends VisitorBase implements Serializable {
    private int type;
    private String relationName;
    /**
     * These shadow nothing in the base class: the visit time lives here, and getIsAdd still comes
     * from the inherited custId.
     */
    private String startTime;
    private int secondLen;
    //1 表示访客尝试拨打过电话
    private int tryCall;

    public int getType() {
        return type;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSecondLen() {
        return secondLen;
    }

    public int getTryCall() {
        return tryCall;
    }
}
