package com.renbevo.wula.entity;

import java.util.ArrayList;

public class Purchase {
    /**
     * budgetBegin : 比如你想要80-100 那么就是 80
     * bugetEnd : 想要80-100 那么就是 100
     * needEndArea : 想要50-80平  那么就是80 不限 那么就是 0
     * needBeginArea : 想要50-80平  那么就是50  不限 那么就是 0
     * remark : <String>
     * checkHouseList : <AV001>  户型.    比如想要两房 那么就是 两房ID
     * checkAreaList : <AV003>  层       比如想要 高层 多层 那么 就是 中间用逗号分开
     * checkRoomList : 景观
     */

    public int budgetBegin;
    public int bugetEnd;
    /**
     * An area bound of 0 means no limit, not an area of zero.
     */
    public int needEndArea;
    public int needBeginArea;
    public String remark;
    /**
     * The three lists hold integer option IDs.
     */
    public ArrayList<Integer> checkHouseList;
    public ArrayList<Integer> checkAreaList;
    public ArrayList<Integer> checkRoomList;
}
