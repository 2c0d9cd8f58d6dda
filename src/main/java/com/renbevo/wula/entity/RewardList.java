/*
 * Read-only description of one extra reward: type, money, explanation, valid date range and two
 * limits. All of them arrive from parsing, because there are no setters.
 */
package com.renbevo.wula.entity;

/**
 * 楼盘额外奖励（GetCustListSmartMatch 的 rewardList）。rewardType：0 带看奖，1 下定奖，2 成交奖；
 * upLimit/freLimit 为 -1 或空表示不限。
 */
public class RewardList {
    private int rewardType;
    private String rewardMoney;
    private String explain;
    private String beginDate;
    private String endDate;
    /**
     * The limits are Strings so that an empty value can be carried. This class does not interpret
     * -1 or empty; each caller must test for both itself.
     */
    private String upLimit;
    private String freLimit;

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getExplain() {
        return explain;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public String getFreLimit() {
        return freLimit;
    }
}
