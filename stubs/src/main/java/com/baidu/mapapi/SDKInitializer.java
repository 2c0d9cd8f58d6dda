// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and needs its native engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
