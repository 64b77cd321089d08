/*
 * Closes the address search screen with result code 3 and an empty intent, which differs from the
 * RESULT_OK that a picked search item returns.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.view.View;

/**
 * 以结果码3关闭地址搜索页面
 */
class PoiSearchResultClick implements View.OnClickListener {

    final PoiSearchActivity activity;

    PoiSearchResultClick(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(3, new Intent());
        activity.finish();
    }
}
