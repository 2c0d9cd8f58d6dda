/*
 * Declares one callback per filter menu: district and type get the chosen FilterAttribute, money
 * gets a String key and more gets a map of conditions.
 */
package com.renbevo.wula.widgets.filter;

import com.renbevo.wula.entity.FilterAttribute;

import java.util.Map;

public interface FilterSelectListener {
    /**
     * 区域
     */
    void district(FilterAttribute item);

    /**
     * 价格
     */
    void money(String key);

    /**
     * 更多
     */
    void more(Map<String, String> condition);

    /**
     * 类型
     * @param item:筛选项
     */
    void type(FilterAttribute item);
}
