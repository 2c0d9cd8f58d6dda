/*
 * An empty subclass; all its behavior comes from Umeng's DingCallBack.
 */
package com.renbevo.wula.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
