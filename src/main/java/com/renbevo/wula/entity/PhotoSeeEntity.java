/*
 * One picture in a picture set, with a description and a link. Either constructor or the public
 * fields can set them.
 */
package com.renbevo.wula.entity;

/** 
 * 图片集
 */
public class PhotoSeeEntity {
	
	/**
	 * 图片的描述
	 */
	public String title;
	
	/**
	 * 图片的链接
	 */
	public String url;
	
	public PhotoSeeEntity() {
		super();
	}
	
	public PhotoSeeEntity(String title, String url) {
		super();
		this.title = title;
		this.url = url;
	}

}
