/*
 * An id and text pair for one tab item, set through the two-argument constructor or the public
 * fields.
 */
package com.renbevo.wula.entity;

public class TabListBean {

    public TabListBean() {
    }

    public TabListBean(String itemId, String itemTxt) {
        this.itemId = itemId;
        this.itemTxt = itemTxt;
    }

    public String itemId;
    public String itemTxt;
}
