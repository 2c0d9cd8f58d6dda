/*
 * Garden listing extended with an online id and a welcome image; equality is inherited from
 * GardenList, so it ignores both new fields.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class GardenOnline extends GardenList implements Serializable{
    private String ogId;
    private String welcomeImg;

    public String getOgId() {
        return ogId;
    }

    public void setOgId(String ogId) {
        this.ogId = ogId;
    }


    public String getWelcomeImg() {
        return welcomeImg;
    }

    public void setWelcomeImg(String welcomeImg) {
        this.welcomeImg = welcomeImg;
    }
}
