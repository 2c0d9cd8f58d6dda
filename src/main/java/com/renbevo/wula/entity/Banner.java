/*
 * Serializable public-field banner: image, content and name strings, an int link type with its
 * value, and an id string.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class Banner implements Serializable {

    public String BImage;
    public String BContext;
    public String BName;
    public int BLinkType;
    public String BLinkValue;
    public String BID;

}
