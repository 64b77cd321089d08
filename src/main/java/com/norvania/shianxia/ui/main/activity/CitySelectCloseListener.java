/*
 * Click listener that finishes SelectCityActivity without setting a result. The caller gets
 * whatever result was set earlier, or RESULT_CANCELED if none was set.
 */
package com.norvania.shianxia.ui.main.activity;

import android.view.View;

class CitySelectCloseListener implements View.OnClickListener {

    final SelectCityActivity host;

    CitySelectCloseListener(SelectCityActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
