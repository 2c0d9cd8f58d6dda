// Stand-in for Umeng share (com.umeng.socialize), which is not served: the app keys are only kept.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<String, String> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", appId);
    }

    public static void setDing(String appId) {
        KEYS.put("ding", appId);
    }
}
