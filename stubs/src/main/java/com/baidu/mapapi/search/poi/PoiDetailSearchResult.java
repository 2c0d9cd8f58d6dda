// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search), which is not served: every search answers "no result".
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
