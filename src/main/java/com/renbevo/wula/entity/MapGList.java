/*
 * A read-only map point for a garden: id, name, reference price as a string, and coordinates as
 * doubles.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 地图找房：楼盘层级的点（GetGardenByMap Type 3 的 coList）。
 */
public class MapGList implements Serializable {
    //楼盘ID
    private String gID;
    //楼盘名称
    private String gName;
    //参考均价
    private String gRefPrice;
    private double gLat;
    private double gLon;

    /**
     * The getter capitalises the field's leading g, so gID is read through getGID.
     */
    public String getGID() {
        return gID;
    }

    public String getGName() {
        return gName;
    }

    public String getGRefPrice() {
        return gRefPrice;
    }

    public double getGLat() {
        return gLat;
    }

    public double getGLon() {
        return gLon;
    }
}
