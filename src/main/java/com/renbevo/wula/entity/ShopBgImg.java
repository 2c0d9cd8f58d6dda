/*
 * Holds the small and big image paths of one shop background choice. Equality is based on the
 * small image path alone.
 */
package com.renbevo.wula.entity;

public class ShopBgImg {


    /**
     * SmallImgPath : /Areas/Vendor/Images/SystemUpImg/bk-easy/20160820164637471small.png
     * BigImg : /Areas/Vendor/Images/SystemUpImg/bk-fresh.jpg
     * BigImgPath : /Areas/Vendor/Images/SystemUpImg/bk-easy/20160520163545642.png
     */

    private String SmallImgPath;
    private String BigImg;
    private String BigImgPath;

    public String getSmallImgPath() {
        return SmallImgPath;
    }

    public void setSmallImgPath(String SmallImgPath) {
        this.SmallImgPath = SmallImgPath;
    }

    public String getBigImg() {
        return BigImg;
    }

    public void setBigImg(String BigImg) {
        this.BigImg = BigImg;
    }

    public String getBigImgPath() {
        return BigImgPath;
    }

    public void setBigImgPath(String BigImgPath) {
        this.BigImgPath = BigImgPath;
    }

    /**
     * Matches on SmallImgPath only. Two objects with the same small path are equal whatever BigImg
     * or BigImgPath hold, and two null small paths also count as equal. List.contains and indexOf
     * rely on this, so a list finds a background by its small path.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        if (this == obj)
            return true;
        if (!(obj instanceof ShopBgImg))
            return false;
        ShopBgImg bgImg = (ShopBgImg) obj;
        if (getSmallImgPath() == null ? bgImg.getSmallImgPath() == null
                : getSmallImgPath().equals(bgImg.getSmallImgPath()))
            return true;
        return false;
    }
}
