// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search), which is not served: every search answers "no result".
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
