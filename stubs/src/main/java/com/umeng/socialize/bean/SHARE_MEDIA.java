// Stand-in for Umeng share (com.umeng.socialize), which is not served: the share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS, DINGTALK
}
