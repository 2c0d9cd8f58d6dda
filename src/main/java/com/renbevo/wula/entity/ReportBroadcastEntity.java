/*
 * Read-only record with one line of broadcast text for the home screen ticker.
 */
package com.renbevo.wula.entity;

/**
 * 首页报备播报（GetBanner 的 broadcastList）。
 */
public class ReportBroadcastEntity {
    private String rbText;

    public String getRbText() {
        return rbText;
    }
}
