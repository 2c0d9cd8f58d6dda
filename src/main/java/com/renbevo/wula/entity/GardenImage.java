/*
 * Holds one group of garden images read by Gson: a numeric type code, its display text and the
 * list of images in that group, each with an image string and a comment. Both classes are
 * Serializable, so a whole group can go through Java serialization together with its entries.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GardenImage implements Serializable {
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

    private int gImgType;
    private String gImgTypeTxt;
    /**
     * The JSON key is gImgList, not the field name, so without this mapping Gson would leave the
     * list null.
     */
    @SerializedName("gImgList")
    private List<GardenImgBean> imgList;


    /**
     * Static, so Gson can build each entry without an enclosing GardenImage instance.
     */
    public static class GardenImgBean implements Serializable {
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

        private String gImg;
        private String gComments;


    }
}
