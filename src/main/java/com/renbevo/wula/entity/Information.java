/*
 * A read-only list item with id, title, text, image and date strings, filled from the response; it
 * has no setters.
 */
package com.renbevo.wula.entity;

/**
 * 资讯列表项（GetInformationList 的 list）。
 */
public class Information {
    private String id;
    private String title;
    private String text;
    private String image;
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
