/*
 * Back button handler that closes the address search screen without setting a result.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.view.View;

/**
 * 关闭地址搜索页面
 */
class PoiSearchBackClick implements View.OnClickListener {

    final PoiSearchActivity activity;

    PoiSearchBackClick(PoiSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
