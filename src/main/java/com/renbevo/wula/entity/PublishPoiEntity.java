/*
 * Location choice used when publishing. It is immutable once constructed, and title is always
 * given.
 */
package com.renbevo.wula.entity;

/**
 * 发布圈子时可选的位置：名称，及可选的详细地址。
 */
public class PublishPoiEntity {
    private String title;
    private String address;

    /**
     * Leaves address null, so readers of getAddress must handle a missing address line.
     */
    public PublishPoiEntity(String title) {
        this.title = title;
    }

    public PublishPoiEntity(String title, String address) {
        this.title = title;
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
