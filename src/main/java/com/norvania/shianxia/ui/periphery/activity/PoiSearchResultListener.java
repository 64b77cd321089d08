/*
 * Turns POI search results from the AMap services library into supermarket rows for
 * PeripherySearchActivity's result list. It also drives the list's load-more state and, for
 * single-item callbacks, steps back the activity's page counter.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;

import java.util.ArrayList;
import java.util.List;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {

    final PeripherySearchActivity activity;

    PoiSearchResultListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        activity.resultList.loadMoreFailed();
        // The single-item callback is treated as a failed page, so the counter is lowered to let a
        // retry ask for the same page.
        activity.page--;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Rows are built only when the result code is 1000. Any other code just marks load-more as
        // failed and leaves page unchanged.
        if (i == 1000) {
            List<PoiItem> listPoi = poiResult.getPois();
            List<SuperMarketSearchListBean.DataBean> listItem = new ArrayList<>();
            for (int j = 0; j < listPoi.size(); j++) {
                SuperMarketSearchListBean.DataBean supermarket = new SuperMarketSearchListBean.DataBean();
                supermarket.setAddress(listPoi.get(j).getSnippet());
                supermarket.setProvince(listPoi.get(j).getProvinceName());
                supermarket.setSupermarket(listPoi.get(j).getTitle());
                // POI results carry no test data, so each row gets a blank test time and both
                // counts are set to "0".
                supermarket.setLAST_TEST_TIME("");
                supermarket.setQUALIFIED_COUNT("0");
                supermarket.setUNQUALIFIED_COUNT("0");
                listItem.add(supermarket);
            }
            activity.adapter.addData(listItem);
            // Exactly 10 POIs is taken to mean more may follow. For example, 10 results keep
            // load-more enabled, while 7 mark no more data.
            if (listPoi.size() == 10) {
                activity.resultList.loadMoreComplete();
            } else {
                activity.resultList.setNoMoreData(true);
            }
        } else {
            activity.resultList.loadMoreFailed();
        }
    }
}
