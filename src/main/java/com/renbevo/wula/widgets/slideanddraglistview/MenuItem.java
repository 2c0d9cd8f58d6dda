/*
 * Describes one slide-menu button by its width, background and side, and is built through the
 * nested Builder.
 */
package com.renbevo.wula.widgets.slideanddraglistview;

import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮
 */
public class MenuItem {
    /** 左侧菜单，向右滑出 */
    public static final int DIRECTION_LEFT = 1;
    /** 右侧菜单，向左滑出 */
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Package-private fields that Menu reads directly.
     */
    final int width;
    final Drawable background;
    final int direction;

    private MenuItem(Builder builder) {
        this.width = builder.width;
        this.background = builder.background;
        this.direction = builder.direction;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        /**
         * The item goes to the right-side menu when setDirection is never called. Width defaults
         * to 0 and background to null.
         */
        private int direction = DIRECTION_RIGHT;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public MenuItem build() {
            // The Builder's values are copied into final fields here, so later Builder changes do
            // not alter a built item.
            return new MenuItem(this);
        }
    }
}
