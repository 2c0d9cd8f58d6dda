/*
 * Serializable state of a red packet campaign: counts, 0/1 flags, the rule and the winners' text.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class RedPacketInfo implements Serializable {
    public int isRandom;
    public int restNum; //剩余红包数量（未领取）
    public int isOver; //是否抢光了（0：否 1：是）
    public int isShare; //是否已分享（0：否 1：是）
    public int packetNum; //已领取红包数
    public String rewardInfo;  //房贷红包领取者信息集合
    public String rule; //房贷红包活动规则


    /**
     * True only when isOver and isShare are both 0.
     */
    private boolean canShareRedPacket(){
        return isOver == 0 && isShare == 0;
    }
}
