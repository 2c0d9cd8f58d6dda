// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search), which is not served: every search answers "no result".
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
