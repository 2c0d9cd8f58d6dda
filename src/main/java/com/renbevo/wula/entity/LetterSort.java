/*
 * Holds the grouping letter for an item; it stays null until setCharacter assigns it.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

/**
 * 按首字母排序/分组的列表项：character 为名称拼音首字母（大写）。
 */
public class LetterSort implements Serializable {
    private String character;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
