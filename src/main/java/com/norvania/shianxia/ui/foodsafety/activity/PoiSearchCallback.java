/*
 * Receives address search results, and each callback first dismisses the loading dialog and logs
 * the return code. A list search replaces the adapter data, resets pageNum to 1 and re-enables
 * load-more, but only when rCode is 1000. Any other code leaves the list as it was.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import app.util.LogUtils;

/**
 * 地址搜索结果回调
 */
class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {


    final PoiSearchActivity activity;

    PoiSearchCallback(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        LoadingDialog.dismiss();
        LogUtils.error("onPoiItemSearched erroCode " + rCode);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        LoadingDialog.dismiss();
        LogUtils.error("onPoiSearched erroCode " + rCode);
        if (rCode == 1000) {
            activity.pageNum = 1;
            activity.resultList.setLoadMoreEnabled(true);
            activity.searchAdapter.setData(poiResult.getPois());
        }
    }
}
