/*
 * Carries a search keyword and a source tag, both fixed at construction and read outside the
 * package only through the getters.
 */
package com.renbevo.wula.receiver;

public class SearchNotifyEvent {

    String searchKey;//搜索关键字
    String tag;//来源tag


    public SearchNotifyEvent(String searchKey, String tag) {
        this.searchKey = searchKey;
        this.tag = tag;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getTag() {
        return tag;
    }
}
