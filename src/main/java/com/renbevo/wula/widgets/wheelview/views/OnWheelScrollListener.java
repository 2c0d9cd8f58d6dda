/*
 * Called once when a drag first moves and once when the wheel settles.
 */
package com.renbevo.wula.widgets.wheelview.views;

/**
 * 滚轮开始/停止滚动的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
