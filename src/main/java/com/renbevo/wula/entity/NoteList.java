/*
 * One row of the store post list: text, cover image, full image list, date, linked garden names,
 * creator type and like count.
 */
package com.renbevo.wula.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店动态列表项（GetNoteList 的 noteList）。image 为封面图，imgList 为全部图片。
 */
public class NoteList {
    public String id;
    public String text;
    public String image;
    public List<String> imgList;
    public String date;
    //关联楼盘名称，多个以逗号分隔
    public String garden;
    //1 用户录入，其他为后台录入
    public int createType;
    public int thumbsUpNums;

    /**
     * A null imgList becomes a fresh empty list on each call, so adding to the returned list has
     * no effect when the field is null.
     */
    public List<String> getImgList() {
        return imgList == null ? new ArrayList<String>() : imgList;
    }
}
