/*
 * Decoration detail record of public string fields. The area and price bounds are strings, and
 * picList holds PicListBean entries, each pairing a picture with comment text.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class DecorationDetailRes {

    public String shId;
    public String shStyleId;
    public String shStyle;
    public String faceImg;
    public String areaMin;
    public String areaMax;
    public String priceMin;
    public String priceMax;
    public String city;
    public String cityText;
    public List<PicListBean> picList;

    public static class PicListBean {
        public String picImg;
        public String comments;
    }
}
