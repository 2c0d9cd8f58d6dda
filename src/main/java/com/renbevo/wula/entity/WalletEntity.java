/*
 * Serializable wallet summary: reward totals, pending, withdrawn, frozen and finished amounts,
 * points, monthly income figures, and a list of wallet entries. Every value is a double or a list,
 * exposed through plain getters and setters with no arithmetic. Each figure is independent, so any
 * total such as "available" must be computed by callers from the separate fields.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包实体
 */

@SuppressWarnings("ALL")
public class WalletEntity implements Serializable {

    /**
     * Field names start with a capital letter, while getters use the getXxx form, e.g.
     * getGetReportReward for GetReportReward.
     */
    private double GetReportReward;
    private double SendReportReward;
    private double SendRedReward;
    private double GetRedReward;
    private double StayMoney;
    private double ReportStayMoney;
    /**
     * Separate from WithdrawMoney below. The two withdrawn figures are stored and returned
     * independently, with no sum kept here.
     */
    private double ReportWithdrawMoney;//已提现
    private double FinishMoney;
    private double TotalPoints;
    private double WithdrawMoney;      //已提现
    private double FrozenMoneys;       //冻结金额
    private double TotalGet;           //本月总收益
    private double SignMoney;          //本月通过报名活动获得金额
    private List<WalletListBean> walletList;

    public double getGetReportReward() {
        return GetReportReward;
    }

    public void setGetReportReward(double GetReportReward) {
        this.GetReportReward = GetReportReward;
    }

    public double getSendReportReward() {
        return SendReportReward;
    }

    public void setSendReportReward(double SendReportReward) {
        this.SendReportReward = SendReportReward;
    }

    public double getSendRedReward() {
        return SendRedReward;
    }

    public void setSendRedReward(double SendRedReward) {
        this.SendRedReward = SendRedReward;
    }

    public double getGetRedReward() {
        return GetRedReward;
    }

    public void setGetRedReward(double GetRedReward) {
        this.GetRedReward = GetRedReward;
    }

    public double getTotalGet() {
        return TotalGet;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment still writes the
     * field. Java names are case-sensitive.
     */
    public void setTotalGet(double totalGet) {
        TotalGet = totalGet;
    }

    public double getSignMoney() {
        return SignMoney;
    }

    public void setSignMoney(double signMoney) {
        SignMoney = signMoney;
    }

    public double getWithdrawMoney() {
        return WithdrawMoney;
    }

    public void setWithdrawMoney(double withdrawMoney) {
        WithdrawMoney = withdrawMoney;
    }

    public double getFrozenMoneys() {
        return FrozenMoneys;
    }

    public void setFrozenMoneys(double frozenMoneys) {
        FrozenMoneys = frozenMoneys;
    }

    public double getStayMoney() {
        return StayMoney;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required. Without it the
     * parameter would be assigned to itself and the field would stay 0.
     */
    public void setStayMoney(double StayMoney) {
        this.StayMoney = StayMoney;
    }

    public double getReportWithdrawMoney() {
        return ReportWithdrawMoney;
    }

    public void setReportWithdrawMoney(double reportWithdrawMoney) {
        ReportWithdrawMoney = reportWithdrawMoney;
    }

    public double getReportStayMoney() {
        return ReportStayMoney;
    }

    public void setReportStayMoney(double ReportStayMoney) {
        this.ReportStayMoney = ReportStayMoney;
    }

    public double getFinishMoney() {
        return FinishMoney;
    }

    public void setFinishMoney(double FinishMoney) {
        this.FinishMoney = FinishMoney;
    }

    public double getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(double TotalPoints) {
        this.TotalPoints = TotalPoints;
    }

    public List<WalletListBean> getWalletList() {
        return walletList;
    }

    public void setWalletList(List<WalletListBean> walletList) {
        this.walletList = walletList;
    }

    /**
     * Serializable nested entry for one wallet movement. Unlike the top-level WalletList, its
     * amount-type and award-status codes are strings rather than ints.
     */
    public static class WalletListBean implements Serializable {

        private String WId;
        private String WAmount;
        private String WAmountType;
        private String WRelationId;
        private String WCreateDate;
        private String WComment;
        /**
         * A string code whose values are not interpreted in this class. WalletList holds the same
         * field as an int.
         */
        private String WAmountRType;//评奖状态

        public String getWId() {
            return WId;
        }

        public void setWId(String WId) {
            this.WId = WId;
        }

        public String getWAmount() {
            return WAmount;
        }

        public void setWAmount(String WAmount) {
            this.WAmount = WAmount;
        }

        public String getWAmountType() {
            return WAmountType;
        }

        public void setWAmountType(String WAmountType) {
            this.WAmountType = WAmountType;
        }

        public String getWRelationId() {
            return WRelationId;
        }

        public void setWRelationId(String WRelationId) {
            this.WRelationId = WRelationId;
        }

        public String getWCreateDate() {
            return WCreateDate;
        }

        public void setWCreateDate(String WCreateDate) {
            this.WCreateDate = WCreateDate;
        }

        public String getWAmountRType() {
            return WAmountRType;
        }

        public void setWAmountRType(String WAmountRType) {
            this.WAmountRType = WAmountRType;
        }
    }
}
