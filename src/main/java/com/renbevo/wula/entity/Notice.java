/*
 * Holds one notice's id and text, and toString yields the text for display.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

/**
 * 案场公告
 */
public class Notice {

    private int NeId;
    private String NeTxt;

    public int getNeId() {
        return NeId;
    }

    public void setNeId(int NeId) {
        this.NeId = NeId;
    }

    public String getNeTxt() {
        return NeTxt;
    }

    public void setNeTxt(String NeTxt) {
        this.NeTxt = NeTxt;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing text prints as "" rather than
     * "null".
     */
    @Override
    public String toString() {
        String noticeTxt = "";
        if (!TextUtils.isEmpty(getNeTxt())) {
            noticeTxt = getNeTxt();
        }

        return noticeTxt;
    }
}
