package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Filter option (id + name) parsed from attribute lists (AvValue/AvText), county lists
 * (coId/coName) and tag lists (VId/VName). toString returns the name so pick dialogs show it.
 */
public class FilterAttribute implements Serializable {
    @SerializedName(value = "AvValue", alternate = {"coId", "VId"})
    private String attributeId;
    @SerializedName(value = "AvText", alternate = {"coName", "VName"})
    private String attributeName;

    public FilterAttribute(String attributeId, String attributeName) {
        this.attributeId = attributeId;
        this.attributeName = attributeName;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    @Override
    public String toString() {
        return attributeName;
    }
}
