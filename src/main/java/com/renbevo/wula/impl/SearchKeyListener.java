package com.renbevo.wula.impl;

/**
 * Implementations receive a typed search key, or the id and name of a picked hot tag.
 */
public interface SearchKeyListener {
    /**
     * 获取键盘事件
     */
    void onSearchKey(String searchKey, String id, String name);
}
