/*
 * Click handler that reads the current keyword text, which may be empty, and passes it to the
 * address search screen's searchPoi.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 地址搜索，点击搜索
 */
class PoiSearchKeywordClick implements View.OnClickListener {

    final PoiSearchActivity activity;

    PoiSearchKeywordClick(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String key = activity.keywordInput.getText().toString();
        activity.searchPoi(key);
    }
}
