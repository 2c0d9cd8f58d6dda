/*
 * Pager item whose constructors fill different fields. The (url, text) constructor fixes flag to
 * 1, while the other two take the flag from the caller and leave text null.
 */
package com.renbevo.wula.entity;

public class DetailsViewPager {

    public int flag;
    public String url;
    public String text;
    public String otherUrl;

    public DetailsViewPager(int flag, String url) {
        this.flag = flag;
        this.url = url;
    }
    public DetailsViewPager(String url, String text) {
        this.flag = 1;
        this.url = url;
        this.text = text;
    }

    public DetailsViewPager(int flag, String url, String otherUrl) {
        this.flag = flag;
        this.url = url;
        this.otherUrl = otherUrl;
    }


}
