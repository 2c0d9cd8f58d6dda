/*
 * Groups the images of one picture category: an integer type code, its display text, and a list of
 * entries that each hold an image value and a comment. With Gson, the JSON key gImgList fills
 * imgList through the annotation, and every other field binds by its own name. HouseModel holds
 * several of these, one per image category.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HouseImageModel implements Serializable {

    /**
     * gImgType : 1
     * gImgTypeTxt : 宣传海报
     * gImgList : [{"gImg":"123","gComments":"321"},{"gImg":"222","gComments":""}]
     */

    private int gImgType;
    private String gImgTypeTxt;
    /**
     * Without this annotation Gson would look for a key named imgList. The list is still null when
     * the key is absent, so callers should check it before iterating.
     */
    @SerializedName("gImgList")
    private List<GardenImgBean> imgList;

    public int getgImgType() {
        return gImgType;
    }

    public void setgImgType(int gImgType) {
        this.gImgType = gImgType;
    }

    public String getgImgTypeTxt() {
        return gImgTypeTxt;
    }

    public void setgImgTypeTxt(String gImgTypeTxt) {
        this.gImgTypeTxt = gImgTypeTxt;
    }

    public List<GardenImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<GardenImgBean> imgList) {
        this.imgList = imgList;
    }

    public static class GardenImgBean implements Serializable{
        /**
         * gImg : 123
         * gComments : 321
         */
        private String gImg;
        private String gComments;

        public String getgImg() {
            return gImg;
        }

        public void setgImg(String gImg) {
            this.gImg = gImg;
        }

        public String getgComments() {
            return gComments;
        }

        public void setgComments(String gComments) {
            this.gComments = gComments;
        }
    }
}
