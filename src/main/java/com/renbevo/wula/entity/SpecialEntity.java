/*
 * One special topic page: background color, images, share title, share image and share text, and
 * its list of gardens.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class SpecialEntity {
    /**
     * bgColor : #faa019
     * shareTitle : 佛山专题测试
     * shareContext : 佛山专题测试
     */
    public String bgColor;
    public String appImg;
    public String webImg;
    public String shareTitle;
    public String shareImg;
    public String shareContext;

    public List<GardenList> GardenList;

}
