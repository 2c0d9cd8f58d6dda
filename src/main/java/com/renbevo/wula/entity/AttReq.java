/*
 * Request value that pairs an asId with an avType, both set through the constructor.
 */
package com.renbevo.wula.entity;

public class AttReq {
    public int asId;
    public int avType;

    public AttReq(int asId, int avType) {
        this.asId = asId;
        this.avType = avType;
    }
}
