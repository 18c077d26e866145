// Stand-in for Baidu's OnGetPoiSearchResultListener: receives the stand-in PoiSearch's answers on the main thread.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
