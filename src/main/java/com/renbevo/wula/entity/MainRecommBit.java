/*
 * Describes one recommendation slot on the home page: id, title, image address, like flag, an
 * attached Banner, a column marker with its own image, a URL and a list of GardenList entries.
 * Access goes through getters and setters with no checks, so every reference field may be null.
 */
package com.renbevo.wula.entity;

import java.util.ArrayList;

/**
 * 首页上的推荐位实体
 */

public class MainRecommBit {
    /**
     * id
     */
    public String getRgId() {
        return rgId;
    }

    /**
     * id
     */
    public void setRgId(String rgId) {
        this.rgId = rgId;
    }

    /**
     * 点赞类型标志 0已点赞 1未点赞
     */
    public int getLikeType() {
        // The flag is inverted from the usual convention: 0 means already liked and 1 means not
        // liked. A "liked" test must therefore compare with 0.
        return likeType;
    }

    /**
     * 点赞类型标志 0已点赞 1未点赞
     */
    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    /**
     * 标题
     */
    private String title;

    /**
     * 图片地址
     */
    private String imagePath;

    /**
     * 活动内容
     */
    private Banner bannerInfo;

    /**
     * 2 专栏
     */
    private String spCloum;

    /**
     * 点赞类型标志 0已点赞 1未点赞
     */
    private int likeType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Banner getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(Banner bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    /**
     * spCloum is a String, so detecting the column case means "2".equals(getSpCloum()), not a
     * numeric comparison.
     */
    public String getSpCloum() {
        return spCloum;
    }

    public void setSpCloum(String spCloum) {
        this.spCloum = spCloum;
    }

    public String getSpAppImg() {
        return spAppImg;
    }

    public void setSpAppImg(String spAppImg) {
        this.spAppImg = spAppImg;
    }

    /*专栏显示的图片*/
    private String spAppImg;

    /*专栏或者活动有多个楼盘的话url也存储这里*/
    private String url;

    /*专栏或者活动显示的楼盘*/
    private ArrayList<GardenList> gardenList;
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored ArrayList itself, or null when never set.
     */
    public ArrayList<GardenList> getGardenList() {
        return gardenList;
    }

    public void setGardenList(ArrayList<GardenList> gardenList) {
        this.gardenList = gardenList;
    }

    /**
     * id
     */
    private String rgId;
}
