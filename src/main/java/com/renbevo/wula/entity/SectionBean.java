/*
 * A pair of range bounds kept as Strings, together with the label shown for them. Nothing checks
 * that min is not above max.
 */
package com.renbevo.wula.entity;

/**
 * 区间（如装修预算 min-max），toString 返回显示文字。
 */
public class SectionBean {
    public String min;
    public String max;
    public String text;

    public SectionBean(String min, String max, String text) {
        this.min = min;
        this.max = max;
        this.text = text;
    }

    /**
     * Returning text means any widget that renders items through toString shows the label instead
     * of the object identity.
     */
    @Override
    public String toString() {
        return text;
    }
}
