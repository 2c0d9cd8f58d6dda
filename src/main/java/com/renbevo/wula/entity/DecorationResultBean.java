/*
 * Serializable result record of public strings, so the room, hall and bathroom counts and the
 * price bounds all need parsing before numeric use.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 设计风格结果页
 */
public class DecorationResultBean implements Serializable {

    public String districtName;
    public String area;
    public String styleId;
    public String stylename;
    public String room;
    public String hall;
    public String bathroom;
    public String priceMin;
    public String priceMax;
}
