/*
 * A referrer's mobile number together with the request's status and msg.
 */
package com.renbevo.wula.entity;

public class ReCustList {

	/**
	 * 推荐人手机号
	 */
	public String reMobile;

	public String msg;
	public int status;
}
