package com.renbevo.wula.entity;

/**
 * Public fields with no accessors; MsgIsRead is an int flag, not a boolean.
 */
public class MsgList {
	/**
	 * ID
	 */
	public int MsgId;

	/**
	 * 消息标题
	 */
	public String MsgTitle;

	/**
	 * 消息内容
	 */
	public String MsgContext;

	/**
	 * 创建日期
	 */
	public String CreateDate;

	/**
	 * 消息类型
	 */
	public int MsgType;
	/**
	 * 消息是否已读
	 */
	public int MsgIsRead;
}
