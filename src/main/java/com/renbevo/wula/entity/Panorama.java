/*
 * A Serializable holder of a panorama's id, name and address, all as public strings.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class Panorama implements Serializable {
	/**
	 * 全景图编号
	 */
	public String pId;
	
	/**
	 * 全景图名称
	 */
	public String pName;
	
	/**
	 * 全景图地址
	 */
	public String pUrl;
}
