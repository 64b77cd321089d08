/*
 * Returns the tapped search result to the caller as a "name" extra with RESULT_OK, then closes the
 * address search screen.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.norvania.commonlib.base.BaseRecyclerAdapter;

/**
 * 地址搜索，选中地址后返回地址名称
 */
class PoiItemSelectListener implements BaseRecyclerAdapter.OnItemClickListener {

    final PoiSearchActivity activity;

    PoiItemSelectListener(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        PoiItem poiItem = activity.searchAdapter.getData().get(pos);
        Intent data = new Intent();
        // The name is the title alone when the snippet is empty; otherwise title and snippet are
        // joined by a hyphen, e.g. Station-North Exit.
        data.putExtra("name", TextUtils.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : (poiItem.getTitle() + '-' + poiItem.getSnippet()));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
