/*
 * Serializable value and text pair with an extra NewAvText. toString returns AvText, or null when
 * AvText is unset.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class AttributeBean implements Serializable {
    public AttributeBean() {
    }

    public AttributeBean(String avValue, String avText) {
        AvValue = avValue;
        AvText = avText;
    }

    public String AvValue;
    public String AvText;
    public String NewAvText;

    @Override
    public String toString() {
        return AvText;
    }
}
