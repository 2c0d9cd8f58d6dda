/*
 * A read-only map point for a district: id, name, count as a string, and latitude and longitude as
 * doubles.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 地图找房：区县层级的点（GetGardenByMap Type 2 的 coList）。
 */
public class MapCoList implements Serializable {
    //区县ID
    private String coId;
    //区县名称
    private String coName;
    //该区县下的楼盘数量
    private String count;
    /**
     * Coordinates stay 0.0 when a response leaves them out.
     */
    private double coLat;
    private double coLon;

    public String getCoId() {
        return coId;
    }

    public String getCoName() {
        return coName;
    }

    public String getCount() {
        return count;
    }

    public double getCoLat() {
        return coLat;
    }

    public double getCoLon() {
        return coLon;
    }
}
