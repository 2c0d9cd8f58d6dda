/*
 * Response payload, extending BaseResponse, that carries counts, rule texts and lists for
 * invitation, visit and deal tracking. No list getter here returns null. The two InviterList
 * getters for inviterByAll and inviterByAudit return a fresh empty list without storing it. The
 * other four getters create an empty list, store it in the field and return it. Because the fields
 * are public, reading them directly skips this null handling.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteInfo extends BaseResponse implements Serializable {

    //约见数
    public int inviteNum;
    //待参访 暂用实到数
    public int visitNum;
    //微客成交数
    public int dealNum;
    //微客认领未上传邀约引见审核固定文案
    public String regExplain;
    //微客询访运营规则文案
    public String explain;

    public String invitExplain;
    //审核不通过数
    public int auditNum;
    //待审核数
    public int checkNum;
    //审核认证id
    public int idAuditNum;
    //被获客报备人已全部进行认领已审核
    public List<InviterList> inviterByAudit;
    //被获客报备人已全部进行认领
    public List<InviterList> inviterByAll;

    public List<InviterList> getInviterByAll() {
        // When the field is null, each call returns a new unstored empty list. Items added to that
        // list are lost, and the field stays null.
        return inviterByAll != null ? inviterByAll : new ArrayList<InviterList>();
    }

    public List<InviterList> getInviterByAudit() {
        return inviterByAudit != null ? inviterByAudit : new ArrayList<InviterList>();
    }

    //    已上传邀约引见被获单被获报备人已进行认领未审核
    public List<InviterList> inviterByRNAudit;
    //    实到待参访
    public int repNum;

    public List<InviterList>   getInviterByRNAudit(){
        if(inviterByRNAudit == null){
            // Storing the new list means repeated calls return the same instance, and items a
            // caller adds stay in this object.
            inviterByRNAudit = new ArrayList<InviterList>();
        }
        return inviterByRNAudit;
    }
    //该字段含有被获客名 和被获客微客多个访次
    public List<InviterOrderAbs> reportOrderByReport;
    public List<InviterOrderAbs>   getReportOrderByReport(){
        if(reportOrderByReport == null){
            reportOrderByReport = new ArrayList<InviterOrderAbs>();
        }
        return reportOrderByReport;
    }
    //看房列表
    public List<InviterOrderModel> reportOrderByVisit;
    //    成交列表
    public List<InviterOrderModel> reportOrderByDeal;

    public List<InviterOrderModel>   getReportOrderByVisit(){
        if(reportOrderByVisit == null){
            reportOrderByVisit = new ArrayList<InviterOrderModel>();
        }
        return reportOrderByVisit;
    }
    public List<InviterOrderModel>   getReportOrderByDeal(){
        if(reportOrderByDeal == null){
            reportOrderByDeal = new ArrayList<InviterOrderModel>();
        }
        return reportOrderByDeal;
    }
}
