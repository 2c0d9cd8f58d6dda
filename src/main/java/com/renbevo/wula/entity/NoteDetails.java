/*
 * Carries the whole detail of one post: text, cover image, image list, dates, creator type and
 * linked gardens. It is Serializable so it can be put into an Intent.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情（GetNoteDetail 整个返回体），修改动态时通过 Intent 传递。
 */
public class NoteDetails implements Serializable {
    public String id;
    public String text;
    public String image;
    public List<String> imageList;
    public String date;
    public String lastDate;
    //0 后台录入(运营录入)，大于0 用户录入
    public int createType;
    public List<GardenList> GardenList;

    /**
     * Returns a new empty list when imageList is null, so callers can loop without a null check;
     * the empty list is not stored back into the field.
     */
    public List<String> getImageList() {
        return imageList == null ? new ArrayList<String>() : imageList;
    }
}
