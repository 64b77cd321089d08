/*
 * Receives paged POI search results and appends them to the search list, managing its load-more
 * state.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import app.util.LogUtils;

class PoiSearchListener implements PoiSearch.OnPoiSearchListener {

  final PoiSearchActivity activity;

  PoiSearchListener(PoiSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onPoiSearched(PoiResult result, int erroCode) {

    LogUtils.error("erroCode " + erroCode);
    // Only code 1000 takes the success path; every other code counts as a failed page.
    if (erroCode == 1000) {
      activity.searchAdapter.addData(result.getPois());
      // 一页满20条时还可继续加载
      if (result.getPois()
          .size() == 20) {
        activity.resultList.loadMoreComplete();
      } else {
        activity.resultList.setNoMoreData(true);
      }
    } else {
      // Decrementing pageNum undoes the caller's increment, so the next load-more asks for the
      // same page again.
      activity.pageNum--;
      activity.resultList.loadMoreFailed();
    }
  }

  @Override public void onPoiItemSearched(PoiItem poiItem, int i) {

  }
}
