/*
 * Serializable value holding a tag's id, name and two integer bounds, with a getter and setter for
 * each of the four fields.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class GardenTag implements Serializable {
    private int VId;
    private String VName;
    private int VLeft;
    private int VRight;

    public GardenTag(int VId, String VName, int VLeft, int VRight) {
        this.VId = VId;
        this.VName = VName;
        this.VLeft = VLeft;
        this.VRight = VRight;
    }

    /**
     * VLeft and VRight are not assigned here, so they keep the int default of 0 until a setter
     * changes them.
     */
    public GardenTag( int VId, String VName) {
        this.VId = VId;
        this.VName = VName;
    }

    public int getVId() {
        return VId;
    }

    public void setVId(int vId) {
        VId = vId;
    }

    public String getVName() {
        return VName;
    }

    public void setVName(String vName) {
        VName = vName;
    }

    public int getVLeft() {
        return VLeft;
    }

    public void setVLeft(int vLeft) {
        VLeft = vLeft;
    }

    public int getVRight() {
        return VRight;
    }

    public void setVRight(int vRight) {
        VRight = vRight;
    }
}
