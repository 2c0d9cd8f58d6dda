package com.renbevo.wula.entity;

public class NewSign {
	public int status;  //签到状态
	public String msg;

	/**
	 * points : 2
	 * anothermsg : 你已连续签到2天,再签到5天可获得奖励10Q币
	 * totalReward : 1
	 * signRule : 第2天抽奖机会+1
	 * nextStageSet : 第7天抽奖机会+5
	 */
	public int points;   //签到获得积分
	/**
	 * The field comment above points shows sample values for these fields.
	 */
	public String anothermsg;
	public int totalReward;
	public String signRule;
	public String nextStageSet;
}
