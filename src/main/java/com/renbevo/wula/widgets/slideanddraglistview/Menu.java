/*
 * Holds the buttons of a row's slide menu, together with flags for whether sliding and dragging
 * are allowed. Items are filtered by side on each call. A side's width is the sum of its items'
 * widths.
 */
package com.renbevo.wula.widgets.slideanddraglistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项的侧滑菜单，同时决定列表是否可侧滑、可拖动
 */
public class Menu {

    private final boolean slideEnabled;
    private final boolean dragEnabled;
    private final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean slideEnabled, boolean dragEnabled) {
        this.slideEnabled = slideEnabled;
        this.dragEnabled = dragEnabled;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    boolean isSlideEnabled() {
        return slideEnabled;
    }

    boolean isDragEnabled() {
        return dragEnabled;
    }

    /**
     * Returns a new list on each call, in insertion order. A direction with no items gives an
     * empty list.
     */
    List<MenuItem> getItems(int direction) {
        List<MenuItem> list = new ArrayList<>();
        for (MenuItem item : items) {
            if (item.direction == direction) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Total width of one side, or 0 when it has no items. Two 80 px right-side items give 160.
     */
    int getWidth(int direction) {
        int width = 0;
        for (MenuItem item : getItems(direction)) {
            width += item.width;
        }
        return width;
    }
}
