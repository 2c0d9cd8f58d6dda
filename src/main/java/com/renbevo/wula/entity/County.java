/*
 * Serializable id-and-name pair whose toString returns only the name, so converting it to a string
 * shows coName.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class County implements Serializable {
    public int coId;
    public String coName;

    public County(int coId, String coName) {
        this.coId = coId;
        this.coName = coName;
    }

    @Override
    public String toString() {
        return coName;
    }

}
