package com.renbevo.wula.impl;

/**
 * Implementations receive the current search inputs together with the selected districts.
 */
public interface SearchKeyListener {
    /**
     * 获取键盘事件
     */
    void onSearchKey(String searchKey, String id, String name);
}
