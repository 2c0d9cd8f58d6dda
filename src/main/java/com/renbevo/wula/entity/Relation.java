/*
 * Pairs a referrer's mobile number with an int code for the relationship.
 */
package com.renbevo.wula.entity;

public class Relation {
	/**
	 * 推荐人手机号
	 */
	public String reMobile;

	/**
	 * 推荐人与客户的关系
	 */
	public int reType;
}
