// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and needs its native engine.
// No gestures or controls are drawn here, so the switches change nothing.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
