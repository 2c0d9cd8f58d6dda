/*
 * Serializable style record of public strings, with price and area min/max pairs kept as text.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class DecorationStyleEntity implements Serializable {

    public String shPriceMin;
    public String shId;
    public String shAreaMax;
    public String shPriceMax;
    public String shStyleId;
    public String shFaceImg;
    public String shStyle;
    public String shAreaMin;
}
