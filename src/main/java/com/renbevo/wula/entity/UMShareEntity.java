/*
 * Serializable bundle of share content (title, description, link and image) that is passed to the
 * web view screen.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 网页分享内容：标题、描述、链接、图片，通过 Intent 传给 WebViewActivity。
 */
public class UMShareEntity implements Serializable {
    private String title;
    private String text;
    private String url;
    private String imgUrl;

    /**
     * Leaves every field null. Title, text and url can be filled through setters afterwards.
     * imgUrl has no setter, so only the four-argument constructor can set it.
     */
    public UMShareEntity() {
    }

    public UMShareEntity(String title, String text, String url, String imgUrl) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
