/*
 * Public string fields for one message: id, title, content, type code and type name, date, and an
 * owner value whose meaning depends on the type.
 */
package com.renbevo.wula.entity;

public class Sectetary {
	/**
	 * 消息ID
	 */
	public String msgId;
	
	/**
	 * 消息标题
	 */
	public String msgTitle;
	
	/**
	 * 消息内容
	 */
	public String msgContext;
	
	/**
	 * 消息类型
	 */
	public String msgType;
	
	/**
	 * 消息类型
	 */
	public String msgTypeName;
	
	/**
	 * 消息日期
	 */
	public String msgDate;
	
	/**
	 * 如果是楼盘消息，则存放楼盘GID；如果是公告，则存放公告Type
	 */
	public String msgOnwer;
}
