package com.renbevo.wula.entity;

public class PurchaseEntity
{
    /**
     * AvValue : 1278
     * AvText : 二类
     * NewAvText : 一次购房
     */
    public String AvValue;
    /**
     * All three values are strings, including AvValue, which holds a number code.
     */
    public String AvText;
    public String NewAvText;
}
